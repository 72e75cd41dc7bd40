/*
 * Shows a notice that cannot be cancelled, saying the privacy policy changed, and reports the
 * user's choice. onCreateDialog inflates the layout into binding, wires agree and disagree, then
 * calls setupContent, which fills the text and needs binding already set. Each button calls its
 * listener method before dismissing. onDismiss then reports onDismiss, so a tap produces two
 * callbacks in that order.
 */
package cn.zaldanor.receipt.view.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import receipt.app.core.ui.main.NoticePrivacyPolicySpan;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.DialogPrivacyUpdatedBinding;

public class PrivacyUpdatedDialog extends DialogFragment {

    public PrivacyUpdateListener listener;

    public DialogPrivacyUpdatedBinding binding;

    public static PrivacyUpdatedDialog newInstance(PrivacyUpdateListener listener) {
        Bundle args = new Bundle();
        PrivacyUpdatedDialog fragment = new PrivacyUpdatedDialog();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public final void setListener(PrivacyUpdateListener listener) {
        this.listener = listener;
    }

    public final void setupContent() {
        // Back presses and outside taps cannot close the dialog, so the user must pick agree or
        // disagree.
        setCancelable(false);

        String content = "感谢您信任并使用我们的产品。我们依据最新的法律法规、监管政策要求，更新了《隐私政策》，特向您推送本提示，请仔细阅读并充分理解相关条款。\n" +
                "您点击【同意】，即表示您已阅读并同意《隐私政策》的条款内容；\n" +
                "如您点击【不同意】，将可能导致无法继续使用我们的产品和服务。";
        SpannableString spannableString = new SpannableString(content);
        String test = "《隐私政策》";
        // The title occurs twice in the text. lastIndexOf picks the second occurrence, and the
        // span covers exactly its characters, brackets included.
        int position = content.lastIndexOf(test);
        // Make the policy title clickable
        spannableString.setSpan(new NoticePrivacyPolicySpan(getActivity()),
                position, position + test.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvDetail.setText(spannableString);
        // LinkMovementMethod is what lets taps on the text reach the clickable span; without it
        // the span would render but not respond.
        binding.tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_privacy_updated, null, false);
        binding.tvAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
            dismiss();
        });
        binding.tvDisagree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisagree();
            }
            dismiss();
        });

        setupContent();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(binding.getRoot());
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface PrivacyUpdateListener {

        void onAgree();

        void onDisagree();

        void onDismiss();
    }
}
