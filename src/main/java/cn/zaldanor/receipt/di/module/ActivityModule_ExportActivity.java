/*
 * Declares the subcomponent that injects an ExportActivity, with an abstract Builder that inherits
 * AndroidInjector.Builder's seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.export.ExportActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ExportActivity {
    public interface ExportActivitySubcomponent extends AndroidInjector<ExportActivity> {
        abstract class Builder extends AndroidInjector.Builder<ExportActivity> {
        }
    }
}
