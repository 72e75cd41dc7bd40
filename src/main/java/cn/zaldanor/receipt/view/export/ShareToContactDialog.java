/*
 * Builds a send dialog titled with a contact name from its arguments, where the user types a short
 * memo and then either cancels or sends it. newInstance is the intended way to create it, since it
 * stores the name under the key that onCreateDialog reads and attaches the listener. A send with
 * non-empty text dismisses the dialog and hands the trimmed memo to onSend. Every dismissal,
 * including the one after a send, also reaches the listener's onDismiss.
 */
package cn.zaldanor.receipt.view.export;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.zaldanor.commons.utils.ToastUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.DialogShareToContactBinding;

public class ShareToContactDialog extends DialogFragment {
    /**
     * Held only in this field and not in the arguments, so every callback checks it for null
     * first.
     */
    public ContactShareListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogShareToContactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_share_to_contact, null, false);
        final String name = (String) getArguments().get("__arg_contact_name");
        final String title = getString(R.string.sendDocumentTo) + name;
        binding.tvTitle.setText(title);
        // The number 12 fills the format argument of the hint string resource.
        binding.etMemo.setHint(getString(R.string.lim_desc_input, 12));
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        binding.tvSend.setOnClickListener(v -> {
            String memo = binding.etMemo.getText().toString().trim();
            // Whitespace-only input trims to length 0, so it shows a toast and keeps the dialog
            // open for another try.
            if (memo.length() == 0) {
                ToastUtils.showToast(R.string.fill_content);
            } else {
                dismiss();
                if (listener != null) {
                    listener.onSend(memo);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        return builder.create();
    }

    public static ShareToContactDialog newInstance(String name, ContactShareListener listener) {
        ShareToContactDialog dialog = new ShareToContactDialog();
        Bundle bundle = new Bundle();
        bundle.putString("__arg_contact_name", name);
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setListener(ContactShareListener listener) {
        this.listener = listener;
    }

    public interface ContactShareListener {
        void onSend(String memo);
        void onDismiss();
    }
}
