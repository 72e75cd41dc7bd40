package com.zaldanor.android.social.core.entities;

/**
 * The user a platform login hands to SocialLoginCallback.
 */
public class BaseUser {

  public String openId;
  public String nickName;
  public String headImageUrl;
}
