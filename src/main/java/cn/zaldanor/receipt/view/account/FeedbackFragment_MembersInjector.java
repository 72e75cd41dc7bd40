/*
 * Assigns the view model into FeedbackFragment's package-private field, which must happen before
 * sendFeedback can call it.
 */
package cn.zaldanor.receipt.view.account;

import cn.zaldanor.receipt.viewmodel.AccountViewModel;

/** Injector for {@link FeedbackFragment}. */
public final class FeedbackFragment_MembersInjector {

  public static void injectViewModel(FeedbackFragment instance, AccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
