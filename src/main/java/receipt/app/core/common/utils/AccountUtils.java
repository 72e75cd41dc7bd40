package receipt.app.core.common.utils;

import android.content.Context;

import cn.zaldanor.receipt.common.util.FileHelper;

/**
 * Local part of removing an account: the files the app keeps for the user (photos, exports) and
 * its cache.
 */
public class AccountUtils {
    public static void clearLocalData(Context context) {
        FileHelper.deleteRecursively(context.getExternalFilesDir(null));
        FileHelper.deleteRecursively(context.getCacheDir());
    }
}
