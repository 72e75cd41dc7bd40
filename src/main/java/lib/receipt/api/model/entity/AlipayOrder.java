package lib.receipt.api.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The signed order string the server built for Alipay's payV2.
 */
public class AlipayOrder implements Serializable {

    protected String response;

    public AlipayOrder(JSONObject object) throws Exception {
        this.response = object.getString("response");
    }

    public String getResponse() {
        return response;
    }
}
