/*
 * Declares the subcomponent that injects a PersonInfoFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.PersonInfoFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributePersonInfoFragment {
    public interface PersonInfoFragmentSubcomponent extends AndroidInjector<PersonInfoFragment> {
        abstract class Builder extends AndroidInjector.Builder<PersonInfoFragment> {
        }
    }
}
