// Stand-in for AgentWeb (the library is not served): a plain WebView put in the given parent,
// with the given chrome client, and the given error layout shown over it when the main page fails
// to load (its button reloads). No progress indicator is drawn.
package com.just.agentweb;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment);
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public WebView getWebView() {
        return webView;
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public static class CommonBuilder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private WebChromeClient chromeClient;
        private int errorLayout, reloadId;

        CommonBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            // Both arguments are ignored here, while the library draws a progress bar in this
            // color and height.
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int reloadViewId) {
            this.errorLayout = layoutRes;
            this.reloadId = reloadViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(fragment.getContext());
            parent.addView(webView, params);
            View error = LayoutInflater.from(fragment.getContext()).inflate(errorLayout, parent, false);
            error.setVisibility(View.GONE);
            parent.addView(error);
            error.findViewById(reloadId).setOnClickListener(v -> {
                error.setVisibility(View.GONE);
                webView.reload();
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
                    if (request.isForMainFrame()) {
                        error.setVisibility(View.VISIBLE);
                    }
                }
            });
            if (chromeClient != null) {
                webView.setWebChromeClient(chromeClient);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
