/*
 * Declares the subcomponent that injects an AccountFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.AccountFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeAccountFragment {
    public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
        abstract class Builder extends AndroidInjector.Builder<AccountFragment> {
        }
    }
}
