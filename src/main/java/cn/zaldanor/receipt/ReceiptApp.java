/*
 * Sets up the application process: the constructor passes a server configuration to the base
 * class, and onCreate starts crash reporting, fills the two dispatching injectors through the
 * generated Dagger component, configures analytics tools and then the router. Activities and
 * support fragments later get those injectors from the two accessor methods, so they must not ask
 * for them before inject(this) has run in onCreate.
 */
package cn.zaldanor.receipt;

import android.app.Activity;

import cn.zaldanor.receipt.common.config.Constants;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.manager.sensor.SensorDataManager;
import cn.zaldanor.receipt.di.DaggerAppComponent;
import cn.zaldanor.umeng.UMengTools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.crashlytics.android.Crashlytics;
import com.zaldanor.commons.BaseApplication;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.fabric.sdk.android.Fabric;

public class ReceiptApp extends BaseApplication implements HasActivityInjector, HasSupportFragmentInjector{
    /**
     * Package-private so ReceiptApp_MembersInjector, in the same package, can assign it; it stays
     * null until the component injects this instance.
     */
    DispatchingAndroidInjector<Activity> activityInjector;

    DispatchingAndroidInjector<android.support.v4.app.Fragment> injector;

    public static boolean debugEnabled = false;

    public static boolean analyticsEnabled = false;

    public ReceiptApp(){
        super(ServerConfig.create());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        DaggerAppComponent.builder()
                .setApplication(this)
                .build()
                .inject(this);
        UMengTools.configure();
        SensorDataManager.init();

        initRouter();
    }

    private void initRouter() {
        // Router logging and debug mode are switched on only when the debug constant is set, and
        // both are set before init.
        if (Constants.IS_DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
        return injector;
    }


}
