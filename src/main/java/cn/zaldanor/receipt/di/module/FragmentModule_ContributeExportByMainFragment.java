/*
 * Declares the subcomponent that injects an ExportByMailFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.export.ExportByMailFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeExportByMainFragment {
    public interface ExportByMailFragmentSubcomponent extends AndroidInjector<ExportByMailFragment> {
        abstract class Builder extends AndroidInjector.Builder<ExportByMailFragment> {
        }
    }
}
