package lib.receipt.api.model.entity;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * 账户明细: one change of the points balance (a top-up or a verification), with the balance after
 * it; time arrives in seconds.
 */
public class AccountLog implements Serializable {

    protected String title;
    protected Integer amount;
    protected Integer balance;
    protected Date time;

    public AccountLog(JSONObject object) throws Exception {
        this.title = object.getString("title");
        this.amount = object.getInt("amount");
        this.balance = object.getInt("balance");
        this.time = new Date(object.getLong("time") * 1000);
    }

    public String getTitle() {
        return title;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getBalance() {
        return balance;
    }

    public Date getTime() {
        return time;
    }
}
