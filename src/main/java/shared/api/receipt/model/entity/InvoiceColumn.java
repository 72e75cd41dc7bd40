package shared.api.receipt.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A column of an invoice's item table; summable is null when the server leaves it out.
 */
public class InvoiceColumn implements Serializable {

    /** How a column's cells are shown: amounts with two decimals, text as it is. */
    public enum Type {
        Text,
        Amount
    }

    protected String title;
    protected Type type;
    protected Boolean summable;

    public InvoiceColumn(JSONObject object) throws Exception {
        this.title = object.getString("title");
        this.type = Type.valueOf(object.getString("type"));
        this.summable = object.has("summable") ? object.getBoolean("summable") : null;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public Boolean getSummable() {
        return summable;
    }
}
