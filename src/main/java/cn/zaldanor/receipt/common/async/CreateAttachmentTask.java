/*
 * Builds an Attachment from a URI off the main thread and hands it to a listener only if its owner
 * is still active. Owners are held weakly so a pending task does not keep a closed screen alive.
 * If no owner is active, the created attachment's file is deleted instead of being delivered. Only
 * the support fragment reference is set by the constructor.
 */
package cn.zaldanor.receipt.common.async;

import android.net.Uri;
import android.os.AsyncTask;

import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.listener.OnAttachingFileListener;
import cn.zaldanor.receipt.common.util.FileHelper;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.model.Attachment;

import java.lang.ref.WeakReference;

public class CreateAttachmentTask extends AsyncTask<Void, Void, Attachment> {

    private WeakReference<android.support.v4.app.Fragment> supportFragmentRef;
    private WeakReference<android.app.Fragment> fragmentRef;
    private WeakReference<android.app.Activity> activityRef;

    // task parameters
    private Uri uri;
    private OnAttachingFileListener fileListener;

    public CreateAttachmentTask(android.support.v4.app.Fragment fragment,Uri uri,
                                OnAttachingFileListener fileListener) {
        supportFragmentRef = new WeakReference<>(fragment);
        this.uri = uri;
        this.fileListener = fileListener;
    }

    @Override
    protected Attachment doInBackground(Void... params) {
        return loadAttachment(params);
    }

    @Override
    protected void onPostExecute(Attachment a) {
        onAttachmentLoaded(a);
    }

    protected Attachment loadAttachment(Void... params) {
        return FileHelper.createAttachment(ReceiptApp.getInstance(), uri);
    }

    protected void onAttachmentLoaded(Attachment a) {
        // The three references are tried in turn. With the constructor shown, the activity and
        // plain fragment references stay null and are skipped.
        if ((supportFragmentRef != null && PalmUtils.isSupportFragmentActive(supportFragmentRef.get()))
            || (activityRef != null && PalmUtils.isActivityActive(activityRef.get()))
            || (fragmentRef != null && PalmUtils.isFragmentActive(fragmentRef.get()))) {
            if (a != null) {
                fileListener.onAttachSuccess(a);
            } else {
                // A null result from FileHelper counts as a failure and is reported with a null
                // cause.
                fileListener.onAttachError(null);
            }
        } else {
            if(a!=null){
                // The owner is gone, so the attachment's file is removed rather than left on disk.
                FileHelper.deletePath(ReceiptApp.getInstance(),a.getUri().getPath());
            }
        }
    }

}
