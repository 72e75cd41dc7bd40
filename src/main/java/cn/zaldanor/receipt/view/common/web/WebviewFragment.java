package cn.zaldanor.receipt.view.common.web;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.core.receipt.ui.common.web.WebviewChromeClient;

import c.i.a.c_2;
import c.i.a.ma;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.databinding.FragmentCommonWebBinding;

import app.core.receipt.common.utils.ShareUtils;
import app.core.receipt.common.utils.AppUtils;

public class WebviewFragment extends CommonFragment<FragmentCommonWebBinding> implements ma {

    public String url;
    public boolean usePageTitle, showActions;
    public c_2 agentWeb;
    public PopupMenu moreMenu;

    public static boolean usesPageTitle(WebviewFragment fragment) {
        return fragment.usePageTitle;
    }

    public static ViewDataBinding getBindingOf(WebviewFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Arguments go under the same four keys that initViews reads back. Renaming a key on only one
     * side leaves that value null or false.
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
        usePageTitle = bundle.getBoolean("__extra_key_use_page_title", false);
        showActions = bundle.getBoolean("__extra_key_show_actions", false);

        getBinding().ntb.setTitle(title);
        // The left button finishes the host activity only when agentWeb.back() returns false.
        getBinding().ntb.setOnLeftClickListener(v -> {
            if (!agentWeb.back()) {
                getActivity().finish();
            }
        });
        if (showActions) {
            getBinding().ntb.setOnRightClickListener(this::showMoreMenu);
        } else {
            getBinding().ntb.setRightHidden(true);
        }

        // This builds agentWeb, which onPause, onResume and onDestroyView then dereference, so
        // those callbacks rely on initViews having run first.
        c_2.b_2 builder = c_2.S(this)
                .a(getBinding().container, new LinearLayout.LayoutParams(-1, -1))
                .kb(AppUtils.getColor(R.color.receipt_bg), 2);
        // webChromeClient is a field initializer, so it already exists here even though it is
        // declared further down.
        builder.setWebChromeClient(webChromeClient);
        builder.jb(
                R.layout.common_webviewerror,
                R.id.bt_reload
        );

        c_2.e_2 preparedWeb = builder.aB();
        preparedWeb.ready();
        agentWeb = preparedWeb.zb(url);
    }

    public final void showMoreMenu(View v) {
        // The popup is built once, anchored to the view from the first click, and reused for every
        // later click.
        if (moreMenu == null) {
            moreMenu = new PopupMenu(getActivity(), v);
            moreMenu.inflate(R.menu.user_web_page);
            moreMenu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.action_share) {
                    String text = url;
                    ShareUtils.shareText(getContext(), text);
                } else if (item.getItemId() == R.id.action_copy) {
                    AppUtils.openInBrowser(getActivity(), url);
                }
                return true;
            });
        }
        moreMenu.show();
    }

    public WebChromeClient webChromeClient = new WebviewChromeClient(this);

    @Override
    public void onDestroyView() {
        // The web view's onDestroy runs before super.onDestroyView.
        agentWeb.mB().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        agentWeb.mB().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.mB().onResume();
        super.onResume();
    }

    @Override
    public boolean a(int keyCode, KeyEvent event) {
        return agentWeb.f(keyCode, event);
    }
}
