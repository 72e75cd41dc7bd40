/*
 * Bill actions: mailing a set of invoices as a named bill, with a per-call LiveData, and
 * requesting the export project page into a shared field whose getter creates it lazily.
 */
package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import com.test.generatedAPI.API.bill.ExportProjectPageMessage;
import com.test.generatedAPI.API.bill.SendBillByMailMessage;

import java.util.List;

public class BillViewModel extends BaseViewModel {

    public BillViewModel(Application application) {
        super(application);
    }

    private MutableLiveData<Resource<ExportProjectPageMessage>> exportProjectPageResult;

    /**
     * Creates the holder on first call; exportProjectPage writes into it, so call this first.
     */
    public MutableLiveData<Resource<ExportProjectPageMessage>> getExportProjectPageResult() {
        if (exportProjectPageResult == null) {
            exportProjectPageResult = new MutableLiveData<>();
        }
        return exportProjectPageResult;
    }

    public LiveData<Resource<SendBillByMailMessage>> sendBillByMail(List<Long> invoiceIds,
                                                                    String billName, String email){
        // The invoice id list, bill name and email are passed to the message unchanged.
        return request(new SendBillByMailMessage(invoiceIds, billName, email));
    }

    public void exportProjectPage() {
        // Targets the field directly, so getExportProjectPageResult must have run or there is no
        // holder for the result.
        requestInto(new ExportProjectPageMessage(), exportProjectPageResult);
    }
}
