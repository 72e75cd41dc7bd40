/*
 * Lists one project's invoices for export, with a date range, two sort orders, paged loading, and
 * per-item plus "select all" selection. onCreateView inflates the layout once and caches the root.
 * setup then gets the view model, restores the project and sort order, binds the views, observes
 * results and asks for the first refresh. Each successful result either replaces the list
 * (refresh) or appends a page. Selection lives in three places: the adapter items, the ivAll tag
 * and the view model's flag. getSelectedInvoiceIds combines them with the full id list string
 * saved from the last refresh.
 */
package cn.zaldanor.receipt.view.export;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;
import cn.zaldanor.receipt.databinding.DialogSortFieldPickerBinding;
import cn.zaldanor.receipt.databinding.FragmentInvoicesBinding;
import cn.zaldanor.receipt.view.common.adapter.ReceiptAdapter;
import cn.zaldanor.receipt.viewmodel.InvoicesViewModel;

import com.zaldanor.commons.rxbus.RxBus;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.SimpleInvoice;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public class InvoicesFragment extends Fragment {

    private FragmentInvoicesBinding binding;
    private InvoicesViewModel viewModel;
    /**
     * This root view is kept across view re-creation, so the same hierarchy, listeners and
     * subscriptions are reused instead of being built again.
     */
    private View rootView;
    private ReceiptAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.logDebug("====================  " + savedInstanceState);
        LogUtils.logDebug("====================  " + rootView);
        // Returning the cached root skips setup, so bindings, the RxBus subscription and the
        // initial refresh happen only once per fragment instance.
        if (rootView != null)
            return rootView;

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoices, container, false);
        rootView = binding.getRoot();
        setup(savedInstanceState);
        return rootView;
    }

    private void setup(Bundle savedInstanceState) {
        LogUtils.logDebug("====================  " + savedInstanceState);
        // The view model is scoped to this fragment, so its filters, paging state and keyword stay
        // available to getSelectedInvoiceIds.
        viewModel = ViewModelProviders.of(this).get(InvoicesViewModel.class);

        // This order is required: bindViews reads the project name and sort field that
        // restoreFilters puts into the view model, and refresh uses them as well.
        restoreFilters();
        bindViews();
        observeData();
        viewModel.refresh();

    }

    private void restoreFilters() {
        assert getArguments() != null;
        Project project = (Project) getArguments().getSerializable("fragment_invoices_arg_project");
        // The persisted sort field falls back to CreateDate when nothing is stored under the key.
        SortField sortField = SortField.fromValue(PersistData.getInt("__key_sort_field"
                , SortField.CreateDate.value));
        viewModel.setProject(project);
        viewModel.setSortField(sortField);
    }

    private void bindViews() {
        binding.tvProjectName.setText(viewModel.getProject().getName());

        updateDateLabels();

        binding.ivLeft.setOnClickListener(v -> getActivity().onBackPressed());

        binding.llShare.setOnClickListener(v -> {
            showSortDialog();
        });

        binding.llStart.setOnClickListener(v -> {
            SensorEvent.create("export_consumption_start_time").send();
            showDatePicker(true);
        });
        binding.llEnd.setOnClickListener(v -> {
            SensorEvent.create("export_consumption_end_time").send();
            showDatePicker(false);
        });
        binding.llAll.setOnClickListener(v -> {
            SensorEvent.create("export_consumption_all_selected").send();
            toggleSelectAll();
        });

        binding.fl1.setOnClickListener(v -> {
            SensorEvent.create("common_invoice_time").send();
            sortBy(SortField.Date);
        });
        binding.fl2.setOnClickListener(v -> {
            SensorEvent.create("common_shooting_time").send();
            sortBy(SortField.CreateDate);
        });

        updateSortTabs(SortField.fromValue(PersistData.getInt("__key_sort_field", SortField.CreateDate.value)));

        adapter = new ReceiptAdapter(getContext(), true);
        adapter.setSortField(viewModel.getSortField());
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        binding.rv.setLayoutManager(lm);
        binding.rv.setAdapter(adapter);

        // More data loads only when the last item is visible, the user is scrolling down (dy > 0)
        // and the last page was full. Layout passes and upward scrolls never trigger paging.
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (lm.findLastVisibleItemPosition() + 1 == lm.getItemCount()
                        && dy > 0
                        && viewModel.isHasMore()) {
                    viewModel.loadMore();
                }
            }
        });

        // Deselecting any item clears the "select all" icon and tag but leaves the view model's
        // flag unchanged. In flagged mode, getSelectedInvoiceIds therefore still starts from all
        // ids and drops this one.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            ReceiptAdapter.WrappedSelection item = adapter.getData().get(position);

            item.setSelected(!item.isSelected());
            adapter.notifyItemChanged(position);

            if (!item.isSelected()) {
                resetSelectAllIcon();
            }
        });

    }

    /**
     * Date highlights the first tab; every other sort field highlights the second.
     */
    private void updateSortTabs(SortField sortField) {
        binding.tv1.setTextColor(sortField == SortField.Date ? PalmUtils.getColor(R.color.colorAccent) : Color.parseColor("#AAAAAA"));
        binding.tv2.setTextColor(sortField != SortField.Date ? PalmUtils.getColor(R.color.colorAccent) : Color.parseColor("#AAAAAA"));

        binding.v1.setBackgroundColor(sortField == SortField.Date ? PalmUtils.getColor(R.color.colorAccent) : Color.WHITE);
        binding.v2.setBackgroundColor(sortField == SortField.Date ? Color.WHITE : PalmUtils.getColor(R.color.colorAccent));


        SensorEvent.create("export_consumption_sort").send();
    }

    /**
     * A null tag counts as unchecked both in toggleSelectAll and when a new page is appended.
     */
    private void resetSelectAllIcon() {
        binding.ivAll.setImageResource(R.drawable.icon_exportpage_choose_default);
        binding.ivAll.setTag(null);
    }

    private void observeData() {
        viewModel.getBillCreatePageResult().observe(this, resource -> {

            // Loading is finished for every emission, including a null one, so paging and refresh
            // flags never stay stuck.
            viewModel.finishLoading();
            if (resource == null) return;

            switch (resource.status) {

                case SUCCESS:

                    assert resource.data != null;
                    List<SimpleInvoice> invoices = resource.data.getInvoiceList();

                    // A refresh replaces the whole list and resets selection; otherwise the result
                    // is the next page and is appended.
                    if (viewModel.isRefreshing()) {

                        adapter.setNewData(ReceiptAdapter.WrappedSelection.wrapInvoices(invoices, false));
                        // The keyword holds the server's full id list string for the current
                        // filters. It lets getSelectedInvoiceIds cover invoices whose pages have
                        // not loaded yet.
                        viewModel.setKeyword(resource.data.getInvoiceIdList());

                        // The server's first and last invoice months act as the default range for
                        // the labels and the date picker until the user picks dates.
                        viewModel.setFromDate(resource.data.getFirstInvoiceMonth());
                        viewModel.setToDate(resource.data.getLastInvoiceMonth());

                        resetSelectAllIcon();
                        viewModel.setFlagged(false);
                        updateDateLabels();
                    } else {

                        // Items appended while "select all" is on (tag is Boolean true) arrive
                        // already selected, so newly loaded pages stay consistent with the icon.
                        boolean isChecked = binding.ivAll.getTag() != null
                                && binding.ivAll.getTag() instanceof Boolean
                                && (boolean) binding.ivAll.getTag();
                        adapter.addData(ReceiptAdapter.WrappedSelection.wrapInvoices(invoices, isChecked));
                    }

                    // a full page means more may follow
                    viewModel.setHasMore(invoices.size() == 20);
                    break;

                case FAILED:
                    ToastUtils.showToast(resource.message);
                    break;

                default:
                    break;
            }
        });


        // After a successful export, every loaded item is deselected and the "select all" state
        // and flag are cleared, leaving nothing selected.
        subscribeEvent(RxMessage.ExportedSuccessMessage.class, message -> {
            Observable.fromIterable(adapter.getData())
                    .forEach(item -> item.setSelected(false));

            adapter.notifyDataSetChanged();
            resetSelectAllIcon();
            viewModel.setFlagged(false);
        });
    }

    /**
     * The subscription logs errors through LogUtils and is registered with RxBus under this
     * fragment, so it can be disposed along with it.
     */
    private <M> void subscribeEvent(Class<M> mClass, Consumer<M> consumer) {
        Disposable disposable = RxBus.getInstance().subscribe(mClass, consumer, LogUtils::logDebug);
        RxBus.getInstance().addDisposable(this, disposable);
    }

    /**
     * The picker opens on the date the user chose before, or otherwise on the server's first or
     * last invoice month.
     */
    private void showDatePicker(boolean isStart) {
        Date current;
        if (isStart) {
            current = viewModel.getStartDate() == null ? viewModel.getFromDate() : viewModel.getStartDate();
        } else {
            current = viewModel.getEndDate() == null ? viewModel.getToDate() : viewModel.getEndDate();
        }
        DateTime dt = new DateTime(current);

        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
                    Date chosenDate = TimeUtils.createDate(year, month, dayOfMonth);
                    // Dates later than the current time are rejected with a toast. The range then
                    // stays as it was and no refresh runs.
                    if (chosenDate.getTime() > System.currentTimeMillis()) {
                        ToastUtils.showToast(R.string.invalid_date);
                        return;
                    }

                    if (isStart) {
                        viewModel.setStartDate(chosenDate);
                    } else {
                        viewModel.setEndDate(chosenDate);
                    }
                    updateDateLabels();
                    viewModel.refresh();
                }
                , dt.getYear()
                , dt.getMonthOfYear() - 1
                , dt.getDayOfMonth());

        // The empty listener only makes the dialog create a neutral button, so getButton can find
        // it once the dialog is shown.
        dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, PalmUtils.getString(R.string.back_to_today), (dialog1, which) -> {
        });
        dialog.show();
        // replaces the default handler so the dialog stays open while jumping to today
        Button neutralButton = dialog.getButton(DatePickerDialog.BUTTON_NEUTRAL);
        neutralButton.setOnClickListener(v -> {
            DateTime now = new DateTime();
            // This only moves the picker to today. Nothing is stored until the user confirms and
            // the date-set callback runs.
            dialog.updateDate(now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
        });
    }

    private void showSortDialog() {
        DialogSortFieldPickerBinding sortBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                , R.layout.dialog_sort_field_picker
                , null
                , false);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(sortBinding.getRoot());

        //整个容器设置
        android.view.ViewGroup.LayoutParams params = sortBinding.llContainer.getLayoutParams();
        // The bottom sheet is stretched to the full screen width in pixels.
        params.width = getResources().getDisplayMetrics().widthPixels;
        sortBinding.llContainer.setLayoutParams(params);

        sortBinding.tvSortReceiptDate.setOnClickListener(view -> {
            sortBy(SortField.Date);
            dialog.dismiss();
        });
        sortBinding.tvSortShootingDate.setOnClickListener(view -> {
            sortBy(SortField.CreateDate);
            dialog.dismiss();
        });
        sortBinding.tvCancel.setOnClickListener(view -> dialog.dismiss());


        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        dialog.show();
    }

    /**
     * After the tabs, adapter and view model are updated, refresh reloads from the first page. Its
     * SUCCESS branch clears selection and the "select all" state.
     */
    private void sortBy(SortField sortField) {
        updateSortTabs(sortField);
        adapter.setSortField(sortField);
        viewModel.setSortField(sortField);
        viewModel.refresh();
    }

    private void updateDateLabels() {
        // Priority order: the user's chosen date first, then the server's range, then today when
        // neither exists.
        Date start = viewModel.getStartDate() == null ? viewModel.getFromDate() == null ? new Date() : viewModel.getFromDate() : viewModel.getStartDate();
        Date end = viewModel.getEndDate() == null ? viewModel.getToDate() == null ? new Date() : viewModel.getToDate() : viewModel.getEndDate();

        binding.tvStart.setText(TimeUtils.formatDate(start, TimeUtils.DateFormat.YYYY_MMM_dd));
        binding.tvEnd.setText(TimeUtils.formatDate(end, TimeUtils.DateFormat.YYYY_MMM_dd));

    }

    /** toggle select all button states */
    private void toggleSelectAll() {
        List<ReceiptAdapter.WrappedSelection> displayItems = adapter.getData();

        // A null tag reads as unchecked, a non-Boolean tag as checked, and a Boolean tag as its
        // own value. The result is then flipped.
        boolean isChecked = binding.ivAll.getTag() != null
                && (!(binding.ivAll.getTag() instanceof Boolean)
                || (boolean) binding.ivAll.getTag());

        isChecked = !isChecked;

        binding.ivAll.setTag(isChecked);
        binding.ivAll.setImageResource(isChecked ? R.drawable.icon_expoet_choose_press
                : R.drawable.icon_exportpage_choose_default);

        boolean finalIsChecked = isChecked;
        // Only items whose selection differs from the new state are changed.
        Observable.fromIterable(displayItems).filter((pre) -> {
            return finalIsChecked != pre.isSelected();
        }).forEach((selection) -> {
            selection.setSelected(finalIsChecked);
        });
        adapter.notifyDataSetChanged();
        // The flag switches getSelectedInvoiceIds to exclusion mode, so "select all" also covers
        // invoices on pages not yet loaded.
        viewModel.setFlagged(isChecked);
    }

    /**
     * With keyword "[1,2,3]", "select all" on and item 2 deselected, the result is [1,3]. With the
     * flag off and only item 3 selected, it is [3]. Without a keyword the list is empty.
     */
    public List<Long> getSelectedInvoiceIds() {
        List<Long> ids = new LinkedList<>();

        List<Long> selectedIds = new LinkedList<>();

        if (viewModel.getKeyword() != null) {
            List<Long> keptIds = ids;
            // the id list comes as "[id1,id2,...]"
            int length = viewModel.getKeyword().length();
            String[] allIds = viewModel.getKeyword().substring(1, length - 1).split(",");

            // Empty pieces are dropped before parsing. For "[]", the inner "" splits into one
            // empty string, so the result is no ids.
            Observable.fromArray(allIds).filter(item -> !TextUtils.isEmpty(item)).forEach((item) -> {
                keptIds.add(Long.parseLong(item));
            });

            // with "select all" on, start from all ids and drop the deselected ones; otherwise collect the selected ones
            Observable.fromIterable(adapter.getData())
                    .filter(item ->
                            viewModel.isFlagged() ? !item.isSelected() : item.isSelected())
                    .forEach((selection) -> {
                        if (viewModel.isFlagged()) {
                            keptIds.remove(selection.simpleInvoice.getId());
                        } else {
                            selectedIds.add(selection.simpleInvoice.getId());
                        }
                    });

            ids = viewModel.isFlagged() ? keptIds : selectedIds;
        }

        return ids;
    }

}
