/*
 * Requests single runtime permissions for a BaseActivity and maps request codes to readable
 * permission names. Each public request method passes a fixed request code to requestPermission.
 * That method first stores the callback on the activity, then either asks the system for the
 * permission or, when it is already granted, calls the callback at once. The request codes line up
 * with getPermissionName: storage uses 33 and camera uses 40, so a name looked up from a request
 * code matches the permission that was asked for.
 */
package cn.zaldanor.receipt.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.BaseActivity;

public class PermissionUtils {


    /**
     * Uses request code 33, which getPermissionName turns into the storage permission name.
     */
    public static <T extends BaseActivity> void requestStoragePermission(T activity, OnGetPermissionCallback callback) {
        requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 33, callback);
    }

    /**
     * Uses request code 40, which getPermissionName turns into the camera permission name.
     */
    public static <T extends BaseActivity> void requestCameraPermission(T activity, OnGetPermissionCallback callback) {
        requestPermission(activity, Manifest.permission.CAMERA, 40, callback);
    }

    /**
     * The callback is handed to the activity before the check, in both branches, even when the
     * permission is already held and the callback runs immediately.
     */
    private static <T extends BaseActivity> void requestPermission(T activity, String permission, int permissionCode, OnGetPermissionCallback callback) {
        activity.setPermissionCallback(callback);
        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionCode);
        } else {
            // A null callback is allowed; when the permission is already held, nothing further
            // happens in that case.
            if (callback != null)
                callback.onPermissionGranted();
        }
    }

    public interface OnGetPermissionCallback {
        void onPermissionGranted();
    }


    /**
     * Codes 33 to 41 each have their own string; any other code falls back to a generic permission
     * name.
     */
    public static String getPermissionName(Context context,int code) {
        String name;
        switch (code) {
            case 34:
                name=context.getString(R.string.permission_phone_permission);
                break;
            case 39:
                name=context.getString(R.string.permission_contacts_permission);
                break;
            case 40:
                name=context.getString(R.string.permission_camera_permission);
                break;
            case 41:
                name=context.getString(R.string.permission_calendar_permission);
                break;
            case 35:
                name=context.getString(R.string.permission_location_permission);
                break;
            case 36:
                name=context.getString(R.string.permission_microphone_permission);
                break;
            case 37:
                name=context.getString(R.string.permission_sms_permission);
                break;
            case 38:
                name=context.getString(R.string.permission_sensor_permission);
                break;
            case 33:
                name=context.getString(R.string.permission_storage_permission);
                break;
            default:
                name = context.getString(R.string.permission_default_permission_name);
        }
        return name;
    }
}
