/*
 * Shows the invoices whose verification is finished as a scrolling list that is loaded page by
 * page through CheckedListViewModel, and opens VerifyCheckActivity at the tapped invoice. Setup
 * runs in a fixed order: get the view model, build the list, register observers, then start the
 * first load, so the observer is in place before any result arrives. Each successful load either
 * replaces the rows and the header count or appends a page, then recalculates the empty view. Bus
 * events only set needsRefresh while the fragment is not shown; onHiddenChanged and onResume then
 * reset the view model and reload.
 */
package cn.zaldanor.receipt.view.verify;

import android.arch.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import app.receipt.core.ui.list.adapter.InvoiceListAdapter;
import app.receipt.core.ui.verify.CheckedListScrollListener;
import app.receipt.common.data.query.VerifyQuery;

import com.google.gson.Gson;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.databinding.FragmentCheckedListBinding;
import cn.zaldanor.receipt.viewmodel.CheckedListViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;

import lib.frame.base.bus.MessageEvent;
import lib.receipt.api.model.entity.InvoiceListData;
import com.test.generatedAPI.API.model.SimpleInvoice;
import lib.receipt.api.model.invoice.InvoiceListResponse;
import com.test.generatedAPI.API.enums.SortField;
import lib.receipt.api.model.type.VerifyStatus;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;

public class CheckedListFragment extends CommonFragment<FragmentCheckedListBinding> {

    /**
     * Holds InvoiceItem wrappers; its data list is what updateEmptyView tests and what the click
     * handler hands to the detail screen.
     */
    public InvoiceListAdapter adapter;

    public CheckedListViewModel viewModel;

    /**
     * Set by the subscribed events and read in onHiddenChanged and onResume, which set it back to
     * false once they reload.
     */
    public boolean needsRefresh = false;

    // Accessor used by the list's scroll listener.
    public static CheckedListViewModel getViewModel(CheckedListFragment fragment){
        return fragment.viewModel;
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Must come before initViews(), which calls viewModel.setSortField.
        viewModel = ViewModelProviders.of(this).get(CheckedListViewModel.class);

        initViews();

        observeViewModel();

        viewModel.loadVerifyList();

        // The empty message stays hidden until the first result, when updateEmptyView decides
        // whether to show it.
        getBinding().empty.llEmpty.setVisibility(View.GONE);

        SensorEvent.create("check_finish").send();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checked_list;
    }

    public final void initViews() {

        // Sort field read from persistent storage, falling back to CreateDate's value when nothing
        // is stored; the same value goes to the view model and the adapter so the query and the
        // rows agree.
        SortField sortField = SortField.fromValue(PersistData.getInt("__key_sort_field", SortField.CreateDate.value));
        viewModel.setSortField(sortField);
        adapter = new InvoiceListAdapter(getContext(), false);
        adapter.setSortField(sortField);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        getBinding().rv.setLayoutManager(layoutManager);
        getBinding().rv.setAdapter(adapter);

        // The listener gets this fragment and reaches the view model through getViewModel.
        getBinding().rv.addOnScrollListener(new CheckedListScrollListener(this, layoutManager));

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            InvoiceListAdapter.InvoiceItem invoiceItem = adapter.getItem(position);
            if (invoiceItem != null) {

                // Without a scheduler, the fromIterable chain runs synchronously on subscribe, so
                // this list is filled before the VerifyQuery below is built.
                List<SimpleInvoice> simpleInvoices = new LinkedList<>();
                Observable.fromIterable(adapter.getData())
                        .map(new Function<InvoiceListAdapter.InvoiceItem, SimpleInvoice>() {
                            @Override
                            public SimpleInvoice apply(InvoiceListAdapter.InvoiceItem item) {
                                return item.simpleInvoice;
                            }
                        })
                        .toList()
                        .subscribe(new Consumer<List<SimpleInvoice>>() {
                            @Override
                            public void accept(List<SimpleInvoice> simpleInvoiceList) {
                                simpleInvoices.addAll(simpleInvoiceList);
                            }
                        });

                // Arguments travel through a static field that VerifyCheckActivity.initArgs reads.
                // The whole loaded list, the current page index and the tapped position let the
                // pager open at this item.
                VerifyCheckActivity.pendingArgs = new VerifyQuery(sortField, VerifyStatus.Finish, viewModel.getPageIndex(), simpleInvoices, "", position);
                VerifyCheckActivity.start(getContext());

                SensorEvent.create("consumption_enter").send();

            }
        });

    }

    public final void observeViewModel() {

        viewModel.getListResult().observe(this, listResource -> {
            // Guards against a null resource emitted by the LiveData.
            if (listResource == null) {
                return;
            }
            switch (listResource.status) {
                case SUCCESS:
                    InvoiceListResponse response = listResource.data;
                    InvoiceListData data = response.getData();

                    // When the view model reports a refresh, the rows are replaced and the header
                    // count recomputed; otherwise the new page is appended to what is shown.
                    if( viewModel.isNeedsRefresh() ){
                        String ids = response.getIdsJson();
                        // An empty or null id string becomes "[]", so Gson returns a zero-length
                        // array rather than null and the header shows 0.
                        if( TextUtils.isEmpty(ids) ){
                            ids = "[]";
                        }
                        String[]idarr = new Gson().fromJson(ids, String[].class);
                        // The header count is the length of the id array, for example
                        // ["a","b","c"] gives 3, not the number of rows in this page.
                        getBinding().tv1.setText(PalmUtils.getFormattedString(R.string.message_checked_invoices, idarr.length));
                        adapter.setNewData(InvoiceListAdapter.InvoiceItem.wrap(data.getSimpleInvoices(), false));

                    }else{
                        adapter.addData(InvoiceListAdapter.InvoiceItem.wrap(data.getSimpleInvoices(), false));

                    }
                    // Cleared after either branch, so the next success appends unless a reset sets
                    // it again.
                    viewModel.setNeedsRefresh(false);

                    updateEmptyView();
                    break;
                case FAILED:
                    ToastUtils.showToast(listResource.message);
                    // The empty state is still recalculated on failure, so a list that never
                    // loaded shows the empty message.
                    updateEmptyView();
                    break;
            }
        });

        // A login change only marks the list stale; the reload waits for the next resume or hide
        // change.
        subscribeEvent(RxMessage.LoginStateChangeMessage.class, event->{
            needsRefresh = true;
        });

        subscribeEvent(RxMessage.DataSetChangeMessage.class, event -> {
            // Hidden means defer the reload; visible means reset paging and reload at once.
            if( isHidden() ){
                needsRefresh = true;
            }else {
                viewModel.reset();
                viewModel.loadVerifyList();
            }
        });

        subscribeEvent(MessageEvent.class, event -> {
            // Only these two event types mark the list stale; any other MessageEvent is ignored.
            if (event.type == 1) {
                LogUtils.logDebug(event);
                needsRefresh = true;
            }
            if (event.type == 65539) {
                needsRefresh = true;
            }
        });

    }

    /**
     * When there are no rows, shows the container and the empty message and hides the progress
     * bar; otherwise hides the whole container.
     */
    public final void updateEmptyView() {
        if (adapter.getData().isEmpty()) {
            getBinding().empty.ll.setVisibility(View.VISIBLE);
            getBinding().empty.llEmpty.setVisibility(View.VISIBLE);
            getBinding().empty.pb.setVisibility(View.GONE);
        } else {
            getBinding().empty.ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing; the flag is cleared before reloading so the next
        // callback does not reload again.
        if( needsRefresh ){
            needsRefresh = false;
            viewModel.reset();
            viewModel.loadVerifyList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from another activity, such as VerifyCheckActivity, whose onDestroy
        // posts the change message.
        if( needsRefresh ){
            needsRefresh = false;
            viewModel.reset();
            viewModel.loadVerifyList();
        }
    }
}
