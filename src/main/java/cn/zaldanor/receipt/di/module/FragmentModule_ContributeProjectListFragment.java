/*
 * Declares the subcomponent that injects a ProjectListFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps as they stand.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.common.ProjectListFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeProjectListFragment {
    public interface ProjectListFragmentSubcomponent extends AndroidInjector<ProjectListFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProjectListFragment> {
        }
    }
}
