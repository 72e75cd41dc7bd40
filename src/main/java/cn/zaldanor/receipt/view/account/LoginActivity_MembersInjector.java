package cn.zaldanor.receipt.view.account;

import cn.zaldanor.receipt.viewmodel.AccountViewModel;

/**
 * Sets the field directly, so viewModel must stay non-private.
 */
public final class LoginActivity_MembersInjector {

  public static void injectViewModel(LoginActivity instance, AccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
