/*
 * Shows a dialog of four share targets plus a close icon and forwards each tap to a listener
 * supplied by the caller. newInstance builds the fragment with empty arguments and keeps the
 * listener in a plain field. onCreateDialog inflates the bound layout, wires the clicks and wraps
 * the root view in an AlertDialog. Tapping a target only reports it and leaves the dialog open.
 * The close icon dismisses the dialog, and every dismissal, whatever caused it, ends in
 * onDismissed.
 */
package cn.zaldanor.receipt.view.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.DialogExportDetailBinding;

public class ExportDetailDialog extends DialogFragment {

    /**
     * Held only in this field, not in the arguments bundle, so each callback checks it for null
     * before use.
     */
    public ExportDetailListener listener;

    public static ExportDetailDialog newInstance(ExportDetailListener listener) {
        Bundle args = new Bundle();
        ExportDetailDialog fragment = new ExportDetailDialog();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public final void setListener(ExportDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogExportDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_export_detail, null, false);

        binding.llCircle.setOnClickListener(view -> {
            if (listener != null) listener.onCircleClick();
        });
        binding.llWechat.setOnClickListener(view -> {
            if (listener != null) listener.onWechatClick();
        });
        binding.llDingding.setOnClickListener(view -> {
            if (listener != null) listener.onDingdingClick();
        });
        binding.llQq.setOnClickListener(view -> {
            if (listener != null) listener.onQqClick();
        });


        binding.ivClose.setOnClickListener(view -> dismiss());

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(binding.getRoot());
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface ExportDetailListener {

        void onCircleClick();

        void onWechatClick();

        void onDingdingClick();

        void onQqClick();

        void onDismissed();
    }
}
