/*
 * Fallback handler that SocialFactory returns when a platform class cannot be loaded or
 * constructed. It keeps the requested type code so share can report it.
 */
package com.zaldanor.android.social.core.share;

import android.app.Activity;

import com.zaldanor.android.social.core.BaseSocial;
import com.zaldanor.android.social.core.callback.SocialCallback;
import com.zaldanor.android.social.core.entities.ShareEntity;

/**
 * 空分享实现
 */

public class NullShare extends BaseSocial {

    public int platform;

    public NullShare(int platform, Activity activity, SocialCallback callback) {
        super(activity, callback);
        this.platform = platform;
    }

    @Override
    public void share(ShareEntity entity) {
        // Reports fail with code 3 and a message embedding the platform number, such as "未引入 4
        // SDK" for platform 4. Without a callback the call does nothing.
        if (socialCallback != null) {
            socialCallback.fail(3, "未引入 " + platform + " SDK");
        }
    }
}
