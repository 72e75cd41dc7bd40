/*
 * Asks whether one order has been paid and holds the answer together with the user's account.
 * getParams requires the order id; parseJson reads paid through readBoolean, reads the account
 * only when present, then records receivedAt.
 */
package lib.receipt.api.model.payment;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.entity.Account;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询订单: whether the order is paid, and the user's account.
 */
public class QueryOrderMessage extends APIBase implements APIDefinition, Serializable {
    protected Long orderId; // 订单 id
    protected Boolean paid; // 是否已支付
    protected Account account; // 账户

    public QueryOrderMessage(Long orderId) {
        this.orderId = orderId;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        this.paid = readBoolean(resp, "paid");
        // account is optional: when it is absent the field is null, so a caller must check for
        // null before reading it, even when paid is true.
        this.account = resp.has("account") ? new Account(resp.getJSONObject("account")) : null;
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // A null orderId throws ParameterCheckFailException naming the path, so no parameter map
        // is returned.
        if (this.orderId == null) {
            throw new ParameterCheckFailException("orderId is null in " + getApiPath());
        }
        params.put("order_id", this.orderId);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/payment/query_order";
    }

    /**
     * Returns a Boolean that is null until parseJson runs, so unboxing it earlier throws
     * NullPointerException.
     */
    public Boolean isPaid() {
        return paid;
    }

    public Account getAccount() {
        return account;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }
}
