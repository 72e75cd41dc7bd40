/*
 * A dialog with WeChat, QQ and close buttons. It forwards the two share taps, and every dismissal,
 * to a Listener. The listener is passed through newInstance and held in a plain field, not in the
 * arguments. A dialog re-created by the framework therefore has no listener, and the null checks
 * turn its taps into no-ops.
 */
package cn.zaldanor.receipt.view.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.DialogInviteContactBinding;

public class InviteContactDialog extends DialogFragment {

    public interface Listener {
        void onWechatClick();

        void onDismissed();

        void onQqClick();
    }

    /**
     * May be null. Every callback checks it before use.
     */
    public Listener listener;

    public static InviteContactDialog newInstance(Listener listener) {
        Bundle args = new Bundle();
        InviteContactDialog fragment = new InviteContactDialog();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent, because the AlertDialog built below supplies the container
        // through setView.
        DialogInviteContactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_invite_contact, null, false);
        binding.llWechat.setOnClickListener(v -> {
            if (null != listener) {
                listener.onWechatClick();
            }
        });
        binding.llQq.setOnClickListener(v -> {
            if (null != listener) {
                listener.onQqClick();
            }
        });
        // Closing goes through dismiss(), which then reaches onDismiss and so still notifies the
        // listener.
        binding.ivClose.setOnClickListener(view -> dismiss());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(binding.getRoot());
        return builder.create();
    }

    /**
     * Runs on every dismissal, whether from the close button, a back press, an outside tap or a
     * dismiss() call, so onDismissed can fire even when no share was chosen.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != listener) {
            listener.onDismissed();
        }
    }
}
