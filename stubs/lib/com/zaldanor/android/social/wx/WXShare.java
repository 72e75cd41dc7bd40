// Stand-in for the WeChat share action that SocialFactory loads by name (the WeChat SDK is not
// served): the entity's image is handed to the UMeng share stand-in, which records it, and the
// share is reported done.
package com.zaldanor.android.social.wx;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaldanor.android.social.core.BaseSocial;
import com.zaldanor.android.social.core.callback.SocialCallback;
import com.zaldanor.android.social.core.callback.SocialShareCallback;
import com.zaldanor.android.social.core.entities.ShareEntity;

public class WXShare extends BaseSocial {

    public WXShare(Activity activity, SocialCallback callback) {
        super(activity, callback);
    }

    protected SHARE_MEDIA platform() {
        return SHARE_MEDIA.WEIXIN;
    }

    @Override
    public void share(ShareEntity entity) {
        Activity activity = this.activity.get();
        new ShareAction(activity).setPlatform(platform()).withMedia(new UMImage(activity, entity.image)).share();
        if (socialCallback instanceof SocialShareCallback) {
            ((SocialShareCallback) socialCallback).success();
        }
    }
}
