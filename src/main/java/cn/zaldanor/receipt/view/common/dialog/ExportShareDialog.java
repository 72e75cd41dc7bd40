/*
 * Shows a dialog with share-channel buttons and a close icon, and forwards each tap to one
 * listener. The listener is set by newInstance and is not stored in the arguments bundle. Tapping
 * a channel does not close the dialog, but onDismiss tells the listener however the dialog closes.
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
import cn.zaldanor.receipt.databinding.DialogExportShareBinding;

public class ExportShareDialog extends DialogFragment {

    private OnShareChannelClickListener listener;

    public static ExportShareDialog newInstance(OnShareChannelClickListener listener){
        Bundle bundle = new Bundle();
        ExportShareDialog dialog = new ExportShareDialog();
        // The bundle is empty, and the listener lives only in the field.
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogExportShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_export_share, null, false);
        // Each channel handler is ignored while no listener is set.
        binding.llCircle.setOnClickListener(view -> {
            if(listener != null) {
                listener.onCircleClick();
            }
        });

        binding.llWechat.setOnClickListener(view -> {
            if(listener != null) {
                listener.onWechatClick();
            }
        });

        binding.llDingding.setOnClickListener(view -> {
            if(listener != null) {
                listener.onDingdingClick();
            }
        });

        binding.llQq.setOnClickListener(view->{
            if(listener != null) {
                listener.onQqClick();
            }
        });

        // Closing here goes through onDismiss, so the listener's onDismiss is called as well.
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });

        return new AlertDialog.Builder(getContext())
                .setView(binding.getRoot())
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener != null) {
            listener.onDismiss();
        }
    }

    public void setListener(OnShareChannelClickListener listener) {
        this.listener = listener;
    }

    public interface OnShareChannelClickListener{
        void onDismiss();

        void onCircleClick();

        void onWechatClick();

        void onDingdingClick();

        void onQqClick();
    }
}
