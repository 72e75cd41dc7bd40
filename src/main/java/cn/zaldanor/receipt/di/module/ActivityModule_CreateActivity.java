/*
 * Declares the subcomponent that injects a ReceiptActivity, with an abstract Builder that inherits
 * AndroidInjector.Builder's seeding and build steps.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.view.create.ReceiptActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_CreateActivity {
    public interface ReceiptActivitySubcomponent extends AndroidInjector<ReceiptActivity> {
        abstract class Builder extends AndroidInjector.Builder<ReceiptActivity> {
        }
    }
}
