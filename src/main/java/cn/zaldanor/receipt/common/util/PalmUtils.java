/*
 * Small helpers that read app resources through the application instance, check whether fragments
 * and activities are still usable, copy text to the clipboard, test the device brand and check
 * whether a share target app is installed.
 */
package cn.zaldanor.receipt.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.umeng.UMengTools;

import com.zaldanor.commons.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PalmUtils {

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int getColor(int resId) {
        return ReceiptApp.getInstance().getResources().getColor(resId);
    }

    public static String getString(int resId) {
        return ReceiptApp.getInstance().getResources().getString(resId);
    }

    /**
     * Fills the resource string's format specifiers with args, using the default locale.
     */
    public static String getFormattedString(int resId, Object... args) {
        String str = getString(resId);
        return String.format(str, args);
    }

    /**
     * The argument is itself a string resource that is resolved first, then used as the single
     * format argument.
     */
    public static String getFormattedStringWithRes(int resId, int arg) {
        return String.format(getString(resId), getString(arg));
    }

    public static boolean isSupportFragmentActive(Fragment v4Fragment) {
        // False once the fragment is detached or its activity is finishing. Checking this prevents
        // UI work on a dead screen.
        return v4Fragment != null && v4Fragment.isAdded() && v4Fragment.getActivity() != null && !v4Fragment.getActivity().isFinishing();
    }

    public static boolean isFragmentActive(android.app.Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String getPackageName() {
        return ReceiptApp.getInstance().getApplicationContext().getPackageName();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(text);
    }


    /**
     * Returns the largest unsigned value among pixels[0], [1], [sample] and [sample + 1]. The
     * array must hold at least sample + 2 bytes. Masking with 0xFF turns the signed byte -1 into
     * 255, so the result ranges from 0 to 255.
     */
    public static int getMaxChannel(byte[] pixels, int sample, int yRowStride) {
        int maxValue = 0;
        int a = (pixels[0] & 0xFF);
        int b = (pixels[1] & 0xFF);
        int c = (pixels[sample + 0] & 0xFF);
        int d = (pixels[sample + 0 + 1] & 0xFF);

        int[] rgb = new int[4];
        rgb[0] = a;
        rgb[1] = b;
        rgb[2] = c;
        rgb[3] = d;

        for (int i = 0; i < rgb.length; i++) {
            if (rgb[i] > maxValue) {
                maxValue = rgb[i];
            }
        }
        return maxValue;
    }

    public static boolean isMeizuDevice() {
        // The brand match is case-sensitive and matches the literal anywhere in the string.
        return Build.BRAND.contains("Meizu");
    }

    /**
     * Returns false and shows a toast naming the missing app for the two listed chat platforms.
     * For other platforms, it returns false without a toast.
     */
    public static boolean checkShareInstalled(Activity activity, SHARE_MEDIA platform) {
        boolean installed = true;
        if (!UMengTools.isInstall(activity, platform)) {
            installed = false;
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.not_installed_tips, R.string.text_weixin));
                    break;
                case QQ:
                    ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.not_installed_tips, R.string.text_qq));
                    break;
            }
        }
        return installed;
    }
}
