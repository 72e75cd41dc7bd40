/*
 * Declares the subcomponent that injects a SplashActivity, with an abstract Builder that inherits
 * AndroidInjector.Builder's seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.main.SplashActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_SplashActivity {
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
