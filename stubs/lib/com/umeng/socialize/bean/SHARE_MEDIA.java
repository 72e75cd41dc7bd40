// Stand-in for UMeng socialize's SHARE_MEDIA (the share/sign-in SDK is not served): the platforms
// the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    DINGTALK
}
