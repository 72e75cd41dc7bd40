/*
 * Shows short toasts through one shared Toast and creates and dismisses progress dialogs.
 */
package com.zaldanor.commons.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.zaldanor.commons.BaseApplication;

public class ToastUtils {

    /**
     * Reused across calls, so a new message replaces the visible text instead of queuing another
     * toast.
     */
    private static Toast toast;

    public static void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), string, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(string);
            toast.show();
        }
    }

    public static void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(resId);
            toast.show();
        }
    }

    private static ProgressDialog createProgressDialog(Context context, String text, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);

        return dialog;
    }

    /**
     * Resolves the string resource, then returns the dialog without showing it; the caller must
     * call show().
     */
    public static ProgressDialog createProgressDialog(Context context, int textId, boolean cancelable) {
        String text = context.getResources().getString(textId);
        return createProgressDialog(context, text, cancelable);
    }

    public static void safeCloseDialog(Dialog dialog) {
        // Dismisses only a non-null dialog that is showing, so repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
