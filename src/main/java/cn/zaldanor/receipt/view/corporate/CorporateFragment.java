/*
 * Hosts a WebView page inside a fragment. It loads the page on start until a load has finished,
 * and routes every link the page opens through a network check that switches between the progress
 * bar and an error layout. The reload button retries the default page. Back presses walk the
 * WebView history before the activity handles them.
 */
package cn.zaldanor.receipt.view.corporate;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.databinding.FragmentCorporateBinding;
import cn.zaldanor.receipt.view.common.web.CommonWebViewCallback;
import cn.zaldanor.receipt.view.common.web.CommonWebViewClient;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;

import com.zaldanor.commons.utils.NetworkUtil;

/**
 * @description 企业版
 */
public class CorporateFragment extends CommonDaggerFragment<FragmentCorporateBinding> implements BackEventResolver {

    /**
     * Set whenever any page finishes, even with an error, so onStart does not reload again; after
     * a failure only the reload button retries.
     */
    private boolean pageLoaded = false;

    public static CorporateFragment newInstance() {
        Bundle args = new Bundle();

        CorporateFragment fragment = new CorporateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_corporate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The toolbar back button closes the whole activity, unlike the system back key, which
        // goes through handleBackPressed.
        getBinding().ntb.setOnBackClickListener(v -> getActivity().finish());
        getBinding().tvReload.setOnClickListener(v -> loadDefaultUrl());
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = getBinding().wv.getSettings();
        // JavaScript, DOM storage and file-URL access are on and the app cache is off; the page
        // relies on whatever these allow.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        CommonWebViewClient client = new CommonWebViewClient();
        // The fragment's view-state logic lives in this callback; CommonWebViewClient only
        // forwards events to it.
        client.setCallback(new CommonWebViewCallback() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link ourselves keeps the WebView from loading
                // it a second time, so every navigation passes the network check.
                loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url) {
                getBinding().pb.setVisibility(View.VISIBLE);
                LogUtils.logDebug("onPageFinished:" + url);
            }

            @Override
            public void onPageLoadFinished(WebView view, String url, boolean receivedError) {
                getBinding().pb.setVisibility(View.GONE);
                LogUtils.logDebug("onPageFinished:" + url);
                // The error layout is only shown, never hidden, here; loadUrl hides it again on
                // the next connected load.
                pageLoaded = true;
                if (receivedError) {
                    getBinding().llError.setVisibility(View.VISIBLE);
                }
            }
        });
        getBinding().wv.setWebViewClient(client);
    }

    private void loadUrl(String url) {
        // With no network nothing is requested, so no page event follows and the error layout
        // stays visible until the user retries.
        if (NetworkUtil.isConnected()) {
            getBinding().wv.loadUrl(url);
            getBinding().pb.setVisibility(View.VISIBLE);
            getBinding().llError.setVisibility(View.GONE);
        } else {
            getBinding().pb.setVisibility(View.GONE);
            getBinding().llError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs again each time the fragment becomes visible, but reloads only until some page
        // has finished.
        if (!pageLoaded) {
            loadDefaultUrl();
        }
    }

    private void loadDefaultUrl() {
        // Uri.decode turns percent-escapes in the joined base URL and path back into literal
        // characters before loading.
        String url = Uri.decode(ServerConfig.create().getBaseUrl() + "clientH5/collaboration.html");
        loadUrl(url);
    }

    @Override
    public void handleBackPressed() {
        // History navigation takes priority; only when no earlier page exists does the activity's
        // superOnBackPressed run.
        if (getBinding().wv.canGoBack()) {
            getBinding().wv.goBack();
        } else {
            ((CommonActivity) getActivity()).superOnBackPressed();
        }
    }
}
