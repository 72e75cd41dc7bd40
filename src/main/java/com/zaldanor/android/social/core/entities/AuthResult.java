/*
 * Mutable pair of open id and code handed to SocialAuthCallback.success. Both fields are public
 * and are also reachable through getters and setters.
 */
package com.zaldanor.android.social.core.entities;

public class AuthResult {

    public String openId;
    public String code;

    public AuthResult(String openId, String code) {
        this.openId = openId;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getOpenId() {
        return openId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null prints as null; for example openId
        // "a" with a null code gives AuthResult{openId='a', code='null'}.
        return "AuthResult{" +
                "openId='" + openId + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
