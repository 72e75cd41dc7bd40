/*
 * Declares the subcomponent that injects a ChangePhoneFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.ChangePhoneFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeChangePhoneFragment {
    public interface ChangePhoneFragmentSubcomponent extends AndroidInjector<ChangePhoneFragment> {
        abstract class Builder extends AndroidInjector.Builder<ChangePhoneFragment> {
        }
    }
}
