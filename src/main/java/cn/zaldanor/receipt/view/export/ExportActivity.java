/*
 * Hosts the export flow in a single fragment container. It reads an optional date and project from
 * the launching intent and adds the export-edit screen, built through the router with those
 * values. It swaps in the mail or preview screen when that screen reports the selected invoice
 * ids. It also loads the persisted export count into the static exportCount, which the mail screen
 * increments after a successful send and the edit screen compares on resume. Back presses go first
 * to the current screen when it is a BackEventResolver.
 */
package cn.zaldanor.receipt.view.export;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.common.util.FragmentHelper;
import cn.zaldanor.receipt.databinding.ActivityExportBinding;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.model.Project;

import java.util.Date;

public class ExportActivity extends CommonDaggerActivity<ActivityExportBinding> implements ExportEditFragment.ExportEditInteraction {
    /**
     * Shared across screens: loaded from storage in initView, incremented by ExportByMailFragment
     * on a successful send, and read by ExportEditFragment.onResume.
     */
    public static int exportCount = 0;
    private Date date = new Date();
    private Project project = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the fragment is built so the intent's date and project reach its
        // arguments; without extras the current time and null are passed.
        parseIntent();
        exportCount = PersistData.getInt("__key_export_excel_count", 0);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/app/fragment_export_edit")
                .withSerializable("fragment_export_edit_arg_date", date)
                .withSerializable("fragment_export_edit_arg_project", project)
                .navigation();
        addFragment(fragment);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("activity_export_extra_date")) {
                date = (Date) intent.getSerializableExtra("activity_export_extra_date");
            }
            if (intent.hasExtra("activity_export_extra_project")) {
                project = (Project) intent.getSerializableExtra("activity_export_extra_project");
            }
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentHelper.replaceFragment(this, fragment, R.id.fragment_container);
    }

    private void addFragment(Fragment fragment) {
        FragmentHelper.addFragment(this, fragment, R.id.fragment_container);
    }

    @Override
    public void onExport(long[] ids) {
        // The ids come from ExportEditFragment, which shows a toast instead of calling here when
        // the selection is empty, so this never receives an empty array from it.
        replaceFragment(ExportByMailFragment.newInstance(ids));
    }

    @Override
    public void onPreview(long[] ids) {
        replaceFragment(ExportPreviewFragment.newInstance(ids));
    }

    @Override
    public void onBackPressed() {
            Fragment currentFragment = findFragment(R.id.fragment_container);
            // The resolver takes over the whole back press and leaves through the activity's
            // superOnBackPressed, because calling onBackPressed would route the press back here.
            if (currentFragment != null && currentFragment instanceof BackEventResolver) {
                ((BackEventResolver) currentFragment).handleBackPressed();
            } else {
                super.onBackPressed();
            }
    }
}
