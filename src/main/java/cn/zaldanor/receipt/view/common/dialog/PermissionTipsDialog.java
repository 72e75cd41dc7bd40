/*
 * Explains a runtime permission before it is requested and lets the caller continue through
 * onAgree. showIfPermissionMissing checks the permission and either shows this fragment or calls
 * onAgree at once. The message travels in the arguments under "message", while the listener sits
 * in a field. onCreateDialog inflates the layout into binding, wires the two buttons, then calls
 * setupContent, which needs binding already set. Agree reports to the listener and then dismisses,
 * while disagree only dismisses with no callback.
 */
package cn.zaldanor.receipt.view.common.dialog;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.LayoutPermissionTipsBinding;

public class PermissionTipsDialog extends DialogFragment {

    public PermissionTipsListener listener;

    public LayoutPermissionTipsBinding binding;

    public static PermissionTipsDialog newInstance(String message, PermissionTipsListener listener) {
        Bundle args = new Bundle();
        args.putString("message", message);
        PermissionTipsDialog fragment = new PermissionTipsDialog();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public final void setListener(PermissionTipsListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after binding is inflated. Turning off cancelable means back presses and outside
     * taps cannot close the dialog, so only the two buttons do. A missing arguments bundle shows
     * empty text.
     */
    public final void setupContent() {
        setCancelable(false);
        Bundle args = this.getArguments();
        String message = null == args ? "" : args.getString("message");
        binding.tvDetail.setText(message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_permission_tips, null, false);
        binding.tvAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
            dismiss();
        });
        binding.tvDisagree.setOnClickListener(v -> dismiss());

        setupContent();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        // Clears the window background so only the layout's own shape shows around the content.
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        return dialog;
    }

    // Shows the tips only while the permission is missing; otherwise continues right away.
    public static void showIfPermissionMissing(FragmentActivity activity, String permission, String message, PermissionTipsListener listener) {
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, permission)) {
            PermissionTipsDialog.newInstance(message, listener).show(activity.getSupportFragmentManager(), "permission_tips");
        } else {
            // Unlike the dialog's click handler, this path calls the listener without a null
            // check, so the caller must pass one.
            listener.onAgree();
        }
    }

    public interface PermissionTipsListener {

        void onAgree();
    }
}
