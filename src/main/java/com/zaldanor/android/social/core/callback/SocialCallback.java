/*
 * Base for all callbacks: subclasses add a typed success, while cancel and fail are common. target
 * is a plain int with accessors.
 */
package com.zaldanor.android.social.core.callback;

public abstract class SocialCallback {

    public int target;

    public abstract void cancel();

    public abstract void fail(int code, String msg);

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
