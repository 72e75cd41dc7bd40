/*
 * Hosts a child container that shows either the project list or one project's page, swapping them
 * with replace. Opening a project through the ProjectListInteraction callback sets projectOpened,
 * which back handling uses to return to the list instead of leaving. The activity reads the
 * selected project from whichever child is current. When this fragment is shown or hidden and the
 * stored user has changed, it resets to the list.
 */
package cn.zaldanor.receipt.view.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.databinding.FragmentMainBinding;
import cn.zaldanor.receipt.view.common.ProjectListFragment;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.User;

public class MainFragment extends CommonDaggerFragment<FragmentMainBinding>
        implements ProjectListFragment.ProjectListInteraction, BackEventResolver {

    /**
     * The user read at setup; it is compared by id in onHiddenChanged to detect an account switch.
     */
    private User currentUser;

    private boolean projectOpened = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadProjectList();
        currentUser = PersistData.getUser();
    }

    private void loadProjectList() {
        showChildFragment((Fragment) ARouter.getInstance()
                .build("/app/fragment_project_list").navigation());
    }

    /**
     * 已选择的项目
     */
    public Project getSelectedProject() {
        Fragment currentFragment = getCurrentFragment();
        // Non-null only when the current child is a project page.
        return currentFragment != null && currentFragment instanceof ProjectFragment
                ? ((ProjectFragment) currentFragment).getProject() : null;
    }


    /**
     * 项目列表查找选择项目
     *
     * @return 项目
     */
    public Project getListSelectedProject() {
        Fragment currentFragment = getCurrentFragment();
        // Counterpart for the list child: it returns the list's own selection, and null while a
        // project page is shown.
        return currentFragment != null && currentFragment instanceof ProjectListFragment
                ? ((ProjectListFragment) currentFragment).getSelectedProject() : null;
    }

    @Override
    public void onProjectSelected(Project project) {
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/app/fragment_project")
                .withSerializable("fragment_project_arg_project", project)
                .navigation();

        // 展示导出提示
        if (!PersistData.getBoolean("__key_ever_main_page_export_showed", false)) {
            postEvent(new RxMessage.ShowExportCaseMessage());
        }

        this.projectOpened = true;
        //项目桌面
        SensorEvent.create("invoice_clip_enter").send();
        showChildFragment(fragment);
    }

    private void showChildFragment(Fragment fragment) {
        // replace removes the previous child, so the list or the project page is rebuilt each time
        // it is shown.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private Fragment getCurrentFragment() {
        return getChildFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    @Override
    public void handleBackPressed() {
        // The first back press from a project returns to the list and hides the edit bar.
        // Otherwise superOnBackPressed is used instead of onBackPressed, because
        // MainActivity.onBackPressed would route straight back here.
        if (this.projectOpened) {
            //项目桌面返回按钮
            SensorEvent.create("consumption_back").send();
            this.projectOpened = false;
            // 关闭底部菜单
            postEvent(new RxMessage.HideBottomButtonsMessage());
            loadProjectList();
        } else if (getActivity() != null) {
            ((CommonActivity) getActivity()).superOnBackPressed();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        User nextUser = PersistData.getUser();
        // The list reloads only when both users are non-null and their ids differ; if either is
        // null, currentUser is kept and nothing reloads.
        if (currentUser != null && nextUser != null && !currentUser.getId().equals(nextUser.getId())) {
            currentUser = nextUser;
            this.projectOpened = false;
            loadProjectList();
        }
    }
}
