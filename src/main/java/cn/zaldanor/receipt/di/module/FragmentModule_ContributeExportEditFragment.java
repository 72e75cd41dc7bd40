/*
 * Declares the subcomponent that injects an ExportEditFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.export.ExportEditFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeExportEditFragment {
    public interface ExportEditFragmentSubcomponent extends AndroidInjector<ExportEditFragment> {
        abstract class Builder extends AndroidInjector.Builder<ExportEditFragment> {
        }
    }
}
