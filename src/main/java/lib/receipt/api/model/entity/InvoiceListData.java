/*
 * Parses one page of invoices from server JSON: the invoices array is read into SimpleInvoice
 * objects through JsonLists.read.
 */
package lib.receipt.api.model.entity;

import com.test.generatedAPI.API.model.SimpleInvoice;

import lib.receipt.api.model.JsonLists;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * One page of a verify list.
 */
public class InvoiceListData implements Serializable {

    protected List<SimpleInvoice> simpleInvoices;

    public InvoiceListData(JSONObject object) throws Exception {
        // The JSON key is invoices, not simpleInvoices; a missing array makes getJSONArray throw.
        this.simpleInvoices = JsonLists.read(object.getJSONArray("invoices"), SimpleInvoice::new);
    }

    public List<SimpleInvoice> getSimpleInvoices() {
        return simpleInvoices;
    }
}
