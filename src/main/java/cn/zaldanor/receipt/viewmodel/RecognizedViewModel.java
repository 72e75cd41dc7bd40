package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import com.test.generatedAPI.API.enums.IsMultiple;
import com.test.generatedAPI.API.enums.SampleInvoiceMap;
import com.test.generatedAPI.API.item.RecognizedInvoiceNewMessage;

import java.io.File;

public class RecognizedViewModel extends BaseViewModel {
    public RecognizedViewModel(Application application) {
        super(application);
    }

    /**
     * 识别发票
     *
     * @param imgFile   发票照片
     * @param city 城市
     * @return LiveData
     */
    public LiveData<Resource<RecognizedInvoiceNewMessage>> recognizeMultipleInvoice(File imgFile,
                                                                             SampleInvoiceMap city) {
        // Same as recognizeInvoice(imgFile, city, IsMultiple.TRUE): the photo is always treated as
        // holding several invoices.
        return request(new RecognizedInvoiceNewMessage(imgFile, city,
                IsMultiple.TRUE));
    }

    /**
     * Request an invoice recognition operation
     *
     * @param imgFile  invoice pic
     * @param city     city
     * @param multiple whether the picture holds multiple invoices
     * @return live data
     */
    public LiveData<Resource<RecognizedInvoiceNewMessage>> recognizeInvoice(File imgFile,
                                                                             SampleInvoiceMap city,
                                                                             IsMultiple multiple) {
        // multiple is passed through unchanged; the caller decides whether the photo holds one
        // invoice or several.
        return request(new RecognizedInvoiceNewMessage(imgFile, city,
                multiple));
    }
}
