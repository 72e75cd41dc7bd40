package cn.zaldanor.receipt.view.common.web;

import android.webkit.WebView;

/**
 * 通用 WEB View 的回调接口
 */
public interface CommonWebViewCallback {
    
    boolean shouldOverrideUrlLoading(WebView view, String url);
    
    void onPageStarted(WebView view, String url);
    
    /**
     * error is true when a resource error was reported since the page started.
     */
    void onPageLoadFinished(WebView view, String url, boolean error);
}
