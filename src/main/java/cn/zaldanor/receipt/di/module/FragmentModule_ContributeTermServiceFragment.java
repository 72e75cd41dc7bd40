/*
 * Declares the subcomponent that injects a TermServiceFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.TermServiceFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeTermServiceFragment {
    public interface TermServiceFragmentSubcomponent extends AndroidInjector<TermServiceFragment> {
        abstract class Builder extends AndroidInjector.Builder<TermServiceFragment> {
        }
    }
}
