/*
 * Holds four fields that Gson sets by reflection from matching JSON keys. There are no setters, so
 * the object is read-only to callers, and each getter returns null when its key is absent from the
 * reply.
 */
package cn.zaldanor.receipt.model.wxinfo;

/**
 * WeChat's sns/userinfo reply, read by Gson.
 */
public class WXUserInfo {

    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
