/*
 * Switches the system bars in and out of full-screen mode by changing flag bits on an activity's
 * decor view. hideSystemUi and showSystemUi add and clear the same three flags with a bitwise OR
 * and AND-NOT, so other bits already set on the view are kept. getImmersiveFlags returns a full
 * flag set for callers to apply themselves.
 */
package cn.zaldanor.receipt.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 处理系统UI的显示与隐藏
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class SystemUiVisibilityUtil {

    /**
     * The immersive and sticky-immersive flags are added only when PalmUtils.isLollipopOrAbove()
     * is true; otherwise the layout and hide flags alone are returned.
     */
    public static int getImmersiveFlags() {
        return PalmUtils.isLollipopOrAbove() ?
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                :
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    /**
     * 隐藏虚拟按键
     */
    public static void hideSystemUi(Activity activity) {
        // API 19 is where SYSTEM_UI_FLAG_IMMERSIVE appeared, so older devices are left as they
        // are.
        if (Build.VERSION.SDK_INT >= 19) {
            addSystemUiFlags(activity.getWindow().getDecorView(),
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private static void addSystemUiFlags(View view, int flags) {
        int oldVis = view.getSystemUiVisibility();
        int newVis = oldVis | flags;
        view.setSystemUiVisibility(newVis);
    }

    /**
     * 显示虚拟按键
     */
    public static void showSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            removeSystemUiFlags(activity.getWindow().getDecorView(),
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private static void removeSystemUiFlags(View view, int flags) {
        int oldVis = view.getSystemUiVisibility();
        // Only the given bits are cleared; layout flags set elsewhere, such as LAYOUT_FULLSCREEN,
        // survive showSystemUi.
        int newVis = oldVis & ~flags;
        view.setSystemUiVisibility(newVis);
    }

}
