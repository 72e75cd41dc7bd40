package app.core.receipt.ui.common.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zaldanor.receipt.databinding.FragmentCommonWebBinding;
import cn.zaldanor.receipt.view.common.web.WebviewFragment;

/**
 * Puts the page's own title in the toolbar when the fragment asks for it.
 */
public class WebviewChromeClient extends WebChromeClient {
    private final WebviewFragment fragment;

    public WebviewChromeClient(WebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (WebviewFragment.usesPageTitle(fragment)) {
            ((FragmentCommonWebBinding) WebviewFragment.getBindingOf(fragment)).ntb.setTitle(title);
        }
    }
}
