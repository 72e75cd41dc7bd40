package lib.receipt.api.model.entity;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * 查验记录: one verification of an invoice; time arrives in seconds.
 */
public class VerifyRecord implements Serializable {

    protected Date time;

    public VerifyRecord(JSONObject object) throws Exception {
        this.time = new Date(object.getLong("time") * 1000);
    }

    public Date getTime() {
        return time;
    }
}
