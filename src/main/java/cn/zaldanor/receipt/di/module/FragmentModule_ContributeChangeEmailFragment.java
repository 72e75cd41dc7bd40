/*
 * Declares the subcomponent that injects a ChangeEmailFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.ChangeEmailFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeChangeEmailFragment {
    public interface ChangeEmailFragmentSubcomponent extends AndroidInjector<ChangeEmailFragment> {
        abstract class Builder extends AndroidInjector.Builder<ChangeEmailFragment> {
        }
    }
}
