package com.zaldanor.android.social.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Runs call() on a background thread and hands its result, or what it threw, to onSuccess or
 * onThrowable on the main thread.
 */
public abstract class SafeAsyncTask<T> {

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  public abstract T call() throws Exception;

  public void onSuccess(T t) {
  }

  public void onThrowable(Throwable t) throws RuntimeException {
    Log.e("SafeAsyncTask", "task failed", t);
  }

  public void execute() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          final T result = call();
          MAIN.post(new Runnable() {
            @Override
            public void run() {
              onSuccess(result);
            }
          });
        } catch (final Exception e) {
          MAIN.post(new Runnable() {
            @Override
            public void run() {
              onThrowable(e);
            }
          });
        }
      }
    }).start();
  }
}
