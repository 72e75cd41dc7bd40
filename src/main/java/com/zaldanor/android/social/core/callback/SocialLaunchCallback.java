/*
 * Launch callback whose success receives a single open id string.
 */
package com.zaldanor.android.social.core.callback;

public abstract class SocialLaunchCallback extends SocialCallback {

    public abstract void success(String mOpenId);
}
