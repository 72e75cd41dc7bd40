/*
 * Keeps the state of a waiting-verification list. That state covers paging (offset, hasMore,
 * sortField, and status, which the constructor fixes to Wait), a batch flag, a queue of pending
 * wrappers, the invoices taken from them, and collected verify results. loadMore asks the
 * ReceiptRepository singleton for 20 rows at the current offset and passes itself to
 * WaitVerifyListCallback. loadItems fills the queue and the invoice list, and pollPendingItem then
 * takes wrappers off the queue one at a time.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.receipt.common.callback.WaitVerifyListCallback;

import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.SimpleInvoice;

import lib.receipt.api.model.invoice.InvoiceListResponse;
import lib.receipt.api.model.type.VerifyStatus;

import cn.zaldanor.receipt.common.async.VerifyTask;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.ReceiptRepository;
import cn.zaldanor.receipt.view.verify.WaitVerifyFragment;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;

public class WaitVerifyViewModel extends ViewModel {

    public int pageIndex;
    public boolean batchMode;
    public boolean loading;
    public boolean active;
    /**
     * Stays null until loadItems runs.
     */
    public LinkedList<WaitVerifyFragment.VerifyWrapper> pendingItems;
    public List<SimpleInvoice> simpleInvoices;
    public LinkedList<VerifyTask.VerifyResultWrapper> verifyTasks;
    public MutableLiveData<Resource<InvoiceListResponse>> listResult;

    public int totalCount;
    public long offset;
    public boolean hasMore;
    public SortField sortField;
    public VerifyStatus status;

    public WaitVerifyViewModel() {
        simpleInvoices = new LinkedList<>();
        verifyTasks = new LinkedList<>();
        status = VerifyStatus.Wait;
        batchMode = false;
    }

    /**
     * Returns null both before any loadItems call and once the queue has been drained.
     */
    public WaitVerifyFragment.VerifyWrapper pollPendingItem() {
        return pendingItems == null ? null : pendingItems.poll();
    }

    public void resetOffset() {
        this.offset = 0L;
    }

    public List<VerifyTask.VerifyResultWrapper> getVerifyTasks() {
        return verifyTasks;
    }

    public boolean isActive() {
        return active;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getOffset() {
        return offset;
    }

    public MutableLiveData<Resource<InvoiceListResponse>> getListResult() {
        if (listResult == null)
            listResult = new MutableLiveData<>();
        return listResult;
    }

    public List<SimpleInvoice> getSimpleInvoices() {
        return simpleInvoices;
    }

    public void loadItems(List<WaitVerifyFragment.VerifyWrapper> result) {
        // Counts only this batch, not all invoices held. If simpleInvoices already has 5 entries
        // and 3 wrappers arrive, totalCount becomes 3 while the list grows to 8.
        totalCount = result.size();
        // Copies the list, so polling the queue leaves the caller's list unchanged.
        pendingItems = new LinkedList<>(result);
        // fromIterable emits synchronously on subscribe, so every invoice is appended before this
        // method returns. Earlier entries are kept.
        Observable.fromIterable(result).subscribe(item -> simpleInvoices.add(item.simpleInvoice));
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    public void loadMore() {
        if (loading)
            return;
        loading = true;
        // 每页 20 条，offset 逐页递增
        ReceiptRepository.getInstance().getVerifyList(status,
                sortField,
                offset++,
                20L,
                new WaitVerifyListCallback(this));
    }

    /**
     * Empties the results and invoices but leaves pendingItems, offset and totalCount as they are.
     */
    public void clearResults() {
        verifyTasks.clear();
        simpleInvoices.clear();
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void addVerifyTask(VerifyTask.VerifyResultWrapper verifyResultWrapper) {
        verifyTasks.add(verifyResultWrapper);
    }
}
