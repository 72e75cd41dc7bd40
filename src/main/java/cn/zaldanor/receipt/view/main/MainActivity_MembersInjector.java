/*
 * Sets the injected AccountViewModel on a MainActivity by writing its package-visible field
 * directly.
 */
package cn.zaldanor.receipt.view.main;

import cn.zaldanor.receipt.viewmodel.AccountViewModel;

public final class MainActivity_MembersInjector {

  public static void injectAccountViewModel(MainActivity instance, AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
