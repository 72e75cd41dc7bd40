/*
 * Parses one row of an invoice's item table from JSON: the row's "item" array is read element by
 * element through JsonLists.read with the Cell constructor. A cell without "value", or with a type
 * name that Type.valueOf does not know, makes that constructor throw.
 */
package shared.api.receipt.model.entity;

import java.io.Serializable;
import java.util.List;

import lib.receipt.api.model.JsonLists;

import org.json.JSONObject;

/**
 * One item of an invoice's table: its cells, in column order.
 */
public class InvoiceRow implements Serializable {

    /** A cell: its text and the type of its column. */
    public static class Cell implements Serializable {

        protected String value;
        protected InvoiceColumn.Type type;

        public Cell(JSONObject object) throws Exception {
            this.value = object.getString("value");
            // The type stays null when the cell carries none, and setType lets a caller fill it in
            // later.
            this.type = object.has("type") ? InvoiceColumn.Type.valueOf(object.getString("type")) : null;
        }

        public String getValue() {
            return value;
        }

        public InvoiceColumn.Type getType() {
            return type;
        }

        public void setType(InvoiceColumn.Type type) {
            this.type = type;
        }
    }

    protected List<Cell> item;

    public InvoiceRow(JSONObject object) throws Exception {
        this.item = JsonLists.read(object.getJSONArray("item"), Cell::new);
    }

    public List<Cell> getItem() {
        return item;
    }
}
