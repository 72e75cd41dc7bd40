/*
 * Declares the subcomponent that injects a TakePhotoActivity, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.create.TakePhotoActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_TakePhotoActivity {
    public interface TakePhotoActivitySubcomponent extends AndroidInjector<TakePhotoActivity> {
        abstract class Builder extends AndroidInjector.Builder<TakePhotoActivity> {
        }
    }
}
