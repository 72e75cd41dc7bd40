/*
 * Shows a web page inside a fragment through the AgentWeb library, under a title bar whose back
 * button walks the page history and whose right button can open a share and copy menu for the page
 * address. newInstance packs the address, title and two flags into the fragment arguments, and
 * initViews reads them back, wires the title bar and builds the AgentWeb instance. The lifecycle
 * overrides and key handling all forward to that instance. The chrome client is handed this
 * fragment, and two static helpers expose its title flag and binding.
 */
package cn.zaldanor.receipt.view.common.web;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.core.receipt.ui.common.web.WebviewChromeClient;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.FragmentKeyDown;
import com.umeng.socialize.ShareAction;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentCommonWebBinding;

public class WebviewFragment extends CommonFragment<FragmentCommonWebBinding> implements FragmentKeyDown {

    public String url;
    public boolean usePageTitle, showActions;
    public AgentWeb agentWeb;
    public PopupMenu moreMenu;

    public static boolean usesPageTitle(WebviewFragment fragment) {
        return fragment.usePageTitle;
    }

    public static ViewDataBinding getBindingOf(WebviewFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Values go through the arguments Bundle so they survive fragment re-creation; initViews reads
     * the same four keys, so a key renamed here must be renamed there too.
     */
    public static WebviewFragment newInstance(String url, String title, boolean usePageTitle, boolean showActions) {
        Bundle bundle = new Bundle();
        bundle.putString("__extra_key_url", url);
        bundle.putString("__extra_key_title", title);
        bundle.putBoolean("__extra_key_use_page_title", usePageTitle);
        bundle.putBoolean("__extra_key_show_actions", showActions);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        url = bundle.getString("__extra_key_url");
        String title = bundle.getString("__extra_key_title");
        // Missing flags default to false, so a fragment made without newInstance hides the action
        // button.
        usePageTitle = bundle.getBoolean("__extra_key_use_page_title", false);
        showActions = bundle.getBoolean("__extra_key_show_actions", false);

        getBinding().ntb.setTitle(title);
        // back() returns false when the web view has no earlier page, and then the whole host
        // activity is finished, not just this fragment.
        getBinding().ntb.setOnBackClickListener(v -> {
            if (!agentWeb.back()) {
                getActivity().finish();
            }
        });
        if (showActions) {
            getBinding().ntb.setOnRightClickListener(this::showMoreMenu);
        } else {
            getBinding().ntb.setRightVisible(false);
        }

        // Both -1 values are MATCH_PARENT, so the web view fills the container; the progress bar
        // takes the receipt background colour and a height of 2.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(getBinding().container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(PalmUtils.getColor(R.color.receipt_bg), 2);
        // webChromeClient is a field initializer, so it already exists when initViews runs, and it
        // has to be set on the builder before createAgentWeb.
        builder.setWebChromeClient(webChromeClient);
        builder.setMainFrameErrorView(
                R.layout.common_webviewerror,
                R.id.bt_reload
        );

        AgentWeb.PreAgentWeb preparedWeb = builder.createAgentWeb();
        preparedWeb.ready();
        // agentWeb is assigned only here, so the back listener, lifecycle callbacks and key
        // handling need initViews to have run first.
        agentWeb = preparedWeb.go(url);
    }

    public final void showMoreMenu(View v) {
        // The menu is built once and reused; both actions use the url from the arguments, not the
        // page currently on screen.
        if (moreMenu == null) {
            moreMenu = new PopupMenu(getActivity(), v);
            moreMenu.inflate(R.menu.user_web_page);
            moreMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.action_share) {
                    String text = url;
                    new ShareAction(getActivity()).withText(text).share();
                } else if (item.getItemId() == R.id.action_copy) {
                    PalmUtils.copyToClipboard(getActivity(), url);
                }
                // Returning true marks every click as handled, including ids other than share and
                // copy.
                return true;
            });
        }
        moreMenu.show();
    }

    public WebChromeClient webChromeClient = new WebviewChromeClient(this);

    @Override
    public void onDestroyView() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Returns whether AgentWeb used the key, for example a back press taken by the page
        // history, so the host can skip its own handling.
        return agentWeb.handleKeyEvent(keyCode, event);
    }
}
