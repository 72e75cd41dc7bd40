package cn.zaldanor.receipt.view.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.Constants;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.util.StringUtils;
import cn.zaldanor.receipt.common.widget.MailBoxAssociateTokenizer;
import cn.zaldanor.receipt.databinding.FragmentChangeEmailBinding;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;

import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.model.User;

import java.util.HashSet;
import java.util.Set;

/**
 * Edits the user's email. It is pre-filled from the argument or, when that is empty, from the
 * saved user.
 */
public class ChangeEmailFragment extends CommonDaggerFragment<FragmentChangeEmailBinding> {

    /**
     * Filled by ChangeEmailFragment_MembersInjector and null until injection has run.
     */
    AccountViewModel viewModel;

    /**
     * email may be null or empty, and initViews then uses the saved user's address.
     */
    public static ChangeEmailFragment newInstance(boolean showRateAppDialog, String email) {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("__extra_key_show_rate_app_dialog", showRateAppDialog);
        bundle.putString("__extra_default_email_address", email);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_email;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 邮箱地址
        String email = getArguments().getString("__extra_default_email_address");
        User user = PersistData.getUser();
        assert user != null;
        // An empty or null argument is replaced by the stored email, which needs a saved user.
        email = TextUtils.isEmpty(email) ? user.getEmail() : email;

        // 初始化邮箱地址联想下拉框
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(),
                R.layout.item_drop_list, Constants.EMAIL_DOMAINS);
        // The tokenizer and adapter offer domain completions from Constants.EMAIL_DOMAINS as the
        // address is typed.
        MailBoxAssociateTokenizer mMailBoxAssociateTokenizer = new MailBoxAssociateTokenizer();
        getBinding().etEmail.setAdapter(arrayAdapter);
        getBinding().etEmail.setTokenizer(mMailBoxAssociateTokenizer);
        getBinding().etEmail.setText(email);

        // 顶部栏
        getBinding().ntb.setOnLeftClickListener(v -> getActivity().finish());
        getBinding().ntb.setOnRightClickListener(v -> {
            String currentEmail = getBinding().etEmail.getText().toString();
            // An invalid address only shows a toast, and no request is sent.
            if (!StringUtils.isEmail(currentEmail)) {
                ToastUtils.showToast(R.string.account_invalid_email);
                return;
            }
            updateEmail(currentEmail);
        });
    }

    private void updateEmail(String email) {
        // Only the email is set. The other eight arguments go as null.
        viewModel.updateUserInfo(null, null, null,
                null, email, null, null, null, null).observe(this, r -> {
            // Null results are dropped, and LOADING reaches neither branch below.
            if (r == null) {
                return;
            }

            switch (r.status) {
                case SUCCESS:
                    // 保留历史填写的邮箱地址（成功）
                    Set<String> emails = PersistData.getStringSet("__key_input_email_addresses", new HashSet<>());
                    if (!TextUtils.isEmpty(email)) {
                        emails.add(email);
                    }
                    PersistData.putStringSet("__key_input_email_addresses", emails);

                    // 更新当前用户信息中的邮箱地址
                    assert r.data != null;
                    User user = r.data.getUser();
                    // Replacing the stored user with the server's copy lets other screens read the
                    // new email.
                    PersistData.setUser(user);

                    ToastUtils.showToast(R.string.updated_successfully);
                    finishWithResult();
                    break;
                case FAILED:
                    ToastUtils.showToast(r.message);
                    break;
            }
        });
    }

    private void finishWithResult() {
        // No extras are carried, so callers learn of the change only from RESULT_OK.
        Intent result = new Intent();
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
