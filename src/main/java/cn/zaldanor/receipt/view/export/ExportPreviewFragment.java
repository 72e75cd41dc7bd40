/*
 * Shows a web page that previews the chosen invoices and lets the user export them from the
 * toolbar. newInstance stores the invoice ids in the arguments. initViews first requires the host
 * activity to implement the export interaction. It then reads the ids, wires the back and export
 * buttons, and loads the preview page into the WebView. The page URL carries the ids as a
 * bracketed comma list, plus the stored session's user id and access token and the Android device
 * type.
 */
package cn.zaldanor.receipt.view.export;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.databinding.FragmentExportPreviewBinding;

import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.model.UserSession;

public class ExportPreviewFragment extends CommonDaggerFragment<FragmentExportPreviewBinding> {

    /**
     * The ids go under the same key that loadArguments reads back. A null array later becomes an
     * empty "[]" list in the preview URL.
     */
    public static ExportPreviewFragment newInstance(long[] invoicesIds) {
        Bundle args = new Bundle();
        args.putLongArray("__invoices_ids", invoicesIds);
        ExportPreviewFragment fragment = new ExportPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ExportEditFragment.ExportEditInteraction interaction;
    private long[] invoiceIds;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_export_preview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This check runs first because the export click set up in bindActions calls interaction
        // without any further check.
        if (!(getActivity() instanceof ExportEditFragment.ExportEditInteraction)) {
            throw new IllegalArgumentException("The associated activity must implement ExportEditInteraction");
        }
        interaction = (ExportEditFragment.ExportEditInteraction) getActivity();

        // Order matters: invoiceIds must be loaded before setupWebView builds the URL from them,
        // and before the export button can send them.
        loadArguments();
        bindActions();
        setupWebView();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        assert args != null;
        invoiceIds = args.getLongArray("__invoices_ids");
    }

    private void bindActions() {
        getBinding().ntb.setOnBackClickListener(v -> getActivity().onBackPressed());
        getBinding().ntb.setOnRightClickListener(v -> {
            SensorEvent.create("preview_export").send();
            // The same ids that the preview page shows are handed to the host activity for the
            // actual export.
            interaction.onExport(invoiceIds);
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        getBinding().wv.setScrollbarFadingEnabled(true);
        getBinding().wv.getSettings().setJavaScriptEnabled(true);
        getBinding().wv.getSettings().setBuiltInZoomControls(false);
        getBinding().wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().wv.getSettings().setDomStorageEnabled(true);
        getBinding().wv.getSettings().setAppCacheEnabled(true);
        getBinding().wv.getSettings().setBlockNetworkImage(false);
        getBinding().wv.setHorizontalScrollBarEnabled(false);

        // Returning true for every request cancels each navigation the page starts, so the WebView
        // stays on the preview that loadUrl opened.
        getBinding().wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
        getBinding().wv.loadUrl(buildPreviewUrl());
    }

    /**
     * For example, ids {12, 34} give
     * "clientH5/bill_preview.html?invoice_id_list=[12,34]&user_id=…", appended to the configured
     * base URL. A session must already be stored.
     */
    private String buildPreviewUrl() {
        UserSession userSession = PersistData.getUserSession();
        assert userSession != null;
        return ServerConfig.create().getBaseUrl() + "clientH5/bill_preview.html"
                + "?invoice_id_list=[" + joinIds(invoiceIds) + "]"
                + "&user_id=" + userSession.getUserId()
                + "&access_token=" + userSession.getAccessToken()
                + "&device_type=" + DeviceType.ANDROID.value;
    }

    /**
     * A comma goes only between elements: {5} gives "5", {5, 6} gives "5,6", and an empty or null
     * array gives "".
     */
    private String joinIds(long[] invoiceIds) {
        if (invoiceIds == null) return "";
        final int len = invoiceIds.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(invoiceIds[i]);
            if (i != len - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
