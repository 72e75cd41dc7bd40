/*
 * Shows the terms-of-service page in an embedded WebView: initViews sets up the view and its
 * client, onStart loads the page built from the server base URL, and links handed to the client
 * callback go back through loadUrl, which only loads while the network is connected. A progress
 * bar is shown when a page starts and hidden when it finishes. Back presses first walk the WebView
 * history and only reach the host activity when none is left.
 */
package cn.zaldanor.receipt.view.account;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.databinding.FragmentTermServiceBinding;
import cn.zaldanor.receipt.view.common.web.CommonWebViewCallback;
import cn.zaldanor.receipt.view.common.web.CommonWebViewClient;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;

import com.zaldanor.commons.utils.NetworkUtil;

public class TermServiceFragment extends CommonDaggerFragment<FragmentTermServiceBinding> implements BackEventResolver {

    public static TermServiceFragment newInstance() {

        Bundle args = new Bundle();

        TermServiceFragment fragment = new TermServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_term_service;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = getBinding().wv.getSettings();
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setBlockNetworkImage(false); // 解决Webview加载不出图片。
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // With the app cache off, the terms page is not served from the WebView application cache.
        settings.setAppCacheEnabled(false);

        CommonWebViewClient client = new CommonWebViewClient();
        client.setCallback(new CommonWebViewCallback() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The URL is loaded here through loadUrl, so the network check also applies to
                // links; while offline a tapped link leaves the current page as it is.
                loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url) {
                getBinding().pb.setVisibility(View.VISIBLE);
                LogUtils.logDebug("onPageFinished:" + url);
            }

            @Override
            public void onPageLoadFinished(WebView webView, String s, boolean b) {
                getBinding().pb.setVisibility(View.GONE);
                LogUtils.logDebug("onPageFinished:" + s);
            }
        });
        getBinding().wv.setWebViewClient(client);
    }

    private void loadUrl(String url) {
        // When offline nothing is loaded and no message is shown.
        if (NetworkUtil.isConnected()) {
            getBinding().wv.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the page is requested again each time the fragment becomes
        // visible.
        String url = ServerConfig.create().getBaseUrl() + "clientH5/terms_service_page.html";
        // Decoding turns percent escapes in the joined URL back into plain characters, for example
        // %20 into a space.
        loadUrl(Uri.decode(url));
    }

    @Override
    public void handleBackPressed() {
        if (getBinding().wv.canGoBack()) {
            getBinding().wv.goBack();
        } else {
            // This cast requires the fragment to be hosted by a CommonActivity.
            FragmentActivity activity = getActivity();
            ((CommonActivity) activity).superOnBackPressed();
        }
    }
}
