/*
 * Declares the subcomponent that injects an ExportPreviewFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.export.ExportPreviewFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeExportPreviewFragment {
    public interface ExportPreviewFragmentSubcomponent extends AndroidInjector<ExportPreviewFragment> {
        abstract class Builder extends AndroidInjector.Builder<ExportPreviewFragment> {
        }
    }
}
