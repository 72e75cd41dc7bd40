/*
 * Styles the status bar right after onCreate. On Lollipop and later, content is laid out behind
 * the bar, which is tinted transparent or primary dark. On KitKat a separate theme style is
 * applied instead. On Marshmallow and later, dark status bar icons are requested unless skipped.
 */
package cn.zaldanor.receipt.common.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.LogUtils;

import com.zaldanor.commons.base.UmengActivity;

public abstract class ThemedActivity extends UmengActivity {

    /**
     * Selects the primary dark colour over a transparent bar.
     */
    private boolean useColoredStatusBar = false;
    /**
     * When true, the Marshmallow light-status-bar flags are not applied.
     */
    private boolean skipLightStatusBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
    }

    protected void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (!useColoredStatusBar) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogUtils.logDebug("4.4 to 5.0");
            getTheme().applyStyle(R.style.AppTheme444, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !skipLightStatusBar) {
            // These flags replace the ones set above instead of adding to them: LAYOUT_STABLE is
            // dropped, while LAYOUT_FULLSCREEN is kept together with the light bar flag.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setStatusBarColor(int color) {
        // Checked at run time, so older devices simply ignore the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
