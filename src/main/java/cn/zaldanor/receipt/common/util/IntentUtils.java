/*
 * Builds email, dial, web and store intents and starts them only after canHandleIntent finds a
 * default activity for them. When none is found, the user gets a toast, and for email the address
 * is also copied to the clipboard.
 */
package cn.zaldanor.receipt.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import cn.zaldanor.receipt.R;

import com.zaldanor.commons.utils.ToastUtils;

import java.util.List;

public class IntentUtils {
    public static void sendEmail(Context sender, String receiver, String subject, String content) {
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + receiver));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, content);
        email.putExtra(Intent.EXTRA_EMAIL, receiver);
        // When no mail app can take the intent, the address goes to the clipboard so the user can
        // still use it.
        if (IntentUtils.canHandleIntent(sender, email, null)) {
            sender.startActivity(email);
        } else {
            PalmUtils.copyToClipboard(sender, receiver);
            ToastUtils.showToast(R.string.email_copied_to_clipboard);
        }
    }

    public static void dialPhone(Context sender, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + number));
        if (IntentUtils.canHandleIntent(sender, intent, null)) {
            sender.startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.failed_to_resolve_intent);
        }
    }

    public static void openUrl(Context sender, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (IntentUtils.canHandleIntent(sender, intent, null)) {
            sender.startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.failed_to_resolve_intent);
        }
    }

    /**
     * True only when at least one default-category activity matches and, if features is non-null,
     * the device has every listed system feature. An empty features array adds no condition.
     */
    public static boolean canHandleIntent(Context sender, Intent intent, String[] features) {
        boolean isResolved = false;
        PackageManager packageManager = sender.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            isResolved = true;
        }

        if (null != features) {
            for (String feature : features) {
                isResolved = isResolved && packageManager.hasSystemFeature(feature);
            }
        }
        return isResolved;
    }

    /**
     * Tries the market: scheme first, then the store's web page, and shows a toast only when
     * neither can be handled.
     */
    public static void openAppInStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.zaldanor.receipt"));
        if (IntentUtils.canHandleIntent(context, intent, null)) {
            context.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=cn.zaldanor.receipt"));
            if (IntentUtils.canHandleIntent(context, intent, null)) {
                context.startActivity(intent);
            } else {
                ToastUtils.showToast(R.string.failed_to_resolve_intent);
            }
        }
    }

}
