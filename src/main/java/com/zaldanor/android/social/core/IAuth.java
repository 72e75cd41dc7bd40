package com.zaldanor.android.social.core;

import android.content.Context;

import h.F;

import java.util.concurrent.TimeUnit;

/**
 * 登录接口，拥有登录方式的平台均实现该接口
 */
public interface IAuth {

  /**
   * Interface fields are implicitly static final. One shared client is built when the interface is
   * initialised, with two 60-second timeouts.
   */
  F okHttpClient = createOkHttpClient();

  static F createOkHttpClient() {
    F.a_2 builder = new F.a_2();
    builder.Sb(true);
    builder.a(60L, TimeUnit.SECONDS);
    builder.b(60L, TimeUnit.SECONDS);
    return builder.build();
  }

  void auth();

  void login();

  void logout(Context context);

  interface ErrCode extends ISocial.ErrCode {
  }
}
