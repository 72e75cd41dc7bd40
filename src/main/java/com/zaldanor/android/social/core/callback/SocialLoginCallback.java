/*
 * Login callback whose success receives a BaseUser alongside cancel and fail.
 */
package com.zaldanor.android.social.core.callback;

import com.zaldanor.android.social.core.entities.BaseUser;

public abstract class SocialLoginCallback extends SocialCallback {

    public abstract void success(BaseUser baseUser);
}
