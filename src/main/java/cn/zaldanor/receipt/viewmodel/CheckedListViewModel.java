/*
 * Pages through the verified-invoice list 20 items at a time, filtered by verify status (Finish by
 * default) and an optional sort field. loadVerifyList sends the current page index and then
 * advances it. A loading flag blocks further requests until setLoading clears it. reset rewinds
 * paging for a fresh list, and callbacks update hasMore and reach the result LiveData through the
 * static accessors.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.test.generatedAPI.API.enums.SortField;

import app.receipt.main.callback.VerifyListListener;

import lib.receipt.api.model.type.VerifyStatus;
import lib.receipt.api.model.invoice.InvoiceListResponse;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.ReceiptRepository;

public class CheckedListViewModel extends ViewModel {
    public long pageIndex;
    public boolean hasMore, needsRefresh = true, loading;
    public VerifyStatus filter = VerifyStatus.Finish;
    public MutableLiveData<Resource<InvoiceListResponse>> listResult;
    public SortField sortField;

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getPageIndex() {
        return pageIndex;
    }

    public MutableLiveData<Resource<InvoiceListResponse>> getListResult() {
        if (null == listResult) {
            listResult = new MutableLiveData<>();
        }
        return listResult;
    }

    public void reset() {
        // reset leaves loading, filter and sortField as they are.
        pageIndex = 0;
        hasMore = true;
        needsRefresh = true;
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void loadVerifyList() {
        // Returns without sending a request while loading is true. Only setLoading(model, false)
        // lets the next page go.
        if (loading) return;
        loading = true;
        // pageIndex++ sends the old value: with pageIndex 0 this requests page 0 and leaves 1 for
        // the next call.
        ReceiptRepository.getInstance().getVerifyList(filter, sortField, pageIndex++, 20L,
                new VerifyListListener(this));
    }

    // Accessors used by the repository callbacks.
    public static boolean setLoading(CheckedListViewModel model, boolean loading) {
        model.loading = loading;
        return loading;
    }

    public static boolean setHasMore(CheckedListViewModel model, boolean hasMore) {
        model.hasMore = hasMore;
        return hasMore;
    }

    public static MutableLiveData listResultOf(CheckedListViewModel model) {
        return model.listResult;
    }
}
