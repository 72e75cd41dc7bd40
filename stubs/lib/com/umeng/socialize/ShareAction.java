// Stand-in for UMeng socialize's ShareAction (the SDK is not served). No other app is opened: a
// share succeeds at once (onStart, then onResult). The last share is
// recorded so that tests can check what was shared where.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private static SHARE_MEDIA lastPlatform;
    private static UMImage lastMedia;
    private static String lastText;

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMImage media;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        lastPlatform = platform;
        lastMedia = media;
        lastText = text;
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    /** The platform of the last share, or null. */
    public static SHARE_MEDIA getLastPlatform() {
        return lastPlatform;
    }

    /** The media of the last share, or null. */
    public static UMImage getLastMedia() {
        return lastMedia;
    }

    /** The text of the last share, or null. */
    public static String getLastText() {
        return lastText;
    }
}
