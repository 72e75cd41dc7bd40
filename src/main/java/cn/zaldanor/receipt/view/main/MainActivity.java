/*
 * Hosts two top-level tabs, a main tab and an account tab, as fragments stacked in one container
 * and switched by showing one and hiding the other. It also wires the bottom menu actions (shoot,
 * write, export), which read the selected project from the main fragment. On creation it restores
 * or creates the fragments, selects the main tab, subscribes to view-model results and bus
 * messages, starts a visitor login when no user is stored, and registers a connectivity receiver
 * that reposts network state on the bus. onResume runs the client version check once per process
 * and steps through first-run guide overlays: the shoot guide, then the project guide, while the
 * export guide waits for a bus message.
 */
package cn.zaldanor.receipt.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import javax.inject.Inject;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.ErrorHandler;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.IntentUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.LoginUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PermissionUtils;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.databinding.ActivityMainBinding;
import cn.zaldanor.receipt.model.ModelFactory;
import cn.zaldanor.receipt.view.create.ReceiptActivity;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;
import cn.zaldanor.umeng.UMengTools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.NetworkUtil;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.API.model.Project;

public class MainActivity extends CommonDaggerActivity<ActivityMainBinding> {

    /**
     * Field-injected through MainActivity_MembersInjector; it drives visitor login, the device id
     * update and the client version check.
     */
    @Inject
    AccountViewModel accountViewModel;

    private NetWorkStateReceiver networkStateReceiver;

    /**
     * Both fragments sit in the same container at once and only their visibility changes between
     * tabs, so each keeps its state while hidden.
     */
    private Fragment mainFragment, accountFragment;

    /**
     * Serves both as the fragment tag when it is added and as the Bundle key in
     * onSaveInstanceState and restoreFragments. Being a final String initialized with a literal
     * makes it a constant, which the case labels in switchTab need.
     */
    private final String mainFragmentKey = "__key_fragment_main";

    private final String accountFragmentKey = "__key_fragment_account";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SplashActivity.startSplash(this);

        // Order matters: the fragments must exist before switchTab shows and hides them, and the
        // menu callbacks read mainFragment.
        restoreFragments(savedInstanceState);
        setupBottomMenu();
        switchTab(mainFragmentKey);
        observeViewModels();
        checkLoginState();

        registerNetworkReceiver();
    }

    private void restoreFragments(Bundle savedInstanceState) {
        LogUtils.logDebug("====================  " + savedInstanceState);
        LogUtils.logDebug("====================  " + mainFragment);
        LogUtils.logDebug("====================  " + accountFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On a fresh start both fragments are built through the router. After recreation the same
        // saved instances are taken back from the Bundle, so no duplicates are created.
        if (savedInstanceState == null) {
            mainFragment = (Fragment) ARouter.getInstance().build("/app/fragment_main").navigation();
            accountFragment = (Fragment) ARouter.getInstance().build("/app/fragment_account").navigation();
        } else {
            mainFragment = fragmentManager.getFragment(savedInstanceState, mainFragmentKey);
            accountFragment = fragmentManager.getFragment(savedInstanceState, accountFragmentKey);
        }

        LogUtils.logDebug("====================  " + mainFragment);
        LogUtils.logDebug("====================  " + accountFragment);

        // The isAdded checks keep a restored fragment from being added twice; only newly built
        // fragments are added here.
        if (!mainFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, mainFragment, mainFragmentKey).commit();
        }

        if (!accountFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, accountFragment, accountFragmentKey).commit();
        }
    }

    /**
     * 更新bottom tab状态
     */
    private void switchTab(String key) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Any key other than the two constants falls through and changes nothing.
        switch (key) {
            case mainFragmentKey:
                // Showing one and hiding the other in one transaction keeps both attached; each
                // change reaches MainFragment.onHiddenChanged.
                fragmentManager.beginTransaction().show(mainFragment).hide(accountFragment).commit();
                EventUtils.logEvent(this, EventUtils.MainEvent.Bill);
                //主页桌面
                SensorEvent.create("bill_page").send();
                break;
            case accountFragmentKey:
                fragmentManager.beginTransaction().show(accountFragment).hide(mainFragment).commit();
                EventUtils.logEvent(this, EventUtils.MainEvent.Me);
                //用户中心桌面
                SensorEvent.create("mine_page").send();
                break;
        }
    }

    private void setupBottomMenu() {
        //账单
        getBinding().bt.setItem1(R.string.menu_item1, R.drawable.icon_zhangdan_default,
                R.drawable.icon_zhangdan_press, view -> switchTab(mainFragmentKey));
        //导出
        getBinding().bt.setItem2(R.string.menu_item2, R.drawable.icon_daochu_default,
                R.drawable.icon_daochu, false, view -> startExport());
        //填单
        getBinding().bt.setItem4(R.string.menu_item4, R.drawable.icon_pen_default,
                0, false, view -> startWriteInvoice());
        //我的
        getBinding().bt.setItem5(R.string.menu_item5, R.drawable.icon_wode_default,
                R.drawable.icon_wode_press, view -> switchTab(accountFragmentKey));
        //拍照发票
        getBinding().bt.setCenterItem(R.drawable.icon_photograph_default2, view -> takePhoto());

        getBinding().bt.selectItem(1);

        //删除
        getBinding().llDelete.setOnClickListener(view -> {
            //删除按钮点击
            SensorEvent.create("consumption_edit_delete").send();
            // The activity deletes nothing itself; it only posts a bus message for whatever
            // subscriber is in edit mode.
            postEvent(new RxMessage.OnDeleteClickMessage());
        });
        //移动
        getBinding().llMove.setOnClickListener(view -> {
            //移动按钮点击
            SensorEvent.create("consumption_edit_move").send();
            postEvent(new RxMessage.OnMoveClickMessage());
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The project is non-null only when the main fragment is a MainFragment showing a project
        // page; from the project list it stays null.
        Project project = null;
        if (mainFragment instanceof MainFragment) {
            project = ((MainFragment) mainFragment).getSelectedProject();
        }
        if (project != null) {
            //项目桌面拍照按钮
            SensorEvent.create("consumption_shoot").send();
        }
        // Copied into a final local so the nested permission lambdas can capture it.
        final Project finalProject = project;
        // Storage permission is requested first and camera permission only after that callback
        // runs; shooting starts only inside the inner callback. When no project is open, the
        // project stored in PrefUtils is used.
        PermissionUtils.requestStoragePermission(this, () ->
                PermissionUtils.requestCameraPermission(this, () -> {
                    ReceiptActivity.launchForShot(this, finalProject == null ? PrefUtils.getProject() : finalProject);
                    SensorEvent.create("invoice_clip_shoot").send();
                }));
    }

    /**
     * 填单
     */
    private void startWriteInvoice() {
        Project project = null;
        if (mainFragment instanceof MainFragment) {
            project = ((MainFragment) mainFragment).getSelectedProject();
        }
        if (project != null) {
            //项目桌面手动记账按钮
            SensorEvent.create("consumption_write").send();
        }
        // Unlike takePhoto, no permission is requested; the invoice is built from the open project
        // or, failing that, the stored one.
        ReceiptActivity.launchForSingle(this,
                ModelFactory.getInvoice(project == null ? PrefUtils.getProject() : project));
        SensorEvent.create("invoice_clip_write").send();
    }

    /**
     * 导出
     */
    private void startExport() {
        //如果已打开项目，传递project参数、否则，不传递任何参数
        Project project = null;
        if (mainFragment instanceof MainFragment) {
            project = ((MainFragment) mainFragment).getSelectedProject();
        }
        if (project != null) {
            //项目桌面导出按钮
            SensorEvent.create("consumption_export").send();
        }
        // The project is passed as is, possibly null, so the export screen gets no project when
        // none is open. Shooting and writing fall back to the stored project instead.
        ARouter.getInstance().build("/app/activity_export")
                .withSerializable("activity_export_extra_project", project).navigation();
        //导出页导出按钮
        SensorEvent.create("invoice_clip_export").send();
    }

    private void observeViewModels() {
        // On success the user and session are saved with the visitor flag set to true, and a
        // login-change message lets other screens reload; on failure only the message is shown.
        accountViewModel.getVisitorLoginResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        LoginUtils.saveLogin(resource.data.getUser(), resource.data.getUserSession(), true);
                        postEvent(new RxMessage.LoginStateChangeMessage());
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });

        accountViewModel.getCheckClientVersionResult().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        assert resource.data != null;
                        if (resource.data.getNeedUpdate()) {
                            String version = PalmUtils.getFormattedString(R.string.new_app_version_available_tips, resource.data.getLatestVersion());
                            // When a forced update is required the dialog cannot be cancelled, so
                            // the user can only leave it through confirm, which opens the store
                            // listing.
                            new AlertDialog.Builder(asBaseActivity())
                                    .setTitle(R.string.text_tips)
                                    .setMessage(version)
                                    .setCancelable(!resource.data.getNeedForceUpdate())
                                    .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                                        IntentUtils.openAppInStore(asBaseActivity());
                                    })
                                    .create()
                                    .show();
                        }
                        break;
                    case FAILED:
                        Long errorCode = resource.getErrorCode();
                        // Only the system-maintenance code gets a dialog; other version-check
                        // failures are ignored. The null check runs before errorCode is unboxed
                        // for the comparison.
                        if (errorCode != null && errorCode == ErrorCodes.ERROR_SYSTEM_MAINTENANCE.value) {
                            showErrorDialog(errorCode);
                        }
                        break;
                }
            }
        });

        // Edit mode swaps the bottom menu for the delete/move bar and its shadow; the hide message
        // below reverses all three.
        subscribeEvent(RxMessage.ShowBottomButtonsMessage.class, message -> {
            getBinding().llBottom.setVisibility(View.VISIBLE);
            getBinding().vShadow.setVisibility(View.VISIBLE);
            getBinding().bt.setVisibility(View.GONE);
        });

        subscribeEvent(RxMessage.HideBottomButtonsMessage.class, message -> {
            getBinding().llBottom.setVisibility(View.GONE);
            getBinding().vShadow.setVisibility(View.GONE);
            getBinding().bt.setVisibility(View.VISIBLE);
        });

        subscribeEvent(RxMessage.ShowExportCaseMessage.class, message -> showExportGuide());
    }

    private void checkLoginState() {

        // A stored user means someone is already logged in, so nothing more is done.
        if (PersistData.getUser() != null) {
            return;
        }

        EventUtils.logEvent(this, EventUtils.MeEvent.Login_visitor);

        // With no stored user, the raw "user" string and the visitor flag (default true) choose
        // the path. If there is no record, or the record is not a visitor, visitorLogin runs at
        // once. A previous visitor first updates the device id.
        String user = PersistData.getString("user", null);
        boolean isVisitor = PersistData.getBoolean("__is_visitor", true);
        LogUtils.logDebug(user);
        LogUtils.logDebug(isVisitor);
        if (user == null || !isVisitor) {
            accountViewModel.visitorLogin();
        } else {
            loginVisitor();
        }
    }

    private void loginVisitor() {
        // visitorLogin is called only from the SUCCESS branch, so the login waits for the device
        // id update to succeed.
        accountViewModel.updateDeviceId().observe(this, resource -> {
            if (resource != null) {
                LogUtils.logDebug(resource);
                LogUtils.logDebug(resource.status);
                switch (resource.status) {
                    case SUCCESS:
                        accountViewModel.visitorLogin();
                        break;
                    case FAILED:
                        ToastUtils.showToast(resource.message);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // ReceiptApp.analyticsEnabled works here as a once-per-process latch: the version check
        // runs on the first resume while it is false, and later resumes skip it.
        if (!ReceiptApp.analyticsEnabled) {
            accountViewModel.checkClientVersion();
            ReceiptApp.analyticsEnabled = true;
        }

        // Runs on every resume; the stored flags keep each overlay appearing only until it has
        // been dismissed once.
        showMainPageGuide();
    }


    // 展示主页拍照提示
    private void showMainPageGuide() {
        // The guides are chained: once the shoot flag is stored, the project guide is tried next.
        // A tap on the overlay only dismisses it, while a tap on the highlight also starts
        // takePhoto.
        if (PersistData.getBoolean("__key_ever_main_page_shot_showed", false)) {
            showProjectGuide();
        } else {
            getBinding().lShot.getRoot().setVisibility(View.VISIBLE);
            getBinding().lShot.getRoot().setOnClickListener(v -> {
                PersistData.putBoolean("__key_ever_main_page_shot_showed", true);
                getBinding().lShot.getRoot().setVisibility(View.GONE);
                showProjectGuide();
            });
            getBinding().lShot.ivLight.setOnClickListener(v -> {
                PersistData.putBoolean("__key_ever_main_page_shot_showed", true);
                getBinding().lShot.getRoot().setVisibility(View.GONE);
                takePhoto();
            });
        }
    }

    // 展示项目创建提示
    private void showProjectGuide() {
        // When the flag is already set, nothing is shown.
        if (PersistData.getBoolean("__key_ever_main_page_project_showed", false)) {
        } else {
            getBinding().lProject.getRoot().setVisibility(View.VISIBLE);
            getBinding().lProject.getRoot().setOnClickListener(v -> {
                PersistData.putBoolean("__key_ever_main_page_project_showed", true);
                getBinding().lProject.getRoot().setVisibility(View.GONE);
            });
            getBinding().lProject.ivLight.setOnClickListener(v -> {
                PersistData.putBoolean("__key_ever_main_page_project_showed", true);
                getBinding().lProject.getRoot().setVisibility(View.GONE);

                // The highlight opens the project selected in the list, but only while the main
                // fragment shows the list and has a selection; otherwise the overlay just closes.
                if (mainFragment != null && mainFragment instanceof MainFragment) {
                    Project project = ((MainFragment) mainFragment).getListSelectedProject();
                    if (project != null) {
                        ((MainFragment) mainFragment).onProjectSelected(project);
                    }
                }
            });
        }
    }

    // 展示导出提示
    private void showExportGuide() {
        // Triggered by ShowExportCaseMessage, which MainFragment posts on opening a project while
        // this flag is unset; a tap on the highlight exports the open project.
        if (PersistData.getBoolean("__key_ever_main_page_export_showed", false)) {
        } else {
            getBinding().lExport.getRoot().setVisibility(View.VISIBLE);
            getBinding().lExport.getRoot().setOnClickListener(v -> {
                PersistData.putBoolean("__key_ever_main_page_export_showed", true);
                getBinding().lExport.getRoot().setVisibility(View.GONE);
            });
            getBinding().lExport.ivLight.setOnClickListener(v -> {
                PersistData.putBoolean("__key_ever_main_page_export_showed", true);
                getBinding().lExport.getRoot().setVisibility(View.GONE);

                startExport();
            });
        }
    }

    private void showErrorDialog(Long errorCode) {
        // The Long is unboxed and then narrowed to int to match fromValue.
        ErrorCodes errorCodes = ErrorCodes.fromValue((int) (long) errorCode);
        // This dialog has no buttons and is not cancelable, so the user cannot dismiss it.
        new AlertDialog.Builder(asBaseActivity())
                .setTitle(R.string.text_tips)
                .setMessage(ErrorHandler.getMessage(errorCodes))
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Stored under the same keys restoreFragments reads, so after recreation the existing
        // instances are reused.
        fragmentManager.putFragment(outState, mainFragmentKey, mainFragment);
        fragmentManager.putFragment(outState, accountFragmentKey, accountFragment);
    }

    /**
     * 注册网络变化监听广播
     */
    private void registerNetworkReceiver() {
        networkStateReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the connectivity-change action; registered from initView and unregistered in
        // onDestroy.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkStateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkStateReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMengTools.onActivityResult(asBaseActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes to whichever visible tab fragment implements BackEventResolver, and that
        // fragment decides whether to leave. The activity's default runs only when neither visible
        // fragment takes it.
        if (mainFragment != null && !mainFragment.isHidden()
                && mainFragment instanceof BackEventResolver) {
            ((BackEventResolver) mainFragment).handleBackPressed();
        } else if (accountFragment != null && !accountFragment.isHidden()
                && accountFragment instanceof BackEventResolver) {
            ((BackEventResolver) accountFragment).handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 广播接受者，监听网络
     */
    private class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The broadcast's extras are not read; the current state is queried and reposted on
            // the bus as a NetworkStateChangeMessage.
            boolean isConnected = NetworkUtil.isConnected();

            postEvent(new RxMessage.NetworkStateChangeMessage(isConnected));
        }
    }
}
