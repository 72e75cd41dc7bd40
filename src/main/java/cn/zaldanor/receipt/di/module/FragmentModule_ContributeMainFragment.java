/*
 * Declares the subcomponent that injects a MainFragment, with an abstract Builder that inherits
 * AndroidInjector.Builder's seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.main.MainFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeMainFragment {
    public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
        abstract class Builder extends AndroidInjector.Builder<MainFragment> {
        }
    }
}
