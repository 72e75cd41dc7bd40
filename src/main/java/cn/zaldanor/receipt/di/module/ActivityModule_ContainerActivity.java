/*
 * Declares the subcomponent that injects a ContainerActivity, and its abstract Builder, which
 * inherits AndroidInjector.Builder's instance-seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.common.ContainerActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContainerActivity {

    public interface ContainerActivitySubcomponent extends AndroidInjector<ContainerActivity> {
        abstract class Builder extends AndroidInjector.Builder<ContainerActivity> {
        }
    }
}
