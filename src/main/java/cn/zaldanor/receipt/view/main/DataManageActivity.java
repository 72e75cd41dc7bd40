/*
 * Runs the account removal screen: ticking an agreement box enables the confirm button, and
 * confirming switches to the cancelled layout and asks the server to clear the account. Two
 * LiveData flags drive the UI: agreeState for the checkbox and the button, and cancelState for
 * which layout shows and where back navigation goes. When the server reports the data cleared,
 * local data and the login are removed.
 */
package cn.zaldanor.receipt.view.main;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import receipt.app.core.common.utils.AccountUtils;
import receipt.app.core.ui.main.CancellationAgreementSpan;

import lib.receipt.api.model.user.ClearUserInfoMessage;
import com.zaldanor.commons.utils.ToastUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.util.LoginUtils;
import cn.zaldanor.receipt.databinding.ActivityDataManageBinding;
import cn.zaldanor.receipt.viewmodel.ClearUserInfoViewModel;

public class DataManageActivity extends CommonActivity<ActivityDataManageBinding> {

    public ActivityDataManageBinding binding = null;

    /**
     * Both flags start null and are set to false at the end of initView, after their observers
     * exist, so the observers draw the starting state.
     */
    public MutableLiveData<Boolean> agreeState = new MutableLiveData<>();
    public MutableLiveData<Boolean> cancelState = new MutableLiveData<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        ClearUserInfoViewModel viewModel = ViewModelProviders.of(this).get(ClearUserInfoViewModel.class);

        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.tb.setNavigationOnClickListener(v -> onBackPressed());

        binding.btConfirm.setOnClickListener(v -> {
            // The cancelled layout appears as soon as the button is tapped, before the request
            // answers.
            cancelState.setValue(true);
            viewModel.clearUserInfo().observe(this, resource -> {
                if (resource == null) return;
                switch (resource.status) {
                    case SUCCESS:
                        ClearUserInfoMessage user = resource.data;
                        // Local data and the login are cleared only when the server says the
                        // account is cleared; a success without that leaves them in place.
                        if (user.isCleared()) {
                            AccountUtils.clearLocalData(this);
                            LoginUtils.clearLogin();
                        }
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            });
        });

        binding.ivCheck.setOnClickListener(v -> {
            // Ignores taps made before the initial false value is set, since unboxing null would
            // throw.
            if(agreeState.getValue() == null) return;
            agreeState.setValue(!agreeState.getValue());
        });

        agreeState.observe(this, agree -> {
            binding.ivCheck.setImageResource(agree ? R.mipmap.ic_remove_account_checkbox_b : R.mipmap.ic_remove_account_checkbox_no);
            binding.btConfirm.setEnabled(agree);
            // The disabled button is drawn at half opacity.
            binding.btConfirm.setAlpha(agree ? 1f : 0.5f);
        });

        cancelState.observe(this, cancelled -> {
            binding.llMain.setVisibility(cancelled ? View.GONE : View.VISIBLE);
            binding.llCancelled.setVisibility(cancelled ? View.VISIBLE : View.GONE);
        });

        setupAgreementLink();

        agreeState.setValue(false);
        cancelState.setValue(false);
    }

    @Override
    public void onBackPressed() {
        // The toolbar arrow also ends up here, so after confirming, both routes open MainActivity
        // with CLEAR_TOP instead of simply closing this screen.
        if(cancelState.getValue()) {
            // 返回首页
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_manage;
    }


    public final void setupAgreementLink() {
        String raw = "同意《用户注销协议》";
        String link = "《用户注销协议》";
        // The link follows the two-character prefix, so startIndex is 2 and endIndex is 2 + 8 =
        // 10, the end of the string.
        int startIndex = raw.indexOf(link);
        int endIndex = startIndex + link.length();
        SpannableString spannableStr = new SpannableString(raw);
        spannableStr.setSpan(new CancellationAgreementSpan(this), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText(spannableStr);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
