/*
 * Shows invoices for one project, or for all projects when none is given, in a list grouped by
 * month with sticky month headers. It pages through results with two counters: pull-to-refresh
 * asks for Down pages and load-more asks for Up pages. initViews reads the arguments, builds the
 * list, subscribes to bus events and view model results, then calls reload. Each request records
 * its append flag and query type in fields, and the single index-list observer reads them back to
 * choose between appending and replacing, and to pick the counter to roll back on failure. In edit
 * mode, taps select invoices, and the selected ids are deleted or moved to a project picked in
 * another screen.
 */
package cn.zaldanor.receipt.view.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;
import cn.zaldanor.receipt.common.widget.XRecyclerView;
import cn.zaldanor.receipt.databinding.FragmentInvoiceListBinding;
import cn.zaldanor.receipt.model.invoice.SelectableInvoice;
import cn.zaldanor.receipt.view.common.adapter.MonthAdapter;
import cn.zaldanor.receipt.view.create.ReceiptActivity;
import cn.zaldanor.receipt.view.main.ProjectFragment;
import cn.zaldanor.receipt.viewmodel.InvoiceViewModel;
import cn.zaldanor.receipt.viewmodel.ProjectViewModel;

import com.bumptech.glide.Glide;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.zaldanor.commons.widget.stickyheader.StickyRecyclerHeadersDecoration;
import com.zaldanor.commons.widget.stickyheader.StickyRecyclerHeadersTouchListener;
import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.IndexList;
import com.test.generatedAPI.API.model.Project;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Acts as the list's refresh and load-more listener and as the receiver of edit and sort callbacks
 * from the project screen.
 */
public class InvoiceListFragment extends CommonDaggerFragment<FragmentInvoiceListBinding> implements XRecyclerView.PullToRefreshListener, ProjectFragment.ProjectFragmentInteraction {
    private static final String ARG_PROJECT = "fragment_invoice_list_arg_project";
    private static final String ARG_SORT_FIELD = "fragment_invoice_list_arg_sort_field";

    /**
     * Created in observeViewModels; each Boolean pushed into it is reposted as a
     * ShowBottomButtonsMessage carrying whether any invoice is selected.
     */
    private PublishSubject<Boolean> bottomButtonsSubject;
    /**
     * Package-private so InvoiceListFragment_MembersInjector can assign both view models directly.
     */
    InvoiceViewModel invoiceViewModel;
    ProjectViewModel projectViewModel;

    /**
     * Set by requestInvoices and cleared when a result arrives or on reload, so only one list
     * request runs at a time.
     */
    private boolean loading = false;
    private MonthAdapter monthAdapter;

    /**
     * Anchor date sent with every list query; null after reload, then taken from the total amount
     * of the first non-append result, or set to the month picked by the user.
     */
    private Date date = null;

    /**
     * Page counters for Up and Down queries, each incremented before a request and decremented
     * again if an appending request fails.
     */
    private long pageUp = 0;
    private long pageDown = 0;

    private SortField sortField;
    private Project project;

    /**
     * Describe the most recent request, so the shared result observer knows how to apply or undo
     * it.
     */
    private boolean append;
    private QueryType queryType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Arguments come first because the adapter is built with sortField; bottomButtonsSubject
        // is created in observeViewModels before any tap can reach it.
        readArguments();
        setupViews();
        observeViewModels();
        reload();
    }

    private void readArguments() {
        final Bundle args = getArguments();
        assert args != null;
        if (args.containsKey(ARG_SORT_FIELD))
            sortField = (SortField) args.getSerializable(ARG_SORT_FIELD);
        if (args.containsKey(ARG_PROJECT))
            project = (Project) args.getSerializable(ARG_PROJECT);
    }

    private void setupViews() {
        getBinding().rv.setEmptyView(getBinding().fl);
        monthAdapter = new MonthAdapter(getContext(), sortField);
        // Inflated with no parent and added as an adapter header, so every adapter position is
        // offset from getData() by getHeaderLayoutCount().
        final View loadingHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_header, null, false);
        ImageView mIvLoading = loadingHeaderView.findViewById(R.id.iv_loading);
        Glide.with(getContext()).load(R.drawable.pic).into(mIvLoading);
        monthAdapter.addHeaderView(loadingHeaderView);
        Glide.with(getContext()).load(R.drawable.pic).into(getBinding().ivLoading);
        getBinding().rv.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().rv.setPullToRefreshListener(this);
        getBinding().rv.setLoadMoreView(getBinding().vBottom);

        // The decoration draws sticky headers from the adapter, and its header ids are passed to
        // showMonthPicker as epoch milliseconds.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(monthAdapter);
        getBinding().rv.addItemDecoration(headersDecor);

        getBinding().rv.setAdapter(monthAdapter);

        // lSection is the section bar at the top of the screen, showing a date and an amount; it
        // opens the month picker when tapped.
        getBinding().rv.setFakeHeader(getBinding().lSection.getRoot());

        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(getBinding().rv, headersDecor);

        touchListener.setOnHeaderClickListener((headerView, adapterPosition, headerId) -> {
            SensorEvent.create("consumption_time").send();
            showMonthPicker(headerId);
        });

        getBinding().rv.addOnItemTouchListener(touchListener);

        // A full data change makes the decoration drop its cached headers; without it, stale month
        // headers would stay on screen after setNewData or notifyDataSetChanged.
        monthAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        monthAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.logDebug("===== position " + position);
            LogUtils.logDebug("===== isEditState " + monthAdapter.isEditMode());
            // position indexes getData() directly, while the adapter position adds the header count.
            final SelectableInvoice selectableInvoiceData = monthAdapter.getData().get(position);
            // With one header and position 3, the toggled invoice is redrawn at adapter position
            // 4, and then any() emits true if at least one invoice is selected and false for an
            // empty list.
            if (monthAdapter.isEditMode()) {
                selectableInvoiceData.setSelected(!selectableInvoiceData.isSelected());
                monthAdapter.notifyItemChanged(monthAdapter.getHeaderLayoutCount() + position);
                Observable.fromIterable(monthAdapter.getData())
                        .any(SelectableInvoice::isSelected)
                        .subscribe(bottomButtonsSubject::onNext);
            } else {
                openReceipt(selectableInvoiceData.simpleInvoice.getId());
                EventUtils.logEvent(getActivity(), EventUtils.BillEvent.Receipt_view);
                SensorEvent.create("consumption_enter").send();
            }
        });

        // date is still null at this point, so the bar starts with an amount of zero and the
        // current month.
        getBinding().lSection.tvExpand.setText(PalmUtils.getFormattedString(R.string.section_title_expand, 0.0f));
        getBinding().lSection.tvDate.setText(TimeUtils.formatDate(date == null ? new Date() : date, TimeUtils.DateFormat.YYYY_MMM));
        getBinding().lSection.getRoot().setOnClickListener(v -> {
            SensorEvent.create("consumption_time").send();
            showMonthPicker(date == null ? System.currentTimeMillis() : date.getTime());
        });
    }

    private void observeViewModels() {
        bottomButtonsSubject = PublishSubject.create();
        bottomButtonsSubject.subscribe(show -> postEvent(new RxMessage.ShowBottomButtonsMessage(show)));

        // A login change or any data change rebuilds the list from the first page with no anchor
        // date.
        subscribeEvent(RxMessage.LoginStateChangeMessage.class, msg -> {
            reload();
        });

        subscribeEvent(RxMessage.DataSetChangeMessage.class, msg -> {
            reload();
        });

        // Collects selected ids in list order; with none selected, a toast is shown and nothing is
        // deleted.
        subscribeEvent(RxMessage.OnDeleteClickMessage.class, message -> {
            final List<Long> ids = new LinkedList<>();
            Observable.fromIterable(monthAdapter.getData())
                    .filter(SelectableInvoice::isSelected)
                    .forEach(selectableInvoice -> ids.add(selectableInvoice.simpleInvoice.getId()));
            if (ids.isEmpty()) {
                ToastUtils.showToast(R.string.project_at_least_one_invoice);
            } else
                invoiceViewModel.deleteInvoices(ids);
        });

        // Only opens the project chooser; the move itself happens in onActivityResult, which
        // gathers the selected ids again, so the selection must survive until the chooser returns.
        subscribeEvent(RxMessage.OnMoveClickMessage.class, message -> {
            final List<Long> ids = new LinkedList<>();
            Observable.fromIterable(monthAdapter.getData())
                    .filter(SelectableInvoice::isSelected)
                    .forEach(selectableInvoice -> ids.add(selectableInvoice.simpleInvoice.getId()));
            if (ids.isEmpty()) {
                ToastUtils.showToast(R.string.project_at_least_one_invoice);
            } else
                ContainerActivity.startForResult(this, project);
        });

        subscribeEvent(RxMessage.SortFieldChangedMessage.class, message -> {
            // Reads the sort field back from persisted storage, using CreateDate when nothing is
            // stored, then reloads.
            sortField = SortField.fromValue(PersistData.getInt("__key_sort_field", SortField.CreateDate.value));
            monthAdapter.setSortField(sortField);
            reload();
        });

        // One observer serves every list request: the first load, reloads, month picks and both
        // paging directions.
        invoiceViewModel.getIndexListResult().observe(this, resource -> {
            // Cleared before the null check, so even a null resource unlocks further requests and
            // ends the pull or load-more animation.
            loading = false;
            boolean refresh = queryType == QueryType.Down;
            if (refresh)
                getBinding().rv.refreshComplete(true);
            else
                getBinding().rv.loadMoreComplete();
            if (resource == null)
                return;
            final IndexList indexList;

            switch (resource.status) {
                case SUCCESS:
                    showLoading(false);
                    assert resource.data != null;
                    indexList = resource.data.getIndexList();

                    monthAdapter.setTotalAmounts(indexList.getTotalAmountList());

                    // For a pull-down append that grows the list from 21 to 41 items, the list
                    // scrolls to position 20.
                    final int initialCount = monthAdapter.getItemCount();
                    if (this.append) {
                        monthAdapter.loadInvoices(indexList.getInvoiceList(), refresh);
                        final int currentCount = monthAdapter.getItemCount();
                        if (refresh)
                            getBinding().rv.scrollToPosition(currentCount - initialCount);
                    } else {
                        // A non-append load replaces all rows and clears any selection, and its
                        // total-amount date becomes the anchor for later pages.
                        monthAdapter.setNewData(SelectableInvoice.wrap(indexList.getInvoiceList()));
                        date = indexList.getTotalAmount().getDate();
                    }

                    break;
                case FAILED:
                    showLoading(false);
                    // Undoes the increment made by loadNewer or loadOlder, so the same page is
                    // asked for again next time; a failed non-append load leaves the counters as
                    // they are.
                    if (this.append) {
                        if (refresh)
                            pageDown -= 1;
                        else
                            pageUp -= 1;
                    }
                    ToastUtils.showToast(resource.message);
                    break;
                case LOADING:
                    // showLoading only shows the progress bar while the list is empty.
                    showLoading(true);
                    break;
            }
        });

        // After a successful delete, edit mode ends, the list reloads, and a confirmation toast is
        // shown.
        invoiceViewModel.getDeleteInvoicesResult().observe(this, result -> {
            if (result == null) return;
            switch (result.status) {
                case SUCCESS:
                    setEditState(false);
                    reload();
                    ToastUtils.showToast(R.string.success_to_delete);
                    break;
                case FAILED:
                    ToastUtils.showToast(result.message);
                    break;
            }
        });

        // The move result is handled like the delete result: edit mode ends, the list reloads, and
        // a toast is shown.
        invoiceViewModel.getMoveInvoicesResult().observe(this, result -> {
            if (result == null) return;
            switch (result.status) {
                case SUCCESS:
                    setEditState(false);
                    reload();
                    ToastUtils.showToast(R.string.success_to_move);
                    break;
                case FAILED:
                    ToastUtils.showToast(result.message);
                    break;
            }
        });
    }

    private void showLoading(boolean show) {
        // The full-screen progress bar shows only while the item count equals the header count.
        show = show && monthAdapter.getItemCount() == monthAdapter.getHeaderLayoutCount();
        // With one header and no invoices, the count is 1 and equals the header count, so the bar
        // is shown.
        getBinding().pb.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a month picker set to the month of time; the latest selectable year is this year, or
     * the year of time if that is later.
     */
    private void showMonthPicker(long time) {
        final DateTime now = new DateTime();
        final DateTime initial = new DateTime(time);
        new MonthPickerDialog.Builder(getContext(), (selectedMonth, selectedYear) -> {
            // The picker's zero-based month 2 becomes month 3 for DateTime, and the result is the
            // first day of that month at midnight.
            DateTime dateTime = new DateTime(selectedYear, selectedMonth + 1, 1, 0, 0);
            getBinding().lSection.tvDate.setText(TimeUtils.formatDate(dateTime.toDate(), TimeUtils.DateFormat.YYYY_MMM));
            reloadForDate(dateTime.toDate());
        }, initial.getYear(), initial.getMonthOfYear() - 1) //MonthPickerDialog counts months from 0, DateTime from 1
                .setActivatedMonth(initial.getMonthOfYear() - 1).setActivatedYear(initial.getYear())
                .setMinYear(1970)
                .setMaxYear(Math.max(now.getYear(), initial.getYear()))
                .setTitle(PalmUtils.getString(R.string.text_pick_date))
                .setPositiveText(PalmUtils.getString(R.string.text_confirm))
                .setNegativeText(PalmUtils.getString(R.string.text_cancel))
                .build().show();
    }

    /**
     * Each tap observes a new LiveData from getInvoiceDetail; on success, it opens the receipt
     * screen for that one invoice.
     */
    private void openReceipt(long id) {
        invoiceViewModel.getInvoiceDetail(id).observe(this, resource -> {
            if (resource == null)
                return;
            switch (resource.status) {
                case SUCCESS:
                    assert resource.data != null;
                    ReceiptActivity.launchForSingleFromFragment(this, resource.data.getInvoice());
                    break;
                case FAILED:
                    ToastUtils.showToast(resource.message);
                    break;
                case LOADING:
                    break;
            }
        });
    }

    /**
     * Dropped silently while another request is running; otherwise it asks for 20 invoices per
     * page, filtered by project id when a project is set.
     */
    private void requestInvoices(Long pageNum, QueryType queryType, boolean append) {
        if (loading)
            return;
        loading = true;
        this.append = append;
        this.queryType = queryType;
        invoiceViewModel.loadIndexList(date, sortField, queryType, pageNum, 20L, project == null ? null : project.getId());
    }

    private void reload() {
        // loading is cleared first, so a reload is always sent even while an older request is
        // still pending.
        loading = false;
        date = null;
        pageUp = 0;
        // the first pull down requests page 0
        pageDown = -1;
        requestInvoices(pageUp, QueryType.Up, false);
    }

    /**
     * With pageDown at -1 after a reload, the first pull-down requests page 0, the next page 1,
     * and so on.
     */
    private void loadNewer() {
        pageDown += 1;
        requestInvoices(pageDown, QueryType.Down, true);
    }

    /**
     * The first load-more after a reload requests Up page 1, since page 0 came from the reload.
     */
    private void loadOlder() {
        pageUp += 1;
        requestInvoices(pageUp, QueryType.Up, true);
    }

    /**
     * Resets the counters like reload but keeps the picked date as the anchor; it does not clear
     * loading, so it is ignored while another request runs.
     */
    private void reloadForDate(Date date) {
        this.date = date;
        pageUp = 0;
        pageDown = -1;
        requestInvoices(pageUp, QueryType.Up, false);
    }

    @Override
    public void onEditStarted() {
        setEditState(true);
    }

    @Override
    public void onEditCancelled() {
        setEditState(false);
    }

    /**
     * Every selection is cleared on entering and on leaving edit mode; entering shows the bottom
     * buttons as unselected, and leaving hides them.
     */
    private void setEditState(boolean isEditState) {
        monthAdapter.setEditMode(isEditState);
        Observable.fromIterable(monthAdapter.getData()).forEach(selectableInvoice -> selectableInvoice.setSelected(false));
        monthAdapter.notifyDataSetChanged();
        if (monthAdapter.isEditMode())
            postEvent(new RxMessage.ShowBottomButtonsMessage(false));
        else
            postEvent(new RxMessage.HideBottomButtonsMessage());
    }

    public Project getProject() {
        return project;
    }

    /**
     * While a request is running, the pull ends at once and no page is requested.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            EventUtils.logEvent(getActivity(), EventUtils.BillEvent.Pull_down);
            SensorEvent.create("consumption_page_down").send();
            loadNewer();
        } else {
            getBinding().rv.refreshComplete(false);
        }
    }

    /**
     * Shows the loading row in place of the tips text before the request result arrives; while
     * busy, it only ends the load-more state.
     */
    @Override
    public void onLoadMore() {
        if (!loading) {
            EventUtils.logEvent(getActivity(), EventUtils.BillEvent.Pull_up);
            SensorEvent.create("consumption_page_up").send();
            loadOlder();
            getBinding().tvTips.setVisibility(View.GONE);
            getBinding().llLoading.setVisibility(View.VISIBLE);
        } else {
            getBinding().rv.loadMoreComplete();
        }
    }

    /**
     * Puts the tips text back and resets the section bar's top margin to zero; its parent must use
     * FrameLayout layout params for the cast.
     */
    @Override
    public void onLoadComplete() {
        getBinding().tvTips.setVisibility(View.VISIBLE);
        getBinding().llLoading.setVisibility(View.GONE);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().lSection.getRoot().getLayoutParams();
        layoutParams.topMargin = 0;
        getBinding().lSection.getRoot().setLayoutParams(layoutParams);
    }

    /**
     * Selections are cleared right after reload is called; the old rows stay on screen until the
     * new result replaces them.
     */
    @Override
    public void onSortFieldSelected(SortField sortField) {
        this.sortField = sortField;
        monthAdapter.setSortField(sortField);
        reload();
        Observable.fromIterable(monthAdapter.getData()).forEach(item -> item.setSelected(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 29:
                // a target project was picked for the selected invoices
                final Project targetProject = (Project) intent.getSerializableExtra("__result_bundle_key_project");
                final List<Long> ids = new LinkedList<>();
                Observable.fromIterable(monthAdapter.getData())
                        .filter(SelectableInvoice::isSelected)
                        .forEach(selectableInvoice -> ids.add(selectableInvoice.simpleInvoice.getId()));
                if (ids.isEmpty()) {
                    ToastUtils.showToast(R.string.project_at_least_one_invoice);
                } else invoiceViewModel.moveInvoicesToProject(ids, targetProject.getId());
                break;
        }
    }

}
