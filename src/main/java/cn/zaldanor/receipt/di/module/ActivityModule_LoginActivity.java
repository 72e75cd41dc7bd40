/*
 * Declares the subcomponent that injects a LoginActivity, with an abstract Builder that inherits
 * AndroidInjector.Builder's seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.account.LoginActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_LoginActivity {
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
        }
    }
}
