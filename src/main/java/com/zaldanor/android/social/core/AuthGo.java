/*
 * Lazily created singleton that sends authorization, login and logout to one handler per channel:
 * code 4 to wxAuth, 16 to qqAuth and 64 to ddAuth. Each auth or login call builds a fresh
 * BaseSocial through SocialFactory, stores it in the matching field and starts it. The stored
 * handler is what logout later reaches, and for qqAuth it also receives activity results.
 * getInstance also registers the instance in SocialGo.authGo when that slot is empty.
 */
package com.zaldanor.android.social.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldanor.android.social.core.callback.SocialAuthCallback;
import com.zaldanor.android.social.core.callback.SocialLoginCallback;

/**
 * 仅处理登录、授权
 *
 * @Description: 用来处理 [授权登录/授权] 逻辑
 */
public class AuthGo implements ISocial {

  public BaseSocial wxAuth;
  public BaseSocial qqAuth;
  public BaseSocial ddAuth;//钉钉
  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  public static volatile AuthGo sInstance;

  /**
   * 获得单例对象
   */
  public static AuthGo getInstance() {
    if (sInstance == null) {
      synchronized (AuthGo.class) {
        if (sInstance == null) {
          sInstance = new AuthGo();
        }
      }
    }
    // Fills SocialGo.authGo only when it is null, so a value already set there is kept.
    if (SocialGo.authGo == null) {
      SocialGo.authGo = sInstance;
    }

    return sInstance;
  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  /**
   * 将结果转交给 QQ 授权处理
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the QQ handler gets results, and only after authQQ or loginQQ has stored one.
    if (qqAuth != null) {
      qqAuth.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * 授权
   */
  public void auth(Activity activity, int authChannels, SocialAuthCallback socialAuthCallback) {
    // Codes other than 4, 16 and 64 match no case, so nothing starts and the callback is never
    // called.
    switch (authChannels) {
      case 4:
        authWX(activity, socialAuthCallback);
        break;
      case 16:
        authQQ(activity, socialAuthCallback);
        break;
      case 64:
        authDD(activity, socialAuthCallback);
        break;
    }
  }

  /**
   * 授权 (微信、qq、钉钉)
   */
  public void authWX(Activity activity, SocialAuthCallback socialAuthCallback) {
    // 微信
    wxAuth = SocialFactory.createLoginAction(4, activity, socialAuthCallback);
    // Replaces any earlier WeChat handler, so a later logoutWX reaches this new one.
    wxAuth.auth();
  }

  public void authQQ(Activity activity, SocialAuthCallback socialAuthCallback) {
    // QQ
    qqAuth = SocialFactory.createLoginAction(16, activity, socialAuthCallback);
    qqAuth.auth();
  }

  public void authDD(Activity activity, SocialAuthCallback socialAuthCallback) {
    // 钉钉
    ddAuth = SocialFactory.createLoginAction(64, activity, socialAuthCallback);
    ddAuth.auth();
  }

  public BaseSocial getWxAuth() {
    return wxAuth;
  }

  public BaseSocial getDdAuth() {
    return ddAuth;
  }

  /**
   * 登录，适用于微信、QQ、钉钉。
   */
  public void login(Activity activity, int authChannels, SocialLoginCallback socialLoginCallback) {
    switch (authChannels) {
      case 4:
        loginWX(activity, socialLoginCallback);
        break;
      case 16:
        loginQQ(activity, socialLoginCallback);
        break;
      case 64:
        loginDD(activity, socialLoginCallback);
        break;
    }
  }

  public void loginWX(Activity activity, SocialLoginCallback socialLoginCallback) {
    // 微信
    wxAuth = SocialFactory.createLoginAction(4, activity, socialLoginCallback);
    // login and auth share the wxAuth field, so logout reaches whichever of the two ran last.
    wxAuth.login();
  }

  public void loginQQ(Activity activity, SocialLoginCallback socialLoginCallback) {
    // QQ
    qqAuth = SocialFactory.createLoginAction(16, activity, socialLoginCallback);
    qqAuth.login();
  }

  public void loginDD(Activity activity, SocialLoginCallback socialLoginCallback) {
    // 钉钉
    ddAuth = SocialFactory.createLoginAction(64, activity, socialLoginCallback);
    ddAuth.login();
  }

  /**
   * 退出某个渠道
   */
  public void logout(Context context, int authChannels) {
    // Unknown codes do nothing.
    switch (authChannels) {
      case 4:
        logoutWX(context);
        break;
      case 16:
        logoutQQ(context);
        break;
      case 64:
        logoutDD(context);
        break;
    }
  }

  /**
   * 退出所有渠道。
   */
  public void logoutAll(Context context) {
    // Each step is null-checked, so channels that were never started are skipped.
    logoutWX(context);
    logoutQQ(context);
    logoutDD(context);
  }

  public void logoutWX(Context context) {
    if (wxAuth != null) {
      wxAuth.logout(context);
    }
  }

  public void logoutQQ(Context context) {
    if (qqAuth != null) {
      qqAuth.logout(context);
    }
  }

  public void logoutDD(Context context) {
    if (ddAuth != null) {
      ddAuth.logout(context);
    }
  }

}
