/*
 * Parses an invoice's item table from JSON: JsonLists.read turns the "columns" array into
 * InvoiceColumn objects first, then the "items" array into InvoiceRow objects. getJSONArray throws
 * when either key is missing, so the table fails as a whole.
 */
package shared.api.receipt.model.entity;

import java.io.Serializable;
import java.util.List;

import lib.receipt.api.model.JsonLists;

import org.json.JSONObject;

/**
 * An invoice's item table: its columns and one row of cells per item.
 */
public class InvoiceTable implements Serializable {

    protected List<InvoiceColumn> columns;
    protected List<InvoiceRow> items;

    public InvoiceTable(JSONObject object) throws Exception {
        this.columns = JsonLists.read(object.getJSONArray("columns"), InvoiceColumn::new);
        this.items = JsonLists.read(object.getJSONArray("items"), InvoiceRow::new);
    }

    public List<InvoiceColumn> getColumns() {
        return columns;
    }

    public List<InvoiceRow> getItems() {
        return items;
    }
}
