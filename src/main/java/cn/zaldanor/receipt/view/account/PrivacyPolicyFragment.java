/*
 * Shows the server's data policy page in a WebView. The page loads on every onStart when the
 * device is online. The agree and disagree buttons write a flag to PrefUtils, and
 * refreshAgreeState repaints the buttons, panel, tip and toolbar icon from that flag after each
 * change. A back press first walks the page history. Once no history is left it closes the
 * activity, and if the flag is set it also sets AppState.privacyAgreed to true. A separate button
 * opens DataManageActivity.
 */
package cn.zaldanor.receipt.view.account;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import app.receipt.core.state.AppState;
import app.receipt.core.view.account.PrivacyPolicyWebListener;

import com.zaldanor.commons.utils.NetworkUtil;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.view.common.web.CommonWebViewClient;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;
import cn.zaldanor.receipt.databinding.FragmentPrivacyPolicyBinding;
import cn.zaldanor.receipt.view.main.DataManageActivity;

/**
 * Shows the data policy page with an agree or disagree choice kept in PrefUtils. Toolbar navigation
 * works only after agreeing.
 */
public class PrivacyPolicyFragment extends CommonFragment<FragmentPrivacyPolicyBinding> implements BackEventResolver {

    /**
     * Unlike the other fragments here, this one sets no arguments bundle.
     */
    public static PrivacyPolicyFragment newInstance() {
        return new PrivacyPolicyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_policy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Paints the stored choice before any listener is attached, so the screen opens in the
        // right state.
        refreshAgreeState();
        // getLayoutTransition() returns null unless the layout gives llContainer a transition, so
        // the layout must declare one.
        getBinding().llContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        getBinding().tb.setNavigationOnClickListener(v -> {
            // While the policy is not agreed the navigation icon is also removed, so this check
            // only matters if the click still arrives.
            if (PrefUtils.isPolicyAgreed()) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        getBinding().removeUser.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), DataManageActivity.class));
        });
        getBinding().tvAgree.setOnClickListener(v -> {
            PrefUtils.setPolicyAgreed(true);
            refreshAgreeState();
        });
        getBinding().tvDisagree.setOnClickListener(v -> {
            PrefUtils.setPolicyAgreed(false);
            refreshAgreeState();
        });
        setupWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground, so the page is reloaded every time.
        loadUrl(ServerConfig.create().getBaseUrl() + "clientH5/data_policy.html");
    }

    public final void loadUrl(String url) {
        // When offline nothing is loaded and nothing retries until the next onStart.
        if (NetworkUtil.isConnected()) {
            getBinding().wv.loadUrl(url);
            return;
        }
    }

    public final void setupWebView() {
        // JavaScript is turned on here, unlike on the user-clear policy screen.
        WebSettings settings = getBinding().wv.getSettings();
        //设置支持viewport
        // 将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        //设置图片允许网络加载
        // 缩放至屏幕的大小
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        // 关闭webview中缓存
        settings.setAppCacheEnabled(false);

        // 启用js
        settings.setJavaScriptEnabled(true);
        CommonWebViewClient client = new CommonWebViewClient();
        // Page events from the client are passed to a listener that wraps this fragment.
        client.setCallback(new PrivacyPolicyWebListener(this));
        getBinding().wv.setWebViewClient(client);
    }

    /**
     * Reads the flag from PrefUtils each time instead of caching it, so both branches always match
     * the stored choice.
     */
    public final void refreshAgreeState() {
        if (PrefUtils.isPolicyAgreed()) {
            getBinding().tvAgree.setBackgroundResource(R.drawable.bg_policy_agree);
            getBinding().tvDisagree.setBackgroundDrawable(null);
            getBinding().tvAgree.setTextColor(Color.WHITE);
            getBinding().tvDisagree.setTextColor(Color.parseColor("#888888"));
            getBinding().ll.setBackgroundResource(R.drawable.bg_policy_agree_panel);
            getBinding().tvTips.setVisibility(View.GONE);
            getBinding().tb.setNavigationIcon(R.drawable.ic_policy_back);
        } else {
            getBinding().tvAgree.setBackgroundDrawable(null);
            getBinding().tvDisagree.setBackgroundResource(R.drawable.bg_policy_disagree);
            getBinding().tvAgree.setTextColor(Color.parseColor("#888888"));
            getBinding().tvDisagree.setTextColor(Color.WHITE);
            getBinding().ll.setBackgroundResource(R.drawable.bg_policy_disagree_panel);
            getBinding().tvTips.setVisibility(View.VISIBLE);
            getBinding().tb.setNavigationIcon(null);
        }
    }

    /**
     * Web history is used first. For example, after following two links, two back presses return
     * to the policy page, and the third one leaves.
     */
    @Override
    public void handleBackPressed() {
        if (getBinding().wv.canGoBack()) {
            getBinding().wv.goBack();
        } else {
            if (getActivity() != null) {
                if (PrefUtils.isPolicyAgreed()) {
                    // A disagreeing user still leaves the screen, but AppState.privacyAgreed is
                    // left untouched.
                    AppState.privacyAgreed.setValue(true);
                }
                getActivity().finish();
            }
        }
    }
}
