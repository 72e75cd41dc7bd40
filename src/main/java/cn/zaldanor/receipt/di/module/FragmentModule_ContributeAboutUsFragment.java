/*
 * Declares the subcomponent that injects an AboutUsFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.AboutUsFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeAboutUsFragment {
    public interface AboutUsFragmentSubcomponent extends AndroidInjector<AboutUsFragment> {
        abstract class Builder extends AndroidInjector.Builder<AboutUsFragment> {
        }
    }
}
