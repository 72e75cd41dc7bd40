/*
 * Pairs an Invoice with the id of the invoice it repeats, plus two flags for whether the repeat
 * tip and the illegal tip have been shown. Both flags are false when a wrapper is created, and
 * callers flip them.
 */
package cn.zaldanor.receipt.model;

import com.test.generatedAPI.API.model.Invoice;

public class WrappedInvoice {
    public Long repeatInvoiceId;
    public Invoice data;
    public boolean repeatTipsShowed = false;
    public boolean illegalTipsShowed = false;

    private WrappedInvoice(Long repeatInvoiceId, Invoice data) {
        this.repeatInvoiceId = repeatInvoiceId;
        this.data = data;
    }

    public static WrappedInvoice newInstance(Long repeatInvoiceId, Invoice data) {
        return new WrappedInvoice(repeatInvoiceId, data);
    }

    @Override
    public String toString() {
        return "WrappedInvoice{" +
                "repeatInvoiceId=" + repeatInvoiceId +
                ", data=" + data +
                ", repeatTipsShowed=" + repeatTipsShowed +
                '}';
    }
}
