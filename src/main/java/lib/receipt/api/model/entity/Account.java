/*
 * Points-balance model built from a JSON object; its balance is read with getLong, which throws
 * when the key is missing or not a number.
 */
package lib.receipt.api.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 账户: the user's points balance.
 */
public class Account implements Serializable {

    protected Long balance;

    public Account(JSONObject object) throws Exception {
        this.balance = object.getLong("balance");
    }

    public Long getBalance() {
        return balance;
    }
}
