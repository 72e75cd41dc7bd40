/*
 * Holds the state of a verify-check list screen: a query, a loading flag and two lazily created
 * LiveData holders, one for list pages and one for delete outcomes. setVerifyQuery must run before
 * loadMore, because loadMore reads verifyQuery without a null check.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.receipt.common.data.query.VerifyQuery;
import app.receipt.common.callback.VerifyListCallback;

import com.test.generatedAPI.API.item.DeleteInvoiceMessage;

import lib.receipt.api.model.invoice.InvoiceListResponse;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.model.repository.ReceiptRepository;

public class VerifyCheckViewModel extends ViewModel {

    public MutableLiveData<Resource<DeleteInvoiceMessage>> deleteResult;
    public MutableLiveData<Resource<InvoiceListResponse>> listResult;
    public VerifyQuery verifyQuery;
    public boolean loading;
    /**
     * Starts true and nothing here changes it.
     */
    public boolean active = true;

    public boolean isActive() {
        return active;
    }

    public MutableLiveData<Resource<DeleteInvoiceMessage>> getDeleteResult() {
        if (deleteResult == null) {
            deleteResult = new MutableLiveData<>();
        }
        return deleteResult;
    }

    public MutableLiveData<Resource<InvoiceListResponse>> getListResult() {
        if (listResult == null) {
            listResult = new MutableLiveData<>();
        }
        return listResult;
    }

    public VerifyQuery getVerifyQuery() {
        return verifyQuery;
    }

    /**
     * While loading is true, further calls return without a request, so repeated scroll events
     * cannot start a second fetch of the same page.
     */
    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // Moves the page index forward before the request reads its parameters from the query.
        verifyQuery.setCurrentIndex(verifyQuery.getCurrentIndex() + 1);

        // 每页 20 条
        ReceiptRepository.getInstance().getVerifyList(verifyQuery.getStatus(),
                verifyQuery.getSortField(),
                verifyQuery.getOffset(),
                20L,
                new VerifyListCallback(this));
    }

    public void deleteInvoice(Long invoiceId) {
        // Passes the deleteResult field itself, which exists only after getDeleteResult has been
        // called once.
        ReceiptRepository.getInstance().deleteInvoice(invoiceId, new BaseRepository.SimpleConnectorListener<>(deleteResult));
    }

    public void setVerifyQuery(VerifyQuery verifyQuery) {
        this.verifyQuery = verifyQuery;
    }
}
