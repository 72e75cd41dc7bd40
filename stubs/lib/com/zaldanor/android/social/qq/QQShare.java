// Stand-in for the QQ share action that SocialFactory loads by name (the QQ SDK is not served):
// shares as the WeChat stand-in does, to QQ.
package com.zaldanor.android.social.qq;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldanor.android.social.core.callback.SocialCallback;
import com.zaldanor.android.social.wx.WXShare;

public class QQShare extends WXShare {

    public QQShare(Activity activity, SocialCallback callback) {
        super(activity, callback);
    }

    @Override
    protected SHARE_MEDIA platform() {
        return SHARE_MEDIA.QQ;
    }
}
