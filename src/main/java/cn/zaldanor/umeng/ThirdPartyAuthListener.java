package cn.zaldanor.umeng;

import com.test.generatedAPI.API.enums.SnsType;

/**
 * Outcome of UMengTools.authorize: the platform's user id and token, or why there are none.
 */
public interface ThirdPartyAuthListener {

    /**
     * info is the user's name on the platform, or null when it gave none.
     */
    void onAuthSuccess(SnsType snsType, String snsUserId, String accessToken, String info);

    void onAuthError(SnsType snsType, Throwable t);

    void onCancel(SnsType snsType);
}
