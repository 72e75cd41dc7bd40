/*
 * Settings screen with four controls: an email row, a cache-size row that also clears the cache, a
 * sort-field row and a switch for more details. Every value is kept in PersistData, and the switch
 * is written on each toggle. The sort row is changed by SortFieldFragment, which writes
 * "__key_sort_field" and posts SortFieldChangedMessage; this screen re-reads the key when that
 * message arrives. The cache size is computed only after the storage permission callback runs.
 */
package cn.zaldanor.receipt.view.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.BaseActivity;
import cn.zaldanor.receipt.common.async.CleanCacheTask;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.FileHelper;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PermissionUtils;
import cn.zaldanor.receipt.databinding.FragmentSettingsBinding;
import cn.zaldanor.receipt.view.common.ContainerActivity;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.User;

import java.io.File;

public class SettingsFragment extends CommonFragment<FragmentSettingsBinding> {

    private boolean isVisitor;


    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The permission request may show a dialog, so the cache footer is filled later from the
        // callback rather than during initViews.
        calculateCacheSize();
        User user = PersistData.getUser();
        isVisitor = PersistData.getBoolean("__is_visitor", true);

        getBinding().ntb.setOnBackClickListener(v -> getActivity().onBackPressed());


        getBinding().amiEmail.setFooter(user == null || TextUtils.isEmpty(user.getEmail()) ? PalmUtils.getString(R.string.not_input_message) : user.getEmail());
        getBinding().amiEmail.setOnClickListener(v -> onEmailClick());
        getBinding().amiCache.setOnClickListener(v -> clearCache());
        getBinding().amiSort.setOnClickListener(v -> sort());


        // A missing key falls back to CreateDate. Any stored value other than CreateDate shows the
        // receipt-date label.
        SortField sortField = SortField.fromValue(PersistData.getInt("__key_sort_field", SortField.CreateDate.value));
        getBinding().amiSort.setFooter(sortField == SortField.CreateDate ? PalmUtils.getString(R.string.sort_type_shot_date) : PalmUtils.getString(R.string.sort_type_receipt_date));

        getBinding().sc.setChecked(PersistData.getBoolean("__show_more_details", false));
        // Each toggle writes the flag at once; no save step is needed.
        getBinding().sc.setOnCheckedChangeListener((buttonView, isChecked) -> PersistData.putBoolean("__show_more_details", isChecked));

        subscribeEvent(RxMessage.SortFieldChangedMessage.class, sortFieldChangedMessage -> {
            // The message carries no field, so the new choice is read back from the same
            // PersistData key that SortFieldFragment writes before it posts.
            SortField field = SortField.fromValue(PersistData.getInt("__key_sort_field", SortField.CreateDate.value));
            getBinding().amiSort.setFooter(field == SortField.CreateDate ? PalmUtils.getString(R.string.sort_type_shot_date) : PalmUtils.getString(R.string.sort_type_receipt_date));

        });
    }


    private void sort() {
        ContainerActivity.startSortField(this);
    }

    private void clearCache() {
        // The external files dir is deleted on the calling thread before the task starts. The
        // task's callback then sets the footer to the fixed text "0KB" and does not measure again.
        FileHelper.deleteRecursively(getContext().getExternalFilesDir(null));
        CleanCacheTask cacheTask = new CleanCacheTask(() -> {
            getBinding().amiCache.setFooter("0KB");
            ToastUtils.showToast(R.string.cache_cleared);
        });
        cacheTask.execute();
    }

    private void calculateCacheSize() {
        Activity activity = getActivity();
        if (activity != null) {
            // The size is computed only inside the grant callback. Without permission the cache
            // footer keeps its layout default.
            PermissionUtils.requestStoragePermission((BaseActivity) activity, () -> {
                long size = 0;
                // Each directory is null-checked and skipped if missing, so with neither present
                // the footer shows the formatted size of 0.
                File externalPath = activity.getExternalFilesDir(null);
                if (externalPath != null) {
                    long externalFilesDirSize = FileHelper.getFileSize(externalPath);
                    LogUtils.logDebug(externalPath);
                    LogUtils.logDebug("External files dir size : " + externalFilesDirSize);
                    size += externalFilesDirSize;
                }
                // getCacheDir is the app's internal cache, summed with the external files dir. For
                // example, 1,500,000 bytes plus 200,000 bytes gives 1,700,000 bytes before
                // formatting.
                File cacheFile = activity.getCacheDir();
                if (cacheFile != null) {
                    long cacheDirSize = FileHelper.getFileSize(cacheFile);
                    LogUtils.logDebug(cacheFile);
                    LogUtils.logDebug("External cache dir size : " + cacheDirSize);
                    size += cacheDirSize;
                }
                String sizeText = FileHelper.formatSize(size);
                getBinding().amiCache.setFooter(sizeText);
            });
        }
    }


    private void onEmailClick() {
        ContainerActivity.openBindEmail(this, false, "");
        EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Person_info_email);
        SensorEvent.create("myInformation_email").send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only request code 18 is handled: the stored user is re-read and the email footer
                // refreshed, with the same not-input fallback as initViews.
                case 18: {
                    User user = PersistData.getUser();
                    isVisitor = PersistData.getBoolean("__is_visitor", true);
                    getBinding().amiEmail.setFooter(user == null || TextUtils.isEmpty(user.getEmail()) ? PalmUtils.getString(R.string.not_input_message) : user.getEmail());
                    break;
                }
            }
        }
    }
}
