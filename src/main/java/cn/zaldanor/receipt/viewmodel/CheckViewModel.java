/*
 * Sends invoice verification and update requests and exposes each result as lazily created
 * LiveData. verifyReceipt pulls the code, number, check code and pretax amount out of the
 * invoice's detail fields. It adds the invoice date and a current timestamp and passes them to
 * ReceiptRepository. Both request methods hand the current LiveData field to a
 * SimpleConnectorListener, so the matching getter must run first to create that field.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.zaldanor.receipt.common.util.StringUtils;

import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;

import lib.receipt.api.model.invoice.VerifyInvoiceMessage;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.model.repository.ReceiptRepository;

import java.util.Date;
import java.util.List;

public class CheckViewModel extends ViewModel {

    public MutableLiveData<Resource<VerifyInvoiceMessage>> verifyResult;
    public MutableLiveData<Resource<UpdateInvoiceInfoMessage>> updateResult;

    public void verifyReceipt(Invoice receipt) {
        Double price = null;
        String number = null;
        String areaCode = null, cipher = null;
        Date dateStr;
        List<InvoiceFieldFormat> extras = receipt.getInvoiceDetail();
        if (extras != null) {
            // Names match without regard to case. If a name repeats, its last value wins. Any
            // field not found stays null in the request, and a null detail list leaves all four
            // null.
            for (InvoiceFieldFormat extra : extras) {
                if (extra.getName().equalsIgnoreCase("code")) {
                    areaCode = extra.getValue();
                } else if (extra.getName().equalsIgnoreCase("number")) {
                    number = extra.getValue();
                } else if (extra.getName().equalsIgnoreCase("check_code")) {
                    cipher = extra.getValue();
                } else if (extra.getName().equalsIgnoreCase("pretax_amount")) {
                    price = StringUtils.toDoubleOrDefault(extra.getValue(), 0d);
                }
            }
        }

        dateStr = receipt.getDate();

        // The timestamp is seconds since the epoch cast to int; for example, 1,700,000,000,123 ms
        // becomes 1,700,000,000.
        ReceiptRepository.getInstance().verify(receipt.getId(),
                (int)(System.currentTimeMillis() / 1000),
                areaCode, number, dateStr, cipher, price,
                new BaseRepository.SimpleConnectorListener<>(verifyResult));
    }

    public void updateReceipt(UpdateInvoiceInfoMessage receipt) {
        // The listener gets updateResult as it is now, so getUpdateResult must have been called
        // before this.
        ReceiptRepository.getInstance().update(receipt,
                new BaseRepository.SimpleConnectorListener<>(updateResult));
    }

    public MutableLiveData<Resource<UpdateInvoiceInfoMessage>> getUpdateResult() {
        if (updateResult == null) {
            updateResult = new MutableLiveData<>();
        }
        return updateResult;
    }

    public MutableLiveData<Resource<VerifyInvoiceMessage>> getVerifyResult() {
        if (verifyResult == null) {
            verifyResult = new MutableLiveData<>();
        }
        return verifyResult;
    }
}
