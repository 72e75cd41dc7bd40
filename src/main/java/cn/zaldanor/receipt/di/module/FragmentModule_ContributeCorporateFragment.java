/*
 * Declares the subcomponent that injects a CorporateFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.corporate.CorporateFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeCorporateFragment {
    public interface CorporateFragmentSubcomponent extends AndroidInjector<CorporateFragment> {
        abstract class Builder extends AndroidInjector.Builder<CorporateFragment> {
        }
    }
}
