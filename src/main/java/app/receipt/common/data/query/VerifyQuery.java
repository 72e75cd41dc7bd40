package app.receipt.common.data.query;

import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.SimpleInvoice;

import lib.receipt.api.model.type.VerifyStatus;

import java.util.List;

/**
 * What a verify list hands to the screen that pages through its invoices: the list's sort and
 * status, the next page to load (offset), the invoices loaded so far, the ids of the invoices
 * already saved, and the position to open.
 */
public class VerifyQuery {

    public final SortField sortField;
    public final VerifyStatus status;
    public long offset;
    public final List<SimpleInvoice> simpleInvoices;
    public final String savedIds;
    public int currentIndex;

    public VerifyQuery(SortField sortField, VerifyStatus status, long offset,
                       List<SimpleInvoice> simpleInvoices, String savedIds, int currentIndex) {
        this.sortField = sortField;
        this.status = status;
        this.offset = offset;
        this.simpleInvoices = simpleInvoices;
        this.savedIds = savedIds;
        this.currentIndex = currentIndex;
    }

    public SortField getSortField() {
        return sortField;
    }

    public VerifyStatus getStatus() {
        return status;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public List<SimpleInvoice> getSimpleInvoices() {
        return simpleInvoices;
    }

    public String getSavedIds() {
        return savedIds;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
