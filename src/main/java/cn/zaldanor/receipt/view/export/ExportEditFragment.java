/*
 * Lets the user choose what to export, either whole projects from a project list or single
 * invoices of one project, shown one at a time in a child container. The chosen invoice ids go to
 * the host activity for preview or mail export. onCreateView and onResume run through an analytics
 * aspect, with createView as the real view body; the view is built once and kept in rootView. When
 * a finished export raises ExportActivity.exportCount, onResume shows a share prompt at a total of
 * one and an email-binding or rating prompt at two. Back steps from invoices to the project list
 * when no project was given.
 */
package cn.zaldanor.receipt.view.export;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.listener.DefaultUMShareListener;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.IntentUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentExportEditBinding;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.common.ProjectListFragment;
import cn.zaldanor.receipt.view.common.dialog.ExportShareDialog;
import cn.zaldanor.receipt.view.main.interaction.BackEventResolver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.User;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 导出Excel
 */
public class ExportEditFragment extends Fragment implements ProjectListFragment.ProjectListInteraction, BackEventResolver {
    /**
     * Static join-point descriptions for the aspect, filled once by initStaticParts in the static
     * initializer before any instance can use them.
     */
    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart onResumePart;

    static {
        initStaticParts();
    }

    private FragmentExportEditBinding binding;
    private Date date = new Date();
    private Date originalDate = new Date();
    private boolean shareDialogShown = false;
    private boolean bindEmailDialogShown = false;
    /**
     * Export total read from storage when the view is first built; onResume compares it with the
     * shared static count to tell whether an export has finished since then.
     */
    private int exportCount = 0;
    private Project project = null;
    /**
     * Cached root view; once it is set, createView returns it without inflating the layout or
     * running init again.
     */
    protected View rootView;

    private static void initStaticParts() {
        Factory factory = new Factory("ExportEditFragment.java", ExportEditFragment.class);
        // The signature strings describe the two methods to the aspect and must match their names,
        // parameter types and return types.
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "cn.zaldanor.receipt.view.export.ExportEditFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 81);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "cn.zaldanor.receipt.view.export.ExportEditFragment", "", "", "", "void"),
                102);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects this fragment's dependencies right after the base onCreate, before any view is
        // created.
        AndroidSupportInjection.inject(this);
    }

    // Body of onCreateView, run through the analytics aspect closure
    static final View createView(ExportEditFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        LogUtils.logDebug("====================  " + savedInstanceState);
        LogUtils.logDebug("====================  " + fragment.rootView);
        // A repeated onCreateView reuses the old view, so the persisted flags and count below are
        // not re-read and the child screen is not replaced.
        if (fragment.rootView != null) {
            return fragment.rootView;
        }

        // Loaded once per built view: the count snapshot and whether each prompt was already
        // dismissed, which keeps dismissed prompts suppressed across launches.
        fragment.exportCount = PersistData.getInt("__key_export_excel_count", 0);
        fragment.shareDialogShown = PersistData.getBoolean("__key_export_share_dialog_showed", false);
        fragment.bindEmailDialogShown = PersistData.getBoolean("__key_export_bind_email_dialog_showed", false);

        fragment.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_export_edit,
                container, false);
        fragment.rootView = fragment.binding.getRoot();
        // init needs binding to be set because it attaches click listeners to the binding's views.
        fragment.init(savedInstanceState);
        SensorEvent.create("export_page").send();
        return fragment.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The argument array mirrors onCreateView's parameters for the join point; state adds
            // this and the join point in the order AjcClosure1.run reads them.
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // The aspect runs the closure, which calls createView, and its result is cast back to
            // the View that this method returns.
            return (View) aspectj.fragmentOnCreateViewMethod(new ExportEditFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect, checked or not, propagate unchanged
            // without being declared.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumePart, this, this);
            try {
                // The aspect's resume hook runs in finally, after this body, even if a prompt
                // throws.
                super.onResume();
                // Example: storage held 0 when the view was built, and one mail send raises the
                // static count to 1, so the share prompt shows. A second send makes it 2 and the
                // email check runs. Equal counts, or a static count above 2, show nothing.
                if (exportCount != ExportActivity.exportCount) {
                    switch (ExportActivity.exportCount) {
                        case 1:
                            showShareDialog();
                            break;
                        case 2:
                            checkEmailBinding();
                            break;
                        default:
                            break;
                    }
                }
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(point);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void showShareDialog() {
        // Shown only until the dialog has been dismissed once; without a fragment manager the
        // prompt is skipped.
        if (!shareDialogShown) {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                ExportShareDialog dialog = ExportShareDialog.newInstance(new ExportShareDialog.OnShareChannelClickListener() {
                    @Override
                    public void onCircleClick() {
                        EventUtils.logEvent(getActivity(), EventUtils.ShareEvent.Share_by_wx_circle);
                        shareBundledImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }

                    @Override
                    public void onWechatClick() {
                        EventUtils.logEvent(getActivity(), EventUtils.ShareEvent.Share_by_wx);
                        shareBundledImage(SHARE_MEDIA.WEIXIN);
                    }

                    @Override
                    public void onDingdingClick() {
                        shareBundledImage(SHARE_MEDIA.DINGTALK);
                    }

                    @Override
                    public void onQqClick() {
                        EventUtils.logEvent(getActivity(), EventUtils.ShareEvent.Share_by_qq);
                        shareBundledImage(SHARE_MEDIA.QQ);
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissal, not a channel click, marks the prompt as shown, both in
                        // memory and in storage.
                        shareDialogShown = true;
                        PersistData.putBoolean("__key_export_share_dialog_showed", true);
                    }
                });
                dialog.show(manager, "SHOW_SHARE_DIALOG");
            }
        }
    }

    private void shareBundledImage(SHARE_MEDIA share_media) {
        // Decodes the same drawable for every share and hands it to the share library for the
        // chosen platform, with a default result listener.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.share_page);
        UMImage image = new UMImage(getActivity(), bm);
        new ShareAction(getActivity()).setPlatform(share_media)//传入平台
                .setCallback(new DefaultUMShareListener())//回调监听器
                .withMedia(image)
                .share();
    }

    private void checkEmailBinding() {
        // Runs only while neither email prompt is marked done: a user with a stored email gets the
        // rating prompt, and one without an email gets the bind prompt.
        if (!bindEmailDialogShown) {
            User user = PersistData.getUser();
            assert user != null;
            if (!TextUtils.isEmpty(user.getEmail())) {
                showRateDialog();
            } else {
                showBindEmailDialog();
            }
        }
    }

    private void showBindEmailDialog() {
        String email = PersistData.getString("__key_last_sent_email_address", "");
        // The message includes the last address mailed to, which is also passed to the bind-email
        // screen; it is empty if no mail was sent yet.
        new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setTitle(R.string.text_tips)
                .setMessage(PalmUtils.getFormattedString(R.string.bind_email_tips, email))
                .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                    // Only confirming marks this prompt done; cancelling leaves the flag unset, so
                    // the prompt can show again on a later resume while the counts still differ.
                    bindEmailDialogShown = true;
                    PersistData.putBoolean("__key_export_bind_email_dialog_showed", true);
                    ContainerActivity.openBindEmail(ExportEditFragment.this, true, email);
                    SensorEvent.create("exportemail_bindemail").send();
                })
                .setNegativeButton(R.string.text_cancel, ((dialog, which) -> {
                    SensorEvent.create("exportemail_notbindemail").send();
                }))
                .create().show();
    }

    private void showRateDialog() {
        new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                .setTitle(R.string.text_tips)
                .setMessage(R.string.rate_app_tips)
                .setPositiveButton(R.string.rate_app_confirm, (dialog, which) -> {
                    EventUtils.logEvent(getActivity(), EventUtils.MeEvent.Rate);
                    IntentUtils.openAppInStore(getContext());
                })
                .setNegativeButton(R.string.rate_app_reject, null)
                .setOnDismissListener(d -> {
                    // The rating and bind prompts share one flag, so dismissing the rating dialog
                    // in any way also stops the bind prompt.
                    bindEmailDialogShown = true;
                    PersistData.putBoolean("__key_export_bind_email_dialog_showed", true);
                })
                .create().show();
    }

    protected void init(Bundle savedInstanceState) {
        LogUtils.logDebug(savedInstanceState);
        // Arguments must be parsed before the first child screen is chosen, because that choice
        // depends on project.
        parseArguments();
        setupClickListeners();

        // 如果project没有指定，则默认显示Project List
        if (project == null) {
            showProjectList();
        } else { // 如果指定了Project，则直接显示Invoice List
            showInvoices(this.project);
        }
    }

    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("fragment_export_edit_arg_date")) {
                date = (Date) args.get("fragment_export_edit_arg_date");
                originalDate = date;
            }
            if (args.containsKey("fragment_export_edit_arg_project")) {
                // A null project in the arguments leaves project null, which selects the project
                // list.
                project = (Project) args.get("fragment_export_edit_arg_project");
            }
        }
    }

    private void showProjectList() {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/app/fragment_project_list")
                .withBoolean("fragment_project_list_arg_for_export", true)
                .navigation();
        replaceChildFragment(fragment);
    }

    private void showInvoices(Project project) {
        Fragment fragment = (Fragment) ARouter.getInstance().build("/app/fragment_invoices")
                .withSerializable("fragment_invoices_arg_project", project)
                .navigation();
        replaceChildFragment(fragment);
    }

    private void setupClickListeners() {
        binding.llPreview.setOnClickListener(v -> {
            Fragment fragment = getCurrentFragment();
            // Only the analytics event name depends on the current screen; the selection check and
            // the hand-off are the same for both.
            if (fragment instanceof ProjectListFragment) {
                SensorEvent.create("export_preview").send();
            } else {
                SensorEvent.create("export_consumption_preview").send();
            }
            EventUtils.logEvent(getActivity(), EventUtils.ExportEvent.Preview);
            // The host activity must implement ExportEditInteraction, as ExportActivity does, or
            // the cast below throws ClassCastException.
            if (getActivity() != null) {
                long[] invoiceIds = getSelectedInvoiceIds();
                // An empty selection shows a toast instead of calling the activity, so the host
                // never receives an empty array from here.
                if (invoiceIds.length == 0) {
                    ToastUtils.showToast(R.string.no_data_selected_to_export);
                } else {
                    ((ExportEditInteraction) getActivity()).onPreview(invoiceIds);
                }
            }
        });
        binding.llExport.setOnClickListener(v -> {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ProjectListFragment) {
                SensorEvent.create("export_export").send();
            } else {
                SensorEvent.create("export_consumption_export").send();
            }
            EventUtils.logEvent(getActivity(), EventUtils.ExportEvent.Export);
            if (getActivity() != null) {
                long[] invoiceIds = getSelectedInvoiceIds();
                if (invoiceIds.length == 0) {
                    ToastUtils.showToast(R.string.no_data_selected_to_export);
                } else {
                    ((ExportEditInteraction) getActivity()).onExport(invoiceIds);
                }
            }
        });
    }

    /**
     * All child screens share one container. handleBackPressed moves between them by checking which
     * one is current.
     */
    private void replaceChildFragment(Fragment fragment) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private Fragment getCurrentFragment() {
        return getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns the ids selected on whichever child screen is current, or an empty array on any
     * other screen.
     */
    private long[] getSelectedInvoiceIds() {
        List<Long> invoiceIds = new LinkedList<>();
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProjectListFragment) { // 处理项目
            // For projects, each invoice id list string loses its first and last character, is
            // split on commas, and empty pieces are dropped. Example: "[3,7]" becomes "3,7" and
            // yields 3 and 7, while "[]" yields nothing. An id shared by two selected projects is
            // added twice.
            Observable.fromIterable(((ProjectListFragment) fragment).getSelectedItems())
                    .map(p -> p.project.getInvoiceIdList())
                    .forEach(invs -> Observable
                            .fromArray(invs.substring(1, invs.length() - 1).split(","))
                            .filter(s -> !TextUtils.isEmpty(s))
                            .forEach(invId -> invoiceIds.add(Long.parseLong(invId))));
        } else if (fragment instanceof InvoicesFragment) { // 处理invoices
            invoiceIds.addAll(((InvoicesFragment) fragment).getSelectedInvoiceIds());
        }
        // Unboxes the ids into a primitive array, in list order, for the interaction callbacks.
        long[] ret = new long[invoiceIds.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = invoiceIds.get(i);
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result for request code 18 shows the rating prompt, whatever its result code.
            case 18:
                showRateDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProjectSelected(Project project) {
        // The project list calls this when a project is picked. It shows that project's invoices
        // but leaves the project field unchanged, so back still returns to the list.
        showInvoices(project);
    }

    @Override
    public void handleBackPressed() {
        // Uses the activity's superOnBackPressed rather than onBackPressed, because
        // ExportActivity.onBackPressed would hand the press back to this method.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProjectListFragment) {
            ((CommonActivity) Objects.requireNonNull(getActivity())).superOnBackPressed();
        } else if (fragment instanceof InvoicesFragment) {
            // InvoicesFragment
            SensorEvent.create("export_consumption_back").send();
            // A null project means the invoices were reached from the list, so back returns to the
            // list; a project given at launch has no list behind it, so back leaves the screen.
            if (project == null) {
                // 直接从Project进来的
                showProjectList();
            } else {
                ((CommonActivity) Objects.requireNonNull(getActivity())).superOnBackPressed();
            }
        } else {
            ((CommonActivity) Objects.requireNonNull(getActivity())).superOnBackPressed();
        }
    }

    /**
     * The unchecked cast to the inferred type parameter lets callers throw any Throwable without
     * declaring it. The RuntimeException return type lets them write throw rethrow(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Implemented by the host activity, which receives the non-empty selected invoice ids from the
     * preview and export buttons.
     */
    public interface ExportEditInteraction {
        void onExport(long[] invoiceIds);

        void onPreview(long[] invoiceIds);
    }
}
