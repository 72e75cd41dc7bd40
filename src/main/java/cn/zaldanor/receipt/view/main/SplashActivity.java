/*
 * Shows the splash layout for one second and then finishes itself; a static flag stops startSplash
 * from starting it again once it has been shown.
 */
package cn.zaldanor.receipt.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.databinding.ActivitySplashBinding;

public class SplashActivity extends CommonDaggerActivity<ActivitySplashBinding> {

    public static void startSplash(Activity activity) {
        // Does nothing while debugEnabled is true; initView sets it, so later calls start nothing
        // while the flag stays true.
        if (!ReceiptApp.debugEnabled) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Mark the splash as shown so it is not started again
        ReceiptApp.debugEnabled = true;
        // Posts finish on a Handler tied to the calling thread's looper, to run 1000 ms later.
        new Handler().postDelayed(this::finish, 1000);
    }
}
