/*
 * Declares the subcomponent that injects an InvoiceListFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.common.InvoiceListFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeInvoiceListFragment {
    public interface InvoiceListFragmentSubcomponent extends AndroidInjector<InvoiceListFragment> {
        abstract class Builder extends AndroidInjector.Builder<InvoiceListFragment> {
        }
    }
}
