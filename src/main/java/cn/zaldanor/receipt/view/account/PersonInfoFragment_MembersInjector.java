/*
 * Sets the fragment's package-private viewModel field for dependency injection; no other wiring
 * happens here.
 */
package cn.zaldanor.receipt.view.account;

import cn.zaldanor.receipt.viewmodel.AccountViewModel;

public final class PersonInfoFragment_MembersInjector {
    public static void injectViewModel(PersonInfoFragment instance, AccountViewModel viewModel){
        instance.viewModel = viewModel;
    }
}
