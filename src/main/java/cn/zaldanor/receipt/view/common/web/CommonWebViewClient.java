/*
 * Adapts WebView events to a CommonWebViewCallback and tracks whether a resource error happened
 * during the current page load. onPageStarted clears the flag, onReceivedError sets it, and
 * onPageFinished hands it to the callback. The callback must be set before the WebView starts
 * loading, because every forwarded event dereferences it without a null check. SSL errors always
 * cancel the request.
 */
package cn.zaldanor.receipt.view.common.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zaldanor.receipt.common.util.LogUtils;

/**
 * 通用 WEB View 的事件类
 */
public class CommonWebViewClient extends WebViewClient {

    /**
     * Set by onReceivedError and cleared when a page starts; passed on when the page finishes.
     */
    private boolean receivedError;
    /**
     * The single receiver for start, finish and navigation events, supplied through setCallback.
     */
    private CommonWebViewCallback callback;

    public void setCallback(CommonWebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.logDebug("onPageStarted: " + url);
        // The reset keeps an error from an earlier page from being reported when the next page
        // finishes.
        receivedError = false;
        this.callback.onPageStarted(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The callback's return value decides whether the WebView skips loading the URL itself
        // (true) or loads it (false).
        return this.callback.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.logDebug("onPageFinished:" + url);
        this.callback.onPageLoadFinished(view, url, receivedError);
        super.onPageFinished(view, url);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only this request-based overload sets the flag.
        this.markError();
        LogUtils.logError("onReceivedError: " + error.toString() + ", url: " + request.getUrl());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // HTTP error responses only reach super here, so they never set receivedError.
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load instead of proceeding past the certificate problem.
        handler.cancel();
    }

    private void markError() {
        this.receivedError = true;
    }
}
