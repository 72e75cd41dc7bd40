/*
 * Default platform handler for both sharing and authorization. Every operation is a no-op and
 * isInstall returns true; subclasses override what their platform supports. The constructor holds
 * the activity through a weak reference and takes the builder from the SocialConfig singleton at
 * creation time.
 */
package com.zaldanor.android.social.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldanor.android.social.config.SocialConfig;
import com.zaldanor.android.social.core.callback.SocialCallback;
import com.zaldanor.android.social.core.entities.ShareEntity;

import java.lang.ref.WeakReference;

public class BaseSocial implements IShare, IAuth {
  /**
   * Weak, so a handler kept in a singleton field does not keep the activity alive.
   */
  public WeakReference<Activity> activity;
  public SocialCallback socialCallback;
  public SocialConfig.Builder builder;

  public BaseSocial(Activity activity, SocialCallback socialCallback) {
    this.activity = new WeakReference<>(activity);
    this.socialCallback = socialCallback;
    this.builder = SocialConfig.getInstance().getBuilder();
  }

  @Override
  public void share(ShareEntity shareEntity) {
  }

  @Override
  public void logout(Context context) {
  }

  @Override
  public void auth() {
  }

  @Override
  public void login() {
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  public boolean isInstall(Context context) {
    return true;
  }


  /**
   * Resolves strings through SocialConfig's context rather than the activity, so it still works
   * after the weak reference is cleared.
   */
  public final String getString(int resId) {
    return SocialConfig.getInstance().getContext().getString(resId);
  }

}
