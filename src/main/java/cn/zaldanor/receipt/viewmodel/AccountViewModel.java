/*
 * Account-related server calls for the UI: visitor login, phone login, verification codes,
 * third-party login, logout, profile and device-id updates, feedback messages, client version
 * checks and a WeChat user-info fetch. Most calls build a generated API message and hand it to
 * BaseViewModel, either through request, which returns a LiveData per call, or requestInto, which
 * writes into a LiveData field held here so several observers can share one result. The shared
 * fields are created lazily by their getters, so a getter must run before the matching action
 * method. The WeChat fetch goes through the injected WXInfoService with RxJava instead of the base
 * helpers. The device id sent with login messages always comes from local storage through
 * PersistData.
 */
package cn.zaldanor.receipt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Build;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.wxinfo.WXInfoService;
import cn.zaldanor.receipt.model.wxinfo.WXUserInfo;
import cn.zaldanor.receipt.viewmodel.base.BaseViewModel;

import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.config.CheckClientVersionMessage;
import com.test.generatedAPI.API.contact.LeaveMessageMessage;
import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.enums.GenderType;
import com.test.generatedAPI.API.enums.SnsType;
import com.test.generatedAPI.API.user.GetVerifyCodeMessage;
import com.test.generatedAPI.API.user.LoginMessage;
import com.test.generatedAPI.API.user.LogoutMessage;
import com.test.generatedAPI.API.user.ThirdLoginMessage;
import com.test.generatedAPI.API.user.UpdateDeviceIdMessage;
import com.test.generatedAPI.API.user.UpdateUserInfoMessage;
import com.test.generatedAPI.API.user.VisitorLoginMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AccountViewModel extends BaseViewModel {

    /**
     * Used only by fetchWxUserInfo; supplied by the constructor, so the factory that builds this
     * view model must pass it in.
     */
    private WXInfoService wxInfoService;

    public AccountViewModel(Application application, WXInfoService wxInfoService) {
        super(application);
        this.wxInfoService = wxInfoService;
    }

    /**
     * 游客登录结果
     *
     *
     * @return LiveData
     */
    private MutableLiveData<Resource<VisitorLoginMessage>> visitorLoginResult;
    /**
     * Lazily creates the shared holder on first call and returns the same instance afterwards, so
     * every observer watches one object.
     */
    public LiveData<Resource<VisitorLoginMessage>> getVisitorLoginResult() {
        if (visitorLoginResult == null) {
            visitorLoginResult = new MutableLiveData<>();
        }
        return visitorLoginResult;
    }


    /**
     * Writes into the field directly rather than through the getter, so getVisitorLoginResult must
     * be called first for the holder to exist and for observers to receive the result.
     */
    public void visitorLogin() {
        requestInto(new VisitorLoginMessage(getDeviceId(), DeviceType.ANDROID), visitorLoginResult);
    }

    private MutableLiveData<Resource<CheckClientVersionMessage>> checkClientVersionResult;

    /**
     * Returns the mutable holder, so callers can also post into it; created on first call like the
     * other lazy getters.
     */
    public MutableLiveData<Resource<CheckClientVersionMessage>> getCheckClientVersionResult() {
        if (checkClientVersionResult == null) {
            checkClientVersionResult = new MutableLiveData<>();
        }
        return checkClientVersionResult;
    }

    /**
     * Sends a fixed client version string with the ANDROID device type; the result goes to
     * checkClientVersionResult, so call its getter first.
     */
    public void checkClientVersion(){
        requestInto(new CheckClientVersionMessage(DeviceType.ANDROID, "1.2.0"), checkClientVersionResult);
    }


    /**
     * 手机号登录
     *
     * @param contact  手机号
     * @param password 密码
     * @return LiveData
     */
    public LiveData<Resource<LoginMessage>> login(String contact, String password) {
        // Unlike visitorLogin, each call gets its own LiveData from request and shares nothing
        // with other callers.
        return request(new LoginMessage(contact, password,
                getDeviceId(), DeviceType.ANDROID));
    }


    /**
     * 获取验证码
     *
     * @param contact 手机号/邮箱号码
     * @return live data
     */
    public LiveData<Resource<GetVerifyCodeMessage>> getVerifyCode(String contact) {
        return request(new GetVerifyCodeMessage(contact));
    }


    /**
     * 第三方登录（授权）
     *
     * @param snsType   登录（授权）方式
     * @param snsId     第三方平台用户 openId
     * @param userName  用户名
     * @param headPhoto 个人头像
     */
    public LiveData<Resource<ThirdLoginMessage>> thirdLogin(SnsType snsType, String snsId, String accessToken,String userName,
                                                            File headPhoto, String unionId) {
        // The message takes snsId before snsType, unlike this method's parameter order; gender is
        // always sent as UNKNOWN and the stored device id is added here.
        return request(new ThirdLoginMessage(snsId,
                snsType, accessToken, getDeviceId(), DeviceType.ANDROID,
                userName, GenderType.UNKNOWN, headPhoto, unionId));
    }

    /**
     * 请求用户试用账号
     *
     * @return LiveData
     */
    public LiveData<Resource<VisitorLoginMessage>> visitorLoginRequest() {
        // Sends the same message as visitorLogin but returns a per-call LiveData instead of
        // writing into visitorLoginResult.
        return request(new VisitorLoginMessage(getDeviceId(), DeviceType.ANDROID));
    }

    /**
     * 登出
     */
    public LiveData<Resource<LogoutMessage>> logout() {
        return request(new LogoutMessage(DeviceType.ANDROID));
    }


    /**
     * 更新个人用户信息
     *
     * @param account   电话号码/邮箱号码
     * @param snsType   注册（绑定）方式
     * @param userName  用户呢称
     * @param email     邮箱地址
     * @param telephone 电话号码
     * @param birthday  生日日期
     * @param signature 用户个性签名
     * @param headPhoto 个人头像
     */
    public LiveData<Resource<UpdateUserInfoMessage>> updateUserInfo(String account, SnsType snsType, String userName, String email,
                                                                    String telephone, String birthday, String signature,
                                                                    File headPhoto, String headPhotoUrl) {

        // All fields are passed through unchanged; both a photo file and a photo URL can be sent.
        return request(new UpdateUserInfoMessage(account, snsType, userName,
                email, telephone, birthday, signature, headPhoto, headPhotoUrl));

    }

    /**
     * 获取微信的用户信息
     *
     * @param accessToken 第三方平台 TOKEN
     * @param openId      第三方平台用户 openId
     */
    public LiveData<Resource<WXUserInfo>> fetchWxUserInfo(String accessToken, String openId) {
        // A fresh holder per call; it stays empty until the WeChat call finishes, then holds
        // either success or error.
        MutableLiveData<Resource<WXUserInfo>> userInfo = new MutableLiveData<>();
        // The network call runs on an io thread and results are observed on the main thread, which
        // LiveData.setValue requires.
        wxInfoService.getWXUserInfo(accessToken, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wxUserInfo -> userInfo.setValue(Resource.success(wxUserInfo)),
                        throwable -> userInfo.setValue(Resource.error(throwable.getMessage(), null)));
        return userInfo;
    }

    /**
     * 留言
     * @param message 消息内容
     * */
    public LiveData<Resource<LeaveMessageMessage>> leaveMessage(String userName, String message) {

        return request(new LeaveMessageMessage(userName, message));
    }

    /**
     * 更新 DeviceId
     * */
    public LiveData<Resource<UpdateDeviceIdMessage>> updateDeviceId() {
        // Sends a value rebuilt from Build fields alongside the stored device id, so the server
        // receives both.
        return request(new UpdateDeviceIdMessage(buildFallbackDeviceId(), getDeviceId()));
    }

    /**
     * 从本地存储读取 device id
     * */
    public static String getDeviceId() {
        // Static so other code can read the stored id without a view model instance.
        return PersistData.getDeviceId();

    }

    private static String buildFallbackDeviceId() {
        // Each Build string contributes one digit, its length mod 10, after the prefix "35"; for
        // example a BOARD of length 12 adds 2. With 13 fields the result is 15 characters, and it
        // depends only on string lengths, so the same hardware build yields the same value each
        // time.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 digits
        return m_szDevIDShort;
    }
}
