// Stand-in for UMeng socialize's UMShareAPI (the share/sign-in SDK is not served). Every platform
// counts as installed. Sign-in opens no other app: it answers at once with a user derived from the
// platform, the same user every time.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    /** Signs in and answers onComplete with the user's profile. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        authorized.add(platform);
        String uid = derive("uid", platform);
        String token = derive("token", platform);
        Map<String, String> user = new HashMap<>();
        user.put("uid", uid);
        user.put("openid", uid);
        user.put("unionid", uid);
        user.put("name", "user_" + uid.substring(0, 8));
        user.put("gender", "");
        user.put("iconurl", "");
        user.put("accessToken", token);
        user.put("access_token", token);
        user.put("refreshToken", derive("refresh", platform));
        user.put("expiration", String.valueOf(7200));
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, user);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
        }
    }

    /** Results are handed over at once, so no other app's result is ever pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String derive(String kind, SHARE_MEDIA platform) {
        String seed = kind + ":" + platform.name();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
