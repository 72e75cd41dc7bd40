/*
 * Loads receipts in two directions around a starting point held in LoadingStatus, and deletes
 * receipts. loadDownPage and loadUpPage each advance their own page index in LoadingStatus and
 * record the direction in queryType. Each then requests 20 items for the same date, sort field and
 * project, with one listener per direction. setLoadingStatus must run before either load. The
 * canLoad flags change only through the static setters used by callbacks.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import android.app.Application;

import app.receipt.main.callback.IndexDownListener;
import app.receipt.main.callback.IndexUpListener;
import app.receipt.main.callback.InvoiceDeleteListener;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.item.DeleteInvoiceMessage;
import com.test.generatedAPI.API.item.GetIndexListMessage;

import cn.zaldanor.receipt.model.LoadingStatus;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.ReceiptRepository;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

public class ReceiptViewerViewModel extends BaseViewModel {

    public LoadingStatus loadingStatus;
    public QueryType queryType;
    /**
     * Both directions start as loadable. The load methods do not check these flags, so callers
     * check isCanLoadDown or isCanLoadUp first.
     */
    public boolean canLoadDown = true, canLoadUp = true;
    public MutableLiveData<Resource<GetIndexListMessage>> indexData;
    public MutableLiveData<Resource<DeleteInvoiceMessage>> deleteData;

    public ReceiptViewerViewModel(Application application) {
        super(application);
    }

    public void setLoadingStatus(LoadingStatus loadingStatus) {
        this.loadingStatus = loadingStatus;
    }

    public MutableLiveData<Resource<DeleteInvoiceMessage>> getDeleteData() {
        if (deleteData == null)
            deleteData = new MutableLiveData<>();
        return deleteData;
    }

    public void deleteInvoice(Long id) {
        // Deletion publishes no loading state; deleteData changes only when InvoiceDeleteListener
        // acts.
        ReceiptRepository.getInstance().deleteInvoice(id, new InvoiceDeleteListener(this));
    }

    public void loadDownPage() {
        // The index is advanced before the request, so a down index of 0 requests page 1.
        loadingStatus.setDownPageIndex(loadingStatus.getDownPageIndex() + 1L);
        // Set before the request, so getQueryType reports the direction of the most recent load.
        queryType = QueryType.Down;
        // getProject must return a non-null project, because its id is read for every page
        // request.
        ReceiptRepository.getInstance().getIndexList(loadingStatus.getDate(),
                loadingStatus.getSortField(),
                queryType,
                loadingStatus.getDownPageIndex(),
                20L,
                loadingStatus.getProject().getId(),
                new IndexDownListener(this));
    }

    public void loadUpPage() {
        // Same steps as loadDownPage, using the up index; for example, an up index of 3 requests
        // page 4.
        loadingStatus.setUpPageIndex(loadingStatus.getUpPageIndex() + 1L);
        queryType = QueryType.Up;
        ReceiptRepository.getInstance().getIndexList(loadingStatus.getDate(),
                loadingStatus.getSortField(),
                queryType,
                loadingStatus.getUpPageIndex(),
                20L,
                loadingStatus.getProject().getId(),
                new IndexUpListener(this));
    }

    public LoadingStatus getLoadingStatus() {
        return loadingStatus;
    }

    public MutableLiveData<Resource<GetIndexListMessage>> getIndexData() {
        if (indexData == null)
            indexData = new MutableLiveData<>();
        return indexData;
    }

    public boolean isCanLoadUp() {
        return canLoadUp;
    }

    public boolean isCanLoadDown() {
        return canLoadDown;
    }

    public QueryType getQueryType() {
        return queryType;
    }

    // Accessors used by the repository callbacks.
    public static MutableLiveData indexDataOf(ReceiptViewerViewModel model) {
        return model.indexData;
    }

    public static boolean setCanLoadDown(ReceiptViewerViewModel model, boolean canLoad) {
        model.canLoadDown = canLoad;
        return canLoad;
    }

    public static boolean setCanLoadUp(ReceiptViewerViewModel model, boolean canLoad) {
        model.canLoadUp = canLoad;
        return canLoad;
    }

    public static MutableLiveData deleteDataOf(ReceiptViewerViewModel model) {
        return model.deleteData;
    }
}
