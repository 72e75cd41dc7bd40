/*
 * Paging state and filters for a bill-creation invoice list, with results written into one shared
 * LiveData. refresh and loadMore both build the same page request from startDate, endDate,
 * sortField and the project's id, differing only in the page index they use and the refreshing
 * flag they set. A loading flag blocks new requests until the caller calls finishLoading, and a
 * project must be set before either request. The other filter fields are only stored here for
 * callers to read back.
 */
package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import com.test.generatedAPI.API.bill.BillCreatePageMessage;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.Project;

import java.util.Date;

public class InvoicesViewModel extends BaseViewModel {
    private Project project;
    private SortField sortField;
    /**
     * Starts true and changes only through setHasMore; nothing in this class updates it from a
     * response.
     */
    private boolean hasMore = true;
    /**
     * True after refresh and false after loadMore, so an observer can tell whether to replace the
     * list or append to it.
     */
    private boolean refreshing;
    private Date startDate = null;
    private Date endDate = null;
    /**
     * Set by refresh and loadMore and cleared only by finishLoading; while true, both methods do
     * nothing.
     */
    private boolean loading;
    private MutableLiveData<Resource<BillCreatePageMessage>> billCreatePageResult;
    private String keyword;
    private Date fromDate = null, toDate = null;
    private boolean flagged = false;

    public InvoicesViewModel(Application application) {
        super(application);
    }

    /**
     * Lazily creates the shared holder; refresh and loadMore write into the field directly, so
     * call this before either.
     */
    public MutableLiveData<Resource<BillCreatePageMessage>> getBillCreatePageResult() {
        if (billCreatePageResult == null) {
            billCreatePageResult = new MutableLiveData<>();
        }
        return billCreatePageResult;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    public Project getProject() {
        return project;
    }

    public SortField getSortField() {
        return sortField;
    }

    /**
     * A page index, not an item offset: refresh sends 0, and each loadMore adds 1, so refresh
     * followed by two loadMore calls requests pages 0, 1 and 2 of 20 items.
     */
    private long pageOffset = 0;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Must be called once a response has been handled; otherwise loading stays true and every
     * later refresh or loadMore is ignored.
     */
    public void finishLoading() {
        loading = false;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;

    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // Ignored while a request is in flight, so repeated pull-to-refresh gestures send only one
        // request.
        if (!loading) {
            refreshing = true;
            pageOffset = 0;
            loading = true;
            // project.getId() throws NullPointerException if setProject has not been called; the
            // page size is fixed at 20.
            requestInto(new BillCreatePageMessage(startDate, endDate, sortField, project.getId(), pageOffset, 20L), billCreatePageResult);
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Skipped while loading, so scrolling events cannot skip pages by incrementing the offset
        // twice before a response.
        if (!loading) {
            refreshing = false;
            loading = true;
            // The offset is incremented before sending, so the first loadMore after refresh asks
            // for page 1.
            pageOffset += 1;
            requestInto(new BillCreatePageMessage(startDate, endDate, sortField, project.getId(), pageOffset, 20L), billCreatePageResult);
        }
    }

}
