/*
 * Routes recognition events for files, keyed by a long local id, to the listeners registered for
 * that id. Listeners live in per-id synchronized lists inside a ConcurrentHashMap, and each notify
 * method fans one event out to every listener of that id. removeFile drops both the listeners and
 * any stored result for the id. A listener registered while a result is stored for its id gets
 * that result straight away through onResultAvailable.
 */
package cn.zaldanor.receipt.common.util;

import cn.zaldanor.receipt.model.WrappedInvoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Signal {

    /**
     * 每个文件都有一个对应的识别结果监听器列表
     */
    private static ConcurrentHashMap<Long, List<OnGetRecognizeResultListener>> recognizeListeners = new ConcurrentHashMap<>();
    /**
     * Recognition results per local id; registerListener replays an entry here to each new
     * listener of that id.
     */
    private static ConcurrentHashMap<Long, List<WrappedInvoice>> recognizedResults = new ConcurrentHashMap<>();

    public static void registerListener(long localId, OnGetRecognizeResultListener listener) {
        LogUtils.logDebug(localId);

        // 注册新的监听器
        List<OnGetRecognizeResultListener> listeners = recognizeListeners.get(localId);
        // The list is created on first registration for an id and is synchronized, so adds and
        // removes from different threads do not corrupt it.
        if (listeners == null) {
            listeners = Collections.synchronizedList(new LinkedList<OnGetRecognizeResultListener>());
            recognizeListeners.put(localId, listeners);
        }
        // Registering the same listener twice puts it in the list twice, and it is then notified
        // twice per event.
        listeners.add(listener);

        // 如果已有结果，立即通知该监听器
        List<WrappedInvoice> results = recognizedResults.get(localId);
        if (results != null) {
            listener.onResultAvailable(results);
        }
    }

    public static void notifyFileToRecognize(long localId) {
        LogUtils.logDebug("notifyFileToRecognize " + localId);
        List<OnGetRecognizeResultListener> listeners = recognizeListeners.get(localId);
        if (listeners != null) {
            // Iterating over a copy lets a listener unregister itself inside its callback without
            // a ConcurrentModificationException on the shared list.
            for (OnGetRecognizeResultListener listener : new ArrayList<>(listeners)) {
                listener.onFileToRecognize();
            }
        }
    }

    public static void notifyFileRecognized(long localId, List<WrappedInvoice> result) {
        LogUtils.logDebug("notifyFileRecognized " + localId + "  " + result);
        List<OnGetRecognizeResultListener> listeners = recognizeListeners.get(localId);
        if (listeners != null) {
            for (OnGetRecognizeResultListener listener : new ArrayList<>(listeners)) {
                listener.onFileRecognized(result);
            }
        }
    }

    public static void notifyRecognizeError(long localId, Throwable throwable) {
        LogUtils.logDebug("notifyFileRecognized " + localId + "  " + throwable);
        List<OnGetRecognizeResultListener> listeners = recognizeListeners.get(localId);
        if (listeners != null) {
            for (OnGetRecognizeResultListener listener : new ArrayList<>(listeners)) {
                listener.onRecognizeError(throwable);
            }
        }
    }

    public static void unregisterListener(long localId, OnGetRecognizeResultListener listener) {

        List<OnGetRecognizeResultListener> listeners = recognizeListeners.get(localId);
        // Only the first matching entry is removed; an emptied list stays in the map until
        // removeFile is called for the id.
        if (listeners != null && listeners.indexOf(listener) != -1) {
            listeners.remove(listener);
        }
    }

    /**
     * After this, notifications for the id reach nobody, and listeners must register again to hear
     * about it.
     */
    public static void removeFile(long localId) {
        recognizeListeners.remove(localId);
        recognizedResults.remove(localId);
    }

    public interface OnGetRecognizeResultListener {

        void onResultAvailable(List<WrappedInvoice> results);

        void onFileToRecognize();

        void onFileRecognized(List<WrappedInvoice> results);

        void onRecognizeError(Throwable throwable);
    }
}
