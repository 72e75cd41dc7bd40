/*
 * Declares the subcomponent that injects a MainActivity, with an abstract Builder that inherits
 * AndroidInjector.Builder's seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.main.MainActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_MainActivity {
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
