/*
 * Shows and edits the stored user's profile: avatar, nickname, phone, WeChat binding and logout.
 * refreshProfile fills every row from the user in PersistData, and each successful server update
 * stores the returned user and then calls refreshProfile again. An avatar change runs from a
 * bottom-sheet pick through onActivityResult and AttachmentHelper into onAttachSuccess, then to
 * compressAvatar and uploadAvatar. WeChat binding runs UMeng authorization, fetches the WeChat
 * profile, then sends the IDs along with any name or avatar the account lacks. When logout
 * succeeds, or fails with an auth error, local login is cleared, a visitor login is made and the
 * activity is finished.
 */
package cn.zaldanor.receipt.view.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.activity.BaseActivity;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.glide.CachedImage;
import cn.zaldanor.receipt.common.glide.GlideApp;
import cn.zaldanor.receipt.common.listener.DefaultCompressListener;
import cn.zaldanor.receipt.common.listener.OnAttachingFileListener;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.AttachmentHelper;
import cn.zaldanor.receipt.common.util.ErrorHandler;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.FileHelper;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.LoginUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PermissionUtils;
import cn.zaldanor.receipt.databinding.FragmentPersonInfoBinding;
import cn.zaldanor.receipt.model.Attachment;
import cn.zaldanor.receipt.model.wxinfo.WXUserInfo;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.common.dialog.EditDialog;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;
import cn.zaldanor.umeng.ThirdPartyAuthListener;
import cn.zaldanor.umeng.UMengTools;

import com.zaldanor.commons.compressor.Luban;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.kennyc.bottomsheet.menu.BottomSheetMenu;
import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.API.enums.SnsType;
import com.test.generatedAPI.API.model.User;

import java.io.File;

public class PersonInfoFragment extends CommonDaggerFragment<FragmentPersonInfoBinding> implements OnAttachingFileListener {

    /**
     * Set by PersonInfoFragment_MembersInjector.injectViewModel. Every server call below goes
     * through it, so it must be set before any row is clicked.
     */
    AccountViewModel viewModel;
    /**
     * Re-read from the "__is_visitor" flag on every refreshProfile, and true when the flag is
     * missing. While it is true, the phone and WeChat rows open LoginActivity instead of editing
     * anything.
     */
    private boolean isVisitor;

    public static PersonInfoFragment newInstance() {
        Bundle args = new Bundle();
        PersonInfoFragment fragment = new PersonInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Passing true makes the first fill load the avatar from its URL. Later refreshes after
        // text-only changes pass false to skip that load.
        refreshProfile(true);
        bindListeners();
        SensorEvent.create("myInformation_page").send();
    }

    private void refreshProfile(boolean refreshAvatar) {
        User user = PersistData.getUser();
        isVisitor = PersistData.getBoolean("__is_visitor", true);
        // With no user or an empty avatar URL the placeholder drawable is shown, whatever
        // refreshAvatar is.
        if (user == null || TextUtils.isEmpty(user.getAvatarUrl())) {
            getBinding().ivAvatar.setImageResource(R.drawable.pic_person_photograph_logout);
        } else {
            // When refreshAvatar is false, the image already shown is left in place. This avoids a
            // reload after nickname or request-code refreshes.
            if (refreshAvatar)
                GlideApp.with(getContext()).load(new CachedImage(user.getAvatarUrl()))
                        .into(getBinding().ivAvatar);
        }

        // A missing user leaves both footers as empty strings rather than null.
        getBinding().amiName.setFooter(user == null ? "" : user.getName());
        getBinding().amiPhone.setFooter(user == null ? "" : user.getPhone());
        // The row shows not-bound only when there is no user or the SnsType equals None; any other
        // value shows bound.
        getBinding().amiWechat.setFooter(user == null || user.getSnsType() == SnsType.None ?
                PalmUtils.getString(R.string.not_binding) : PalmUtils.getString(R.string.bound));
    }

    private void bindListeners() {
        // The lambda calls getActivity().onBackPressed() directly, so it relies on the fragment
        // being attached when the bar is tapped.
        getBinding().bar.setOnBackClickListener(v -> getActivity().onBackPressed());
        getBinding().rlAvatar.setOnClickListener(v -> onAvatarClick());
        getBinding().amiName.setOnClickListener(v -> onNickNameClick());
        getBinding().amiPhone.setOnClickListener(v -> onPhoneClick());
        getBinding().amiWechat.setOnClickListener(v -> onWechatClick());
        getBinding().llOut.setOnClickListener(v -> logout());
    }

    private void onAvatarClick() {
        if (getActivity() != null) {
            // showAvatarPicker runs as the permission callback. The two analytics events below are
            // sent straight after the request call and do not wait for the grant.
            PermissionUtils.requestCameraPermission((BaseActivity) getActivity(), this::showAvatarPicker);
            EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Person_info_avatar);
            SensorEvent.create("myInformation_avatar").send();
        }
    }

    private void showAvatarPicker() {
        final BottomSheetMenu menu = new BottomSheetMenu(getContext());
        new MenuInflater(getContext()).inflate(R.menu.menu_pick_avatar, menu);
        // Each menu item hands this fragment to AttachmentHelper as the host. The capture or pick
        // result therefore returns through this fragment's onActivityResult.
        new BottomSheet.Builder(getActivity()).setStyle(R.style.BottomSheet)
                .setMenu(menu)
                .setTitle(R.string.account_avatar_pick)
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetShown(BottomSheet bottomSheet, Object o) {

                    }

                    @Override
                    public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem menuItem, Object o) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_capture: {
                                AttachmentHelper.takePhoto(PersonInfoFragment.this);
                                break;
                            }
                            case R.id.action_from_album: {
                                AttachmentHelper.pickFile(PersonInfoFragment.this);
                                break;
                            }
                            default:
                                // ignored
                        }
                    }

                    @Override
                    public void onSheetDismissed(BottomSheet bottomSheet, Object o, int i) {

                    }
                })
                .show();
    }

    private void uploadAvatar(File avatar) {
        // Only the eighth argument, the compressed avatar File, is set; the other fields are null.
        // Failures are not reported to the user, because only SUCCESS is handled.
        viewModel.updateUserInfo(null, null, null, null,
                null, null, null,
                avatar, null)
                .observe(this, listResource -> {
                    if (listResource != null) {
                        switch (listResource.status) {
                            case SUCCESS: {
                                // The change message is posted before the user is stored. Code
                                // that reacts to the message at once and reads PersistData may
                                // still see the old user.
                                postEvent(new RxMessage.UserInfoChangeMessage());
                                assert listResource.data != null;
                                PersistData.setUser(listResource.data.getUser());
                                // true here, so the new avatar URL from the returned user is
                                // loaded into the image view.
                                refreshProfile(true);
                                ToastUtils.showToast(R.string.updated_successfully);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Asks for a new nickname, capped at 20 characters. An empty entry only shows a toast. The
     * confirmed value is read from text, not editText.
     */
    private void onNickNameClick() {
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Person_info_nick_name);
        SensorEvent.create("myInformation_nickname").send();
        User user = PersistData.getUser();
        assert getFragmentManager() != null;
        assert user != null;
        new EditDialog.Builder()
                .setConfirmListener((dialog, editText, text) -> {
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast(R.string.name_is_empty);
                    } else {
                        updateNickName(text);
                    }
                })
                .setMaxLength(20)
                .setTitle(PalmUtils.getString(R.string.input_user_name))
                .create().show(getFragmentManager(), "EDIT_DIALOG");
    }

    private void updateNickName(String nickName) {
        // Only the first argument, the nickname, is sent. Every other field, including the avatar,
        // is null.
        viewModel.updateUserInfo(nickName, null, null, null,
                null, null, null,
                null, null)
                .observe(this, listResource -> {
                    if (listResource != null) {
                        switch (listResource.status) {
                            case SUCCESS:
                                postEvent(new RxMessage.UserInfoChangeMessage());
                                assert listResource.data != null;
                                PersistData.setUser(listResource.data.getUser());
                                // false, because the avatar did not change and reloading it would
                                // only repeat the image load.
                                refreshProfile(false);
                                ToastUtils.showToast(R.string.updated_successfully);
                                break;
                            default:
                        }
                    }
                });
    }

    private void onPhoneClick() {
        SensorEvent.create("myInformation_phone").send();
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Person_info_phone);

        // A visitor is sent to log in first. A signed-in user with a stored phone only gets a
        // toast, and one without a phone is sent to bind one.
        if (isVisitor) {
            LoginActivity.start(this);
        } else {
            User user = PersistData.getUser();
            if (user != null && !TextUtils.isEmpty(user.getPhone())) {
                ToastUtils.showToast(R.string.unable_to_change_phone);
            } else {
                ContainerActivity.startBindPhone(this);
            }
        }
    }

    private void onWechatClick() {
        SensorEvent.create("myInformation_wechat").send();

        if (isVisitor) {
            LoginActivity.start(this);
        } else {
            // If the WeChat app is missing, a formatted not-installed toast is shown and
            // authorization is never started.
            if (UMengTools.isAppInstalled(getActivity(), SnsType.WX)) {
                User user = PersistData.getUser();
                if (user != null) {
                    // A null SnsType and SnsType.None both count as unbound. Only then does
                    // authorization start; any other value gets the cannot-change toast.
                    if (user.getSnsType() == null || user.getSnsType() == SnsType.None) {
                        authorizeThirdParty(SnsType.WX);
                        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Person_info_wx);
                    } else {
                        ToastUtils.showToast(R.string.unable_to_change_weixin);
                    }
                } else {
                    ToastUtils.showToast("user is null");
                }
            } else {
                ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.not_installed_tips, R.string.text_weixin));
            }
        }
    }

    private void authorizeThirdParty(SnsType type) {
        // On success the SNS user ID and access token go to bindSnsAccount; the info string is not
        // used. An error shows the throwable's message, and cancel shows a fixed toast.
        UMengTools.authorize(getActivity(), type, new ThirdPartyAuthListener() {
            @Override
            public void onAuthSuccess(SnsType snsType, String snsUserId, String accessToken, String info) {
                bindSnsAccount(snsType, snsUserId, accessToken);
            }

            @Override
            public void onAuthError(SnsType snsType, Throwable t) {
                ToastUtils.showToast(t.getMessage());
            }

            @Override
            public void onCancel(SnsType snsType) {
                ToastUtils.showToast(R.string.canceled_third_part_login);
            }
        });
    }

    private void bindSnsAccount(final SnsType snsType, String snsUserId, String accessToken) {
        // The access token and SNS user ID are exchanged for the WeChat profile. Its union ID,
        // nickname and head-image URL are then passed to updateBoundAccount together with the
        // original SNS user ID.
        viewModel.fetchWxUserInfo(accessToken, snsUserId)
                .observe(this, wxUserInfoResource -> {
                    if (wxUserInfoResource != null) {
                        switch (wxUserInfoResource.status) {
                            case SUCCESS: {
                                WXUserInfo data = wxUserInfoResource.data;
                                assert data != null;
                                LogUtils.logDebug(data);
                                updateBoundAccount(snsType, snsUserId, data.getUnionid(), data.getNickname(), data.getHeadimgurl());
                                break;
                            }
                            case FAILED:
                                // errorCode is read as an error code when present and mapped
                                // through ErrorCodes; otherwise the raw message is shown.
                                Long code = wxUserInfoResource.getErrorCode();
                                if (code != null) {
                                    ToastUtils.showToast(ErrorHandler.getMessage(ErrorCodes.fromValue(code.intValue())));
                                } else {
                                    ToastUtils.showToast(wxUserInfoResource.message);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Reads the stored user and asserts it is present, so it must run while a user is saved.
     */
    private void updateBoundAccount(final SnsType snsType, String snsUserId, String wxUnionId, String nickname, String avatarUrl) {
        User user = PersistData.getUser();
        assert user != null;

        // Fields the user already has are never overwritten. For example, a user named "A" with an
        // avatar sends name null and avatar null, so only the SNS type and IDs are sent.
        String name = null;
        if (TextUtils.isEmpty(user.getName())) {
            name = nickname;
        }
        // The variable has no initializer and is assigned exactly once on each branch. That keeps
        // it effectively final, which the lambda below needs in order to capture it.
        boolean downloadNeeded;
        String avatar = null;
        if (TextUtils.isEmpty(user.getAvatarUrl())) {
            downloadNeeded = true;
            avatar = avatarUrl;
        } else {
            downloadNeeded = false;
        }

        // Unlike uploadAvatar, which passes a File as the eighth argument, this call passes the
        // avatar as a URL string in the last argument.
        viewModel.updateUserInfo(name, snsType, snsUserId, wxUnionId,
                null, null, null, null, avatar)
                .observe(this, listResource -> {
                    if (listResource != null) {
                        switch (listResource.status) {
                            case SUCCESS:
                                assert listResource.data != null;
                                PersistData.setUser(listResource.data.getUser());
                                // The avatar is reloaded only when it was empty before, because
                                // only then could the server have taken the WeChat image.
                                refreshProfile(downloadNeeded);
                                ToastUtils.showToast(R.string.updated_successfully);
                                break;
                            case FAILED:
                                ToastUtils.showToast(listResource.message);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void logout() {
        viewModel.logout()
                .observe(this, resource -> {
                    if (resource != null) {
                        switch (resource.status) {
                            case SUCCESS:
                                finishLogout();
                                break;
                            case FAILED:
                                LogUtils.logError(resource.message);
                                // With an error code, its mapped message is shown. With no code,
                                // the raw message is shown and the user stays logged in locally.
                                Long code = resource.getErrorCode();
                                if (code != null) {
                                    ErrorCodes errorCode = ErrorCodes.fromValue(code.intValue());
                                    ToastUtils.showToast(ErrorHandler.getMessage(errorCode));
                                    if (errorCode == ErrorCodes.ERROR_AUTH_FAIL) {
                                        // Session is no longer valid, finish logging out locally
                                        finishLogout();
                                    }
                                } else {
                                    ToastUtils.showToast(resource.message);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void finishLogout() {
        // unbindWechat reads the stored user's SnsType, so it is called before
        // LoginUtils.clearLogin touches the login state.
        unbindWechat();
        LoginUtils.clearLogin();
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Person_info_logout);
        SensorEvent.create("myInformation_logout").send();
        loginAsVisitor();
    }


    private void unbindWechat() {
        User user = PersistData.getUser();
        // Only a WX-bound account has its UMeng authorization deleted. Other SNS types are left
        // alone.
        if (user != null && user.getSnsType() == SnsType.WX) {
            UMengTools.deleteAuth(getActivity(), SnsType.WX);
        }
    }

    /**
     * Public so it can be called from outside this fragment. The observer is tied to this
     * fragment, so the result is only handled while the fragment's lifecycle allows it.
     */
    public void loginAsVisitor() {
        viewModel.visitorLoginRequest()
                .observe(this, visitorLoginMessageResource -> {
                    if (visitorLoginMessageResource != null) {
                        switch (visitorLoginMessageResource.status) {
                            case SUCCESS:
                                assert visitorLoginMessageResource.data != null;
                                // The visitor user and session are saved with the third argument
                                // set to true. The login-change message is then posted so other
                                // screens can react.
                                LoginUtils.saveLogin(visitorLoginMessageResource.data.getUser(),
                                        visitorLoginMessageResource.data.getUserSession(), true);
                                postEvent(new RxMessage.LoginStateChangeMessage());

                                EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Login_visitor);
                                // The activity is finished only after the visitor login succeeds.
                                // On failure the screen stays open with a toast.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                                break;
                            case FAILED:
                                ToastUtils.showToast(visitorLoginMessageResource.message);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored completely. On RESULT_OK every result first goes
        // to AttachmentHelper, which may call back onAttachSuccess or onAttachError on this
        // fragment.
        if (resultCode == Activity.RESULT_OK) {
            AttachmentHelper.handleActivityResult(this, requestCode, data);
            switch (requestCode) {
                // Request codes 18 and 19 only re-read the stored user, without reloading the
                // avatar image.
                case 18:
                case 19: {
                    refreshProfile(false);
                    break;
                }
                default:
                    // ignored
            }
        }
    }

    @Override
    public void onAttachError(Attachment attachment) {
        ToastUtils.showToast(R.string.text_failed_to_save_file);
    }

    @Override
    public void onAttachSuccess(Attachment attachment) {
        // An attachment that fails AttachmentHelper's check gets the same save-failure toast as
        // onAttachError, and nothing is uploaded.
        if (AttachmentHelper.isValidAttachment(attachment)) {
            compressAvatar(new File(attachment.getPath()));
        } else {
            ToastUtils.showToast(R.string.text_failed_to_save_file);
        }
    }

    private void compressAvatar(final File avatar) {
        // Compressed output is written into the original file's own directory. The success
        // callback uploads whatever file it is given.
        Luban.with(getContext())
                .load(avatar)
                .ignoreBy(50)
                .setTargetDir(avatar.getParent())
                .setCompressListener(new DefaultCompressListener() {
                    @Override
                    public void onSuccess(File compressed) {
                        // 50 * 1024 is 51200 bytes. For example, a 200 KB photo (204800 bytes) is
                        // deleted after compression, but a 30 KB one is kept.
                        if (avatar.length() > 50 * 1024) {
                            // delete the original file when it is larger than 50 KB
                            FileHelper.deletePath(ReceiptApp.getInstance(), avatar.getPath());
                        }
                        uploadAvatar(compressed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                })
                .launch();
    }
}
