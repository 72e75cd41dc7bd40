/*
 * Contract for platforms that can authorize, log in and log out. It also holds one OkHttpClient,
 * built when the interface is initialized.
 */
package com.zaldanor.android.social.core;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * 登录接口，拥有登录方式的平台均实现该接口
 */
public interface IAuth {

  /**
   * Interface fields are implicitly static and final, so every implementer shares this one client.
   */
  OkHttpClient okHttpClient = createOkHttpClient();

  static OkHttpClient createOkHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.retryOnConnectionFailure(true);
    builder.connectTimeout(60L, TimeUnit.SECONDS);
    builder.readTimeout(60L, TimeUnit.SECONDS);
    return builder.build();
  }

  void auth();

  void login();

  void logout(Context context);

  interface ErrCode extends ISocial.ErrCode {
  }
}
