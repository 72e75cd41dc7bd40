/*
 * Declares the subcomponent that injects a ReceiptFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.create.ReceiptFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeReceiptFragment {
    public interface ReceiptFragmentSubcomponent extends AndroidInjector<ReceiptFragment> {
        abstract class Builder extends AndroidInjector.Builder<ReceiptFragment> {
        }
    }
}
