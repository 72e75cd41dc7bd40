/*
 * Wires the back, get-code and confirm clicks. Both requests read the number through getPhone,
 * call the injected AccountViewModel and observe the LiveData it returns, with this fragment as
 * the lifecycle owner. When the submit succeeds, the returned user replaces the stored one, a
 * UserInfoChangeMessage goes out, and the activity finishes with RESULT_OK. Failures only show the
 * server's message. viewModel must be injected before any click reaches these handlers.
 */
package cn.zaldanor.receipt.view.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentChangePhoneBinding;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;

/**
 * Binds a phone number to the account once a verify code sent to it is entered, then returns
 * RESULT_OK.
 */
public class ChangePhoneFragment extends CommonDaggerFragment<FragmentChangePhoneBinding> {

    /**
     * Filled by ChangePhoneFragment_MembersInjector and null until injection has run.
     */
    AccountViewModel viewModel;

    public static ChangePhoneFragment newInstance() {
        Bundle args = new Bundle();
        ChangePhoneFragment fragment = new ChangePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Back closes the whole host activity without setting a result, so the caller sees the
        // default RESULT_CANCELED.
        getBinding().ntb.setOnBackClickListener(v -> getActivity().finish());
        getBinding().tvGetVerifyCode.setOnClickListener(v -> requestVerifyCode());
        getBinding().btnConfirm.setOnClickListener(v -> bindPhone());
    }

    private String getPhone() {
        String phone = getBinding().etPhone.getText().toString().trim();
        // A blank entry, for example three spaces trimmed to "", shows the toast but still returns
        // "", so each caller checks again and stops.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required, R.string.account_phone));
        }
        return phone;
    }

    private void requestVerifyCode() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        viewModel.getVerifyCode(phone).observe(this, resource -> {
            // Only SUCCESS and FAILED are handled; a LOADING state or a null resource changes
            // nothing on screen.
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        ToastUtils.showToast(R.string.verify_code_sent);
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });
    }

    private void bindPhone() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String verifyCode = getBinding().etVerifyCode.getText().toString().trim();
        // The code is checked after the phone, so when both fields are empty only the phone toast
        // appears.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required, R.string.account_verify_code));
            return;
        }
        // Only the phone and its verify code are set; the other arguments go as null.
        viewModel.updateUserInfo(null, null, null, null,
                null, phone, verifyCode, null, null).observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        // The user from the reply is stored before the event is posted, so
                        // listeners that read PersistData find the updated user.
                        PersistData.setUser(resource.data.getUser());
                        postEvent(new RxMessage.UserInfoChangeMessage());
                        ToastUtils.showToast(R.string.updated_successfully);
                        // The result has to be set before finish for the calling screen to receive
                        // RESULT_OK.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });
    }
}
