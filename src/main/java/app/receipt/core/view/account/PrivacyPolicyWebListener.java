package app.receipt.core.view.account;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.zaldanor.commons.utils.NetworkUtil;

import cn.zaldanor.receipt.view.common.web.CommonWebViewCallback;

/**
 * Keeps links of the policy pages in their web view, so back walks the page history; offline, or
 * once the page has left the screen, a tapped link does nothing.
 */
public class PrivacyPolicyWebListener implements CommonWebViewCallback {
    private final Fragment fragment;

    public PrivacyPolicyWebListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (fragment.isAdded() && NetworkUtil.isConnected()) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
    }

    @Override
    public void onPageLoadFinished(WebView view, String url, boolean error) {
    }
}
