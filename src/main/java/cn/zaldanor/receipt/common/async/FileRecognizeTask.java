/*
 * Sends a file to the server for invoice recognition from an IntentService and reports progress
 * through Signal events keyed by an id the caller supplies. startRecognize packs the id and the
 * file's absolute path into the intent. onHandleIntent then signals that recognition has started
 * and issues the request. On success it wraps each returned invoice with its repeat-invoice id and
 * signals the list; on failure it signals the error. Callers match results to their requests by
 * the signal id.
 */
package cn.zaldanor.receipt.common.async;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.Signal;
import cn.zaldanor.receipt.model.WrappedInvoice;

import com.zaldanor.commons.server.ServerConnector;
import com.test.generatedAPI.API.enums.IsMultiple;
import com.test.generatedAPI.API.item.RecognizedInvoiceNewMessage;

import io.reactivex.Observable;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FileRecognizeTask extends IntentService {

    /**
     * Holds the id of the intent being handled.
     */
    private long signalId = 0;

    public FileRecognizeTask() {
        super("__background_recognize_task");
    }

    public static void startRecognize(Activity activity, long signalId, File fileToRecognize) {
        Intent intent = new Intent(activity, FileRecognizeTask.class);
        intent.putExtra("__extra_signal_id", signalId);
        intent.putExtra("__extra_file_to_recognize", fileToRecognize.getAbsolutePath());
        activity.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        assert intent != null;
        // A missing id extra gives 0.
        signalId = intent.getLongExtra("__extra_signal_id", 0);
        final String filePath = intent.getStringExtra("__extra_file_to_recognize");
        LogUtils.logDebug(this.signalId);
        LogUtils.logDebug(filePath);
        File fileToRecognize = new File(filePath);
        RecognizedInvoiceNewMessage recognizeMessage = new RecognizedInvoiceNewMessage(fileToRecognize, null, IsMultiple.None);
        Signal.notifyFileToRecognize(this.signalId);
        ServerConnector.request(recognizeMessage)
            .subscribe(response -> {
                LogUtils.logDebug(response);
                List<WrappedInvoice> wrappedInvoices = new LinkedList<>();
                // fromIterable over a list emits synchronously here, so the list is complete
                // before notifyFileRecognized is called below.
                Observable.fromIterable(response.getInvoiceList())
                    .subscribe(invoice -> wrappedInvoices.add(WrappedInvoice.newInstance(invoice.getRepeatInvoiceId() , invoice)));
                //发出成功识别信号,带识别结果
                Signal.notifyFileRecognized(this.signalId, wrappedInvoices);
            }, error -> {
                LogUtils.logError(error);
                //通知识别错误信号
                Signal.notifyRecognizeError(this.signalId, error);
            });
    }

}
