/*
 * Clears invoices that were never saved, returning the result as a per-call LiveData.
 */
package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import com.test.generatedAPI.API.item.ClearUnsavedInvoicesMessage;

public class PhotoViewModel extends BaseViewModel {
    public PhotoViewModel(Application application) {
        super(application);
    }


    /**
     * Sends a message with no arguments; which invoices count as unsaved is decided by the message
     * handler.
     */
    public LiveData<Resource<ClearUnsavedInvoicesMessage>> clearUnsavedInvoices() {
        return request(new ClearUnsavedInvoicesMessage());
    }
}
