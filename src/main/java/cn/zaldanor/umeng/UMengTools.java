package cn.zaldanor.umeng;

import android.app.Activity;
import android.content.Intent;

import com.test.generatedAPI.API.enums.SnsType;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldanor.commons.BaseApplication;

import java.util.Map;

/**
 * Third-party sign-in and share checks over UMeng socialize, keyed by the API's SnsType.
 */
public class UMengTools {

    /**
     * Creates the share API on the application, before any screen signs in or shares.
     */
    public static void configure() {
        UMShareAPI.get(BaseApplication.getInstance());
    }

    public static boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }

    public static boolean isAppInstalled(Activity activity, SnsType snsType) {
        return isInstall(activity, toPlatform(snsType));
    }

    /**
     * Signs in on the platform and hands its uid, access token and user name to the listener.
     */
    public static void authorize(Activity activity, SnsType snsType, ThirdPartyAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, toPlatform(snsType), new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                listener.onAuthSuccess(snsType, data.get("uid"), data.get("accessToken"), data.get("name"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                listener.onAuthError(snsType, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                listener.onCancel(snsType);
            }
        });
    }

    public static void deleteAuth(Activity activity, SnsType snsType) {
        UMShareAPI.get(activity).deleteOauth(activity, toPlatform(snsType), null);
    }

    /**
     * Hands the platform app's answer back to the share API; the host activity must call it.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    private static SHARE_MEDIA toPlatform(SnsType snsType) {
        switch (snsType) {
            case WX:
                return SHARE_MEDIA.WEIXIN;
            case QQ:
                return SHARE_MEDIA.QQ;
            case WB:
                return SHARE_MEDIA.SINA;
            default:
                throw new IllegalArgumentException("no sign-in platform for " + snsType);
        }
    }
}
