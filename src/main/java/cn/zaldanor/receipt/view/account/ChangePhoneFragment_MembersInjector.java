/*
 * Writes the view model straight into ChangePhoneFragment's package-private field; this must run
 * before any click handler there uses viewModel.
 */
package cn.zaldanor.receipt.view.account;

import cn.zaldanor.receipt.viewmodel.AccountViewModel;

/** Injector for {@link ChangePhoneFragment}. */
public final class ChangePhoneFragment_MembersInjector {

  public static void injectViewModel(ChangePhoneFragment instance, AccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
