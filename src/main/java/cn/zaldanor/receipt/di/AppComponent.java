/*
 * Root injector for ReceiptApp: its nested Builder takes the Application through setApplication,
 * and build() then returns the component.
 */
package cn.zaldanor.receipt.di;

import android.app.Application;

import cn.zaldanor.receipt.ReceiptApp;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<ReceiptApp> {
    interface Builder {
        AppComponent.Builder setApplication(Application application);

        AppComponent build();
    }
}
