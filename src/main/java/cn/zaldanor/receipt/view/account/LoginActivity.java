/*
 * Drives the login screen. Verify-code requests and phone login read the number through getPhone
 * and observe LiveData from the injected AccountViewModel. The WeChat, QQ and Weibo rows start an
 * authorization through UMengTools, whose success callback calls thirdLogin. Both routes meet in
 * finishLogin, which saves the returned user and session, posts a LoginStateChangeMessage and
 * closes the activity. Failures from the server or the platform only show a toast and leave the
 * screen open, and viewModel must be assigned before any click handler runs.
 */
package cn.zaldanor.receipt.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.common.util.LoginUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.ActivityLoginBinding;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;
import cn.zaldanor.umeng.ThirdPartyAuthListener;
import cn.zaldanor.umeng.UMengTools;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.enums.SnsType;
import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.API.model.UserSession;

/**
 * Logs in with a phone number and a verify code, or through WeChat, QQ or Weibo. A login replaces
 * the visitor session and closes the screen.
 */
public class LoginActivity extends CommonDaggerActivity<ActivityLoginBinding> {

    /**
     * Package-private so LoginActivity_MembersInjector can assign it before initView runs.
     */
    AccountViewModel viewModel;

    public static void start(Fragment fragment) {
        // Launched through the fragment with its context; no result is expected, and the screen
        // simply closes after a login.
        fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getBinding().tvGetVerifyCode.setOnClickListener(v -> requestVerifyCode());
        getBinding().btnLogin.setOnClickListener(v -> loginByPhone());
        getBinding().tvTerm.setOnClickListener(v -> ContainerActivity.startTermService(this));
        getBinding().llWeixin.setOnClickListener(v -> loginBySns(SnsType.WX));
        getBinding().llQq.setOnClickListener(v -> loginBySns(SnsType.QQ));
        getBinding().llWeibo.setOnClickListener(v -> loginBySns(SnsType.WB));
    }

    private String getPhone() {
        String phone = getBinding().etAccount.getText().toString().trim();
        // Same rule as in ChangePhoneFragment: empty input shows a toast but still returns "", and
        // each caller stops on it.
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
            // LOADING and a null resource are ignored; only SUCCESS and FAILED produce a toast.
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

    private void loginByPhone() {
        String phone = getPhone();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String verifyCode = getBinding().etPsd.getText().toString().trim();
        // Checked after the phone, so when both fields are empty only the phone prompt shows.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required, R.string.account_verify_code));
            return;
        }
        viewModel.login(phone, verifyCode).observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        // Phone login ends the same way as an SNS login: the reply's user and
                        // session both go to finishLogin.
                        finishLogin(resource.data.getUser(), resource.data.getUserSession());
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });
    }

    /**
     * WeChat signs in only through its app; QQ and Weibo fall back to their web pages.
     */
    private void loginBySns(SnsType snsType) {
        // The installed check applies only to WX, so QQ and WB start authorizing at once. For
        // example, without the WeChat app, tapping llWeixin shows not_installed_tips filled with
        // text_weixin and returns.
        if (snsType == SnsType.WX && !UMengTools.isAppInstalled(this, snsType)) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.not_installed_tips, R.string.text_weixin));
            return;
        }
        // The anonymous listener holds this activity and uses LoginActivity.this as the lifecycle
        // owner for the LiveData inside it.
        UMengTools.authorize(this, snsType, new ThirdPartyAuthListener() {
            @Override
            public void onAuthSuccess(SnsType type, String snsUserId, String accessToken, String info) {
                // thirdLogin hands its third argument on as the union id and its last as the
                // avatar URL; the platform gave neither.
                viewModel.thirdLogin(type, snsUserId, null, info, null, null).observe(LoginActivity.this, resource -> {
                    // Observed with the activity as owner, so the callback stops if the activity
                    // is destroyed before the reply arrives.
                    if (resource != null) {
                        switch (resource.status) {
                            case SUCCESS:
                                assert resource.data != null;
                                finishLogin(resource.data.getUser(), resource.data.getUserSession());
                                break;
                            case FAILED:
                                ToastUtils.showToast(resource.message);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onAuthError(SnsType type, Throwable t) {
                // Shows the throwable's own message and leaves the screen open, so another
                // platform or the phone can be tried.
                ToastUtils.showToast(t.getMessage());
            }

            @Override
            public void onCancel(SnsType type) {
                // A cancel at the platform shows a toast, sends nothing to the server and leaves
                // the screen open.
                ToastUtils.showToast(R.string.canceled_third_part_login);
            }
        });
    }

    /**
     * Saved the way LoginUtils saves every login, then announced, so screens reload for this user.
     */
    private void finishLogin(User user, UserSession userSession) {
        // Called with false as the third argument on every login route in this class.
        LoginUtils.saveLogin(user, userSession, false);
        // Saving comes first, so any listener reacting to this event already finds the new login
        // stored.
        postEvent(new RxMessage.LoginStateChangeMessage());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to UMengTools after the superclass, so
        // results from the authorization screens that loginBySns opened reach it.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }
}
