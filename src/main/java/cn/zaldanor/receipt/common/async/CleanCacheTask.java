/*
 * Clears Glide's disk cache on a background thread and then, on the main thread, tells an optional
 * listener that it is done. doInBackground and onPostExecute only delegate to protected methods
 * that subclasses can override.
 */
package cn.zaldanor.receipt.common.async;

import android.os.AsyncTask;

import cn.zaldanor.receipt.ReceiptApp;

import com.bumptech.glide.Glide;

public class CleanCacheTask extends AsyncTask<Void,Void,Void>{

    private OnCacheClearedListener listener;

    public CleanCacheTask(OnCacheClearedListener listener){
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return clearGlideCache(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        notifyCacheCleared(aVoid);
    }

    protected Void clearGlideCache(Void... params) {
        Glide.get(ReceiptApp.getInstance()).clearDiskCache();
        return null;
    }

    protected void notifyCacheCleared(Void aVoid){
        // The listener may be null; the cache is cleared either way.
        if(listener!=null){
            listener.onCacheCleared();
        }
    }

    public interface OnCacheClearedListener{
        void onCacheCleared();
    }

}
