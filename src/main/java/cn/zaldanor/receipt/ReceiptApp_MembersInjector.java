/*
 * Static helpers that write the two dispatching injectors straight into a ReceiptApp instance,
 * which is why those fields are package-private and not private.
 */
package cn.zaldanor.receipt;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class ReceiptApp_MembersInjector {
  public static void injectActivityInjector(
      ReceiptApp instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectSupportFragmentInjector(
      ReceiptApp instance, DispatchingAndroidInjector<Fragment> injector) {
    instance.injector = injector;
  }
}
