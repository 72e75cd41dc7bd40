/*
 * Sets the viewModel field of a ChangeEmailFragment; this works only because that field is not
 * private.
 */
package cn.zaldanor.receipt.view.account;

import cn.zaldanor.receipt.viewmodel.AccountViewModel;

/** Injector for {@link ChangeEmailFragment}. */
public final class ChangeEmailFragment_MembersInjector {

  public static void injectViewModel(ChangeEmailFragment instance, AccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
