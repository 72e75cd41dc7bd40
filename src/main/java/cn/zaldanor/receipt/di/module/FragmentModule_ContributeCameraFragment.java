/*
 * Declares the subcomponent that injects a CameraFragment, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.create.CameraFragment;

import dagger.android.AndroidInjector;

public abstract class FragmentModule_ContributeCameraFragment {
    public interface CameraFragmentSubcomponent extends AndroidInjector<CameraFragment> {
        abstract class Builder extends AndroidInjector.Builder<CameraFragment> {
        }
    }
}
