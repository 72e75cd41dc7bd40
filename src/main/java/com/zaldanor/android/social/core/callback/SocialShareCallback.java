/*
 * Share callback whose success takes no argument, only signalling completion.
 */
package com.zaldanor.android.social.core.callback;

public abstract class SocialShareCallback extends SocialCallback {

    public abstract void success();
}
