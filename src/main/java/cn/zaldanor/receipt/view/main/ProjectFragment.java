/*
 * Shows one project's invoices. It reads the Project from its arguments, loads the saved sort
 * field, labels the header, and places an invoice-list fragment, built through ARouter with the
 * project and sort field, into the fragment_container child slot. Header actions for edit, cancel
 * and sort go to whatever child currently fills that slot, and only when that child implements
 * ProjectFragmentInteraction. Edit mode hides the edit button and back arrow and shows cancel; the
 * cancel button and HideBottomButtonsMessage both restore the normal header. initViews loads the
 * project first because the header and list steps both read it.
 */
package cn.zaldanor.receipt.view.main;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.databinding.DialogSortFieldPickerBinding;
import cn.zaldanor.receipt.databinding.FragmentProjectBinding;
import cn.zaldanor.receipt.view.common.InvoiceListFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.enums.ProjectType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.Project;

public class ProjectFragment extends CommonFragment<FragmentProjectBinding> {
    /**
     * Comes from the fragment_project_arg_project argument; it is null until loadProjectArgument
     * runs.
     */
    private Project project;
    /**
     * Only the initial sort order handed to the invoice list; a later pick in the sort dialog goes
     * to the child fragment and does not change this field.
     */
    private SortField sortField;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadProjectArgument();
        initSortFieldAndMessages();
        setupClickListeners();
        showInvoiceList();
    }

    private void loadProjectArgument() {
        Bundle extras = getArguments();
        // Java assert only runs when assertions are enabled, so a missing bundle otherwise fails
        // at getSerializable; a bundle without the key leaves project null.
        assert extras != null;
        project = (Project) extras.getSerializable("fragment_project_arg_project");
    }

    private void initSortFieldAndMessages() {
        // Falls back to CreateDate's value when nothing is stored under __key_sort_field; the
        // stored int becomes a SortField again through fromValue.
        sortField = SortField.fromValue(PersistData.getInt("__key_sort_field", SortField.CreateDate.value));
        // Gives the same header state as tapping cancel, but does not notify the child fragment.
        subscribeEvent(RxMessage.HideBottomButtonsMessage.class, message -> {
            getBinding().llEdit.setVisibility(View.VISIBLE);
            getBinding().ivLeft.setVisibility(View.VISIBLE);
            getBinding().tvCancel.setVisibility(View.GONE);
        });
    }

    private void setupClickListeners() {
        getBinding().ivLeft.setOnClickListener(v -> getActivity().onBackPressed());

        // Only default-type projects get the suffix; e.g. a project named X shows as X followed by
        // the project_default text drawn at 13dp, converted to pixels by dp2px.
        if (project.getProjectType() == ProjectType.DefaultType) {
            // Default project: append a smaller "default" label after the name
            SpannableString projectName = new SpannableString(project.getName());
            String projectDefault = PalmUtils.getString(R.string.project_default);
            SpannableString defaultEmphasize = new SpannableString(projectDefault);
            // The span covers the whole label, from 0 to its length, and because it is exclusive
            // at both ends it does not grow onto text appended later.
            defaultEmphasize.setSpan(new AbsoluteSizeSpan(ViewUtils.dp2px(getContext(), 13.0F)), 0, defaultEmphasize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(projectName).append(defaultEmphasize);
            getBinding().tvProjectName.setText(ssb);
        } else {
            getBinding().tvProjectName.setText(project.getName());
        }

        getBinding().llSort.setOnClickListener(v -> {
            SensorEvent.create("consumption_sort").send();
            showSortDialog();
        });

        getBinding().llEdit.setOnClickListener(v -> {
            SensorEvent.create("consumption_edit").send();
            // The child is looked up on each tap, so the call reaches whatever sits in
            // fragment_container now; a child without the interface is skipped, but the header
            // still switches to edit mode.
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ProjectFragmentInteraction) {
                ((ProjectFragmentInteraction) fragment).onEditStarted();
            }
            getBinding().llEdit.setVisibility(View.GONE);
            getBinding().ivLeft.setVisibility(View.GONE);
            getBinding().tvCancel.setVisibility(View.VISIBLE);
        });

        getBinding().tvCancel.setOnClickListener(v -> {
            SensorEvent.create("consumption_edit_cancel").send();
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof ProjectFragmentInteraction) {
                ((ProjectFragmentInteraction) fragment).onEditCancelled();
            }
            getBinding().llEdit.setVisibility(View.VISIBLE);
            getBinding().ivLeft.setVisibility(View.VISIBLE);
            getBinding().tvCancel.setVisibility(View.GONE);
        });

        getBinding().llExport.setOnClickListener(v -> {

        });
        getBinding().llShoot.setOnClickListener(v -> {

        });
        getBinding().llManual.setOnClickListener(v -> {

        });
        getBinding().llMove.setOnClickListener(v -> {

        });
        getBinding().llDelete.setOnClickListener(v -> {

        });
    }

    private void showSortDialog() {
        DialogSortFieldPickerBinding sortDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_sort_field_picker, null, false);
        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(sortDialogBinding.getRoot());

        // Stretches the container to the full screen width in pixels; this runs after
        // setContentView, when the view already has layout params.
        ViewGroup.LayoutParams layoutParams = sortDialogBinding.llContainer.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        sortDialogBinding.llContainer.setLayoutParams(layoutParams);

        // Receipt date maps to SortField.Date and shooting date to SortField.CreateDate; either
        // choice closes the dialog before forwarding.
        sortDialogBinding.tvSortReceiptDate.setOnClickListener(v -> applySortField(dialog, SortField.Date));
        sortDialogBinding.tvSortShootingDate.setOnClickListener(v -> applySortField(dialog, SortField.CreateDate));
        sortDialogBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    /**
     * The choice only goes to the child fragment; neither the sortField field nor the persisted
     * value changes here.
     */
    private void applySortField(Dialog dialog, SortField sortField) {
        dialog.dismiss();
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProjectFragmentInteraction) {
            ((ProjectFragmentInteraction) fragment).onSortFieldSelected(sortField);
        }
    }

    private void showInvoiceList() {
        // navigation() returns the routed object untyped, hence the cast; project and sortField
        // travel as serializable arguments under the invoice-list keys.
        Fragment invoiceListFragment = (Fragment) ARouter.getInstance().build("/app/fragment_invoice_list")
                .withSerializable("fragment_invoice_list_arg_project", project)
                .withSerializable("fragment_invoice_list_arg_sort_field", sortField)
                .navigation();
        replaceContentFragment(invoiceListFragment);
    }

    private void replaceContentFragment(Fragment targetFragment) {
        // replace removes any fragment already in the container, so a second call swaps the list
        // instead of stacking one; commit is asynchronous, so getCurrentFragment can return null
        // until it runs.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, targetFragment).commit();
    }

    private Fragment getCurrentFragment() {
        return getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Implemented by the child in fragment_container to react to header edit, cancel and sort
     * actions; calls reach it only through getCurrentFragment.
     */
    public interface ProjectFragmentInteraction {
        void onEditStarted();

        void onEditCancelled();

        void onSortFieldSelected(SortField sortField);
    }

    /**
     * Returns the project held by the current child when it is an InvoiceListFragment, not the
     * project field; otherwise it returns null, including before the list transaction has
     * committed.
     */
    public Project getProject() {
        Fragment invoiceListFragment = getCurrentFragment();
        if (invoiceListFragment != null && invoiceListFragment instanceof InvoiceListFragment) {
            return ((InvoiceListFragment) invoiceListFragment).getProject();
        }
        return null;
    }
}
