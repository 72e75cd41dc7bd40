/*
 * Share-sheet dialog fragment whose four rows forward clicks to a ShareActionListener and whose
 * close icon dismisses it. The listener is a plain field set by newInstance, so every callback
 * checks it for null first. onDismiss reports each dismissal back to the same listener.
 */
package cn.zaldanor.receipt.view.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.DialogExportShareBinding;

public class ExportShareDialog extends DialogFragment {

    private ShareActionListener shareListener;

    /**
     * The arguments bundle stays empty; the listener lives only in the field.
     */
    public static ExportShareDialog newInstance(ShareActionListener shareListener) {
        Bundle args = new Bundle();
        ExportShareDialog fragment = new ExportShareDialog();
        fragment.setArguments(args);
        fragment.setShareListener(shareListener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogExportShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_export_share, null, false);
        binding.llCircle.setOnClickListener((view) -> {
            if (shareListener != null) {
                shareListener.onCircleClick();
            }
        });

        binding.llWechat.setOnClickListener((view) -> {
            if (shareListener != null) {
                shareListener.onWechatClick();
            }
        });

        binding.llDingding.setOnClickListener((view) -> {
            if (shareListener != null) {
                shareListener.onDingdingClick();
            }
        });

        binding.llQq.setOnClickListener((view) -> {
            if (shareListener != null) {
                shareListener.onQqClick();
            }
        });

        // Closing goes through dismiss(), which leads to onDismiss and so to the listener's
        // onDismiss.
        binding.ivClose.setOnClickListener((view) -> {
            dismiss();
        });

        // Only the inflated view is set, so the dialog has no title or buttons of its own.
        return new android.support.v7.app.AlertDialog.Builder(getContext())
                .setView(binding.getRoot())
                .create();
    }

    /**
     * Runs on every dismissal, whether from the close icon or from the system, after the base
     * class has done its own handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shareListener != null) {
            shareListener.onDismiss();
        }

    }

    public void setShareListener(ShareActionListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareActionListener {
        void onCircleClick();

        void onWechatClick();

        void onDingdingClick();

        void onQqClick();

        void onDismiss();
    }
}
