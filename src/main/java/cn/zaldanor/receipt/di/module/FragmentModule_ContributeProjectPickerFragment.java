/*
 * Declares the subcomponent that injects a ProjectPickerFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.main.ProjectPickerFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeProjectPickerFragment {
    public interface ProjectPickerFragmentSubcomponent extends AndroidInjector<ProjectPickerFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProjectPickerFragment> {
        }
    }
}
