/*
 * Auth callback whose success receives an AuthResult, beside the inherited cancel and fail.
 */
package com.zaldanor.android.social.core.callback;

import com.zaldanor.android.social.core.entities.AuthResult;

public abstract class SocialAuthCallback extends SocialCallback {

    public abstract void success(AuthResult authResult);
}
