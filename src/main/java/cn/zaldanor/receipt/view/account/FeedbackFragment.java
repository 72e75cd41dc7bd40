/*
 * Wires the feedback screen. The bar's back action closes the activity and its right action sends,
 * while the four contact rows open an email composer, dial, or copy text. The reply address is
 * prefilled from the stored user. sendFeedback checks the message and the address, then observes
 * the LiveData from the injected AccountViewModel's leaveMessage and finishes the activity on
 * success. The contact strings are set as binding variables and repeated literally in the click
 * handlers, so a change must be made in both places.
 */
package cn.zaldanor.receipt.view.account;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.IntentUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.StringUtils;
import cn.zaldanor.receipt.databinding.FragmentFeedbackBinding;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;

import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.model.User;

/**
 * Sends a message with the address to answer it at, and lists the same contact rows as the about
 * screen.
 */
public class FeedbackFragment extends CommonDaggerFragment<FragmentFeedbackBinding> {

    /**
     * Filled by FeedbackFragment_MembersInjector and null until injection has run.
     */
    AccountViewModel viewModel;

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getBinding().bar.setOnBackClickListener(v -> getActivity().finish());
        getBinding().bar.setOnRightClickListener(v -> sendFeedback());

        // The contact details AboutUsFragment shows.
        getBinding().setEmail("contact@receipt-app.example");
        getBinding().setPhone("000-00000000");
        getBinding().setWechat("receipt_app_official");
        getBinding().setQq("100000001");

        getBinding().llEmail.setOnClickListener(v -> {
            SensorEvent.create("common_email").send();
            IntentUtils.sendEmail(getContext(), "contact@receipt-app.example", "", "");
        });
        getBinding().llPhone.setOnClickListener(v -> {
            SensorEvent.create("common_phone").send();
            IntentUtils.dialPhone(getContext(), "000-00000000");
        });
        getBinding().llWechat.setOnClickListener(v -> {
            SensorEvent.create("common_wechat").send();
            copy("receipt_app_official");
        });
        // Unlike the other three rows, this one sends no SensorEvent before acting.
        getBinding().llQq.setOnClickListener(v -> copy("100000001"));

        // Answers go to the stored email unless another address is typed.
        User user = PersistData.getUser();
        // With no stored user or an empty email, etConnect keeps whatever the layout gives it, and
        // the user has to type an address.
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            getBinding().etConnect.setText(user.getEmail());
        }
    }

    /**
     * Shared by the WeChat and QQ rows: puts the text on the clipboard through PalmUtils and
     * confirms with a toast.
     */
    private void copy(String text) {
        PalmUtils.copyToClipboard(getActivity(), text);
        ToastUtils.showToast(R.string.copied_successfully);
    }

    private void sendFeedback() {
        String content = getBinding().etFeedback.getText().toString().trim();
        String email = getBinding().etConnect.getText().toString().trim();
        // The content is checked before the address, so when both are wrong only the fill-content
        // toast shows, and nothing is sent until both checks pass.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.fill_content);
            return;
        }
        if (!StringUtils.isEmail(email)) {
            ToastUtils.showToast(R.string.account_invalid_email);
            return;
        }
        viewModel.leaveMessage(email, content).observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        ToastUtils.showToast(R.string.feedback_sent);
                        // The activity closes only on SUCCESS; on FAILED the typed text stays so
                        // the user can try again.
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
