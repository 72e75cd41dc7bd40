/*
 * Shows the user-clear policy page with the same layout, the same agree and disagree buttons, and
 * the same PrefUtils flag as the data policy screen, so a choice made on one screen shows on the
 * other. This screen has no newInstance, no data-management button and no JavaScript switch. A
 * back press with no page history closes the screen only when the flag is set.
 */
package cn.zaldanor.receipt.view.account;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import app.receipt.core.view.account.PrivacyPolicyWebListener;

import com.zaldanor.commons.utils.NetworkUtil;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.view.common.web.CommonWebViewClient;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;
import cn.zaldanor.receipt.databinding.FragmentPrivacyPolicyBinding;

public class UserClearPolicyFragment extends CommonFragment<FragmentPrivacyPolicyBinding> implements BackEventResolver {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_policy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        refreshAgreeState();
        getBinding().llContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        getBinding().tb.setNavigationOnClickListener(v -> {
            // Leaving through the toolbar needs agreement, and the icon is hidden until then.
            if (PrefUtils.isPolicyAgreed() && getActivity() != null) {
                getActivity().finish();
            }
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
        // Reloaded on each onStart, and only when online, as loadUrl shows.
        loadUrl(ServerConfig.create().getBaseUrl() + "clientH5/user_clear_policy.html");
    }

    public final void loadUrl(String url) {
        if (NetworkUtil.isConnected()) {
            getBinding().wv.loadUrl(url);
            return;
        }
    }

    /**
     * JavaScript is never enabled here, so the WebView keeps its default of JavaScript off.
     */
    public final void setupWebView() {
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

        CommonWebViewClient client = new CommonWebViewClient();
        client.setCallback(new PrivacyPolicyWebListener(this));
        getBinding().wv.setWebViewClient(client);
    }

    /**
     * Repaints the buttons, panel, tip and toolbar icon from the flag stored in PrefUtils.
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

    @Override
    public void handleBackPressed() {
        if (getBinding().wv.canGoBack()) {
            getBinding().wv.goBack();
        } else {
            // If the policy is not agreed and there is no page history, a back press does nothing
            // and the user stays on this screen.
            if (PrefUtils.isPolicyAgreed() && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
