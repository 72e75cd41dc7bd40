/*
 * Turns the outcome of a runtime permission request into either a callback or feedback for the
 * user. A caller registers a callback with setPermissionCallback and then requests a permission.
 * onRequestPermissionsResult calls the callback when the first result is granted. Otherwise it
 * shows a toast, or on Marshmallow and later, when the rationale can no longer be shown, a dialog
 * that leads to the app's system settings page. Both messages name the permission by mapping the
 * request code through PermissionUtils.
 */
package cn.zaldanor.receipt.common.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PermissionUtils;

import com.zaldanor.commons.utils.ToastUtils;

/**
 * activity基类 , 提供处理权限的公共方法
 */
public abstract class BaseActivity extends ThemedActivity {

    /**
     * Single slot: a later setPermissionCallback replaces the earlier one, and it is never
     * cleared, so it also fires for later grants.
     */
    private PermissionUtils.OnGetPermissionCallback permissionCallback;

    public void setPermissionCallback(PermissionUtils.OnGetPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked. An empty result array, which Android delivers when the
        // request is interrupted, falls through to the denied branch.
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission was granted
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted();
            }
        } else { //权限请求失败
            // Permission denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // permission denied,Show tip dialog.
                if (permissions.length > 0
                    && !shouldShowRequestPermissionRationale(permissions[0])) {
                    //用户选择'不再提示'后,再次请求权限时.
                    showPermissionSettingDialog(requestCode);
                } else {
                    //用户点击拒绝权限,给出提示
                    ToastUtils.showToast(getPermissionDeniedMessage(requestCode));
                }
            } else {
                // Before Marshmallow there is no rationale check, so a plain toast is the only
                // feedback.
                ToastUtils.showToast(getPermissionDeniedMessage(requestCode));
            }
        }
    }

    private void showPermissionSettingDialog(int requestCode) {
        String permissionName = PermissionUtils.getPermissionName(this , requestCode);
        String msg = String.format(getString(R.string.set_permission_in_setting) , permissionName);
        new AlertDialog.Builder(this)
            .setTitle(R.string.setting_permission)
            .setMessage(msg)
            .setPositiveButton(R.string.to_set, (dialog, which) -> openAppSettings())
            .setNegativeButton(R.string.text_cancel , null)
            .create().show();
    }

    private void openAppSettings() {
        final Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen is aimed at this app by a "package:" URI built from the package
        // name.
        appSettings.setData(Uri.fromParts("package", PalmUtils.getPackageName(), null));
        startActivity(appSettings);
    }

    /**
     * If the lookup returns the default placeholder name, a generic message is used. Otherwise the
     * permission name is formatted into the specific message.
     */
    private String getPermissionDeniedMessage(int requestCode) {
        String permissionName = PermissionUtils.getPermissionName(this , requestCode);
        if (getString(R.string.permission_default_permission_name).equals(permissionName)) {
            return getString(R.string.permission_denied_try_again_after_set);
        } else {
            return String.format(
                getString(R.string.permission_denied_try_again_after_set_given_permission),
                permissionName);
        }
    }

    /**
     * 当前页面彻底转为<code>BaseActivity</code>类型
     */
    public BaseActivity asBaseActivity() {
        return this;
    }

}
