/*
 * Builds the account page. It shows the user's avatar and name, and in debug builds the device id,
 * and it sends each menu row to its screen while logging analytics events. refreshUserInfo reads
 * the stored user and the visitor flag from PersistData. It runs once from initViews and again
 * whenever a login-state or user-info change message arrives, so the header stays current. The
 * visitor flag it caches decides whether tapping the account row opens login or the account
 * details.
 */
package cn.zaldanor.receipt.view.account;

import android.os.Bundle;
import android.text.TextUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.Constants;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.glide.CachedImage;
import cn.zaldanor.receipt.common.glide.GlideApp;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.IntentUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentAccountBinding;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.model.User;

public class AccountFragment extends CommonDaggerFragment<FragmentAccountBinding> {

    /**
     * This is cached by refreshUserInfo and read later by onAccountClicked.
     */
    private boolean isVisitor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshUserInfo();
        setClickListeners();
    }

    private void refreshUserInfo() {
        User user = PersistData.getUser();
        // With no stored flag, the user counts as a visitor. A visitor, or a missing user, is
        // shown as not logged in even when a stored user has a name.
        isVisitor = PersistData.getBoolean("__is_visitor", true);

        // 显示头像
        if (user == null || TextUtils.isEmpty(user.getAvatarUrl())) {
            // Reached when there is no stored user or the avatar URL is empty; otherwise Glide
            // loads the URL wrapped in CachedImage.
            getBinding().ivAccount.setImageResource(R.drawable.pic_person_photograph_logout);

        } else {
            GlideApp.with(getContext())
                    .load(new CachedImage(user.getAvatarUrl()))
                    .into(getBinding().ivAccount);
        }

        // 显示用户名
        getBinding().tvAccount.setText(isVisitor || user == null ? PalmUtils.getString(R.string.text_not_login) : user.getName());

        // 调试模式下显示调试信息
        if (Constants.DEBUG) {
            // Set only in debug builds; otherwise the view keeps what its layout gives it.
            getBinding().tvDebug.setText(AccountViewModel.getDeviceId());
        }
    }

    private void setClickListeners() {
        // 登录
        getBinding().llAccount.setOnClickListener(v -> onAccountClicked());

        // 分享
        getBinding().llShare.setOnClickListener(v ->
                ContainerActivity.startShare(this));
        getBinding().amiRate.setOnClickListener(v -> onRateClicked());
        getBinding().amiFeedback.setOnClickListener(v -> onFeedbackClicked());
        getBinding().amiAbout.setOnClickListener(v -> onAboutClicked());
        getBinding().amiCorporate.setOnClickListener(v -> onCorporateClicked());
        getBinding().amiSettings.setOnClickListener(v -> onSettingsClicked());

        // Both subscriptions rerun refreshUserInfo, so a login, logout or profile edit elsewhere
        // updates both the header and the cached visitor flag.
        subscribeEvent(RxMessage.LoginStateChangeMessage.class, m -> refreshUserInfo());
        subscribeEvent(RxMessage.UserInfoChangeMessage.class, m -> refreshUserInfo());
    }

    // 登录账号
    private void onAccountClicked() {
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Person_info_avatar);
        SensorEvent.create("mine_page").send();

        // Uses the flag from the last refresh, not a fresh read from storage.
        if (isVisitor) {
            LoginActivity.start(this);
        } else {
            ContainerActivity.startAccountInfo(this);
        }
    }

    // 评价
    private void onRateClicked() {
        IntentUtils.openAppInStore(getContext());
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Rate);
        SensorEvent.create("mine_evaluate").send();
    }

    private void onFeedbackClicked() {
        ContainerActivity.startFeedback(this);
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Feedback);
        SensorEvent.create("mine_feedback").send();
    }

    private void onAboutClicked() {
        ContainerActivity.startAboutUs(this);
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.About);
        SensorEvent.create("mine_about").send();
    }

    private void onCorporateClicked() {
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Corporate);
        SensorEvent.create("mine_cooperate").send();

        // Unlike the other rows, this one starts from the activity instead of the fragment.
        ContainerActivity.startCorporate(getActivity());
    }

    private void onSettingsClicked() {
        // Like share, settings sends no analytics event.
        ContainerActivity.startSettings(this);
    }
}
