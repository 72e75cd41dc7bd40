package cn.zaldanor.receipt.view.verify;

import a.a.b.y;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.receipt.core.common.stats.tracker.StatsTracker;
import cn.zaldanor.receipt.common.util.LogUtils;
import app.receipt.core.common.util.ResUtils;
import app.receipt.core.ui.list.adapter.InvoiceListAdapter;
import app.receipt.core.ui.verify.CheckedListScrollListener;
import app.receipt.core.ui.verify.VerifyQuery;

import c.e.a.a.a.g_2;
import c.g.b.o;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.databinding.FragmentCheckedListBinding;
import cn.zaldanor.receipt.viewmodel.CheckedListViewModel;

import e.a.d.d_2;
import e.a.d.e_2;
import e.a.f_2;

import java.util.LinkedList;
import java.util.List;

import shared.api.client.model.entity.InvoiceListData;
import shared.api.client.model.entity.SimpleInvoice;
import shared.api.client.model.response.InvoiceListResponse;
import shared.api.client.model.type.InvoiceSortField;
import shared.api.client.model.type.VerifyStatus;
import shared.common.lib.event.AppEvents;
import shared.common.lib.prefs.AppPrefs;
import com.zaldanor.commons.utils.ToastUtils;

/**
 * Lists checked invoices. Reloads that arrive while the fragment is hidden are deferred through
 * needsRefresh and run on the next onHiddenChanged or onResume.
 */
public class CheckedListFragment extends CommonFragment<FragmentCheckedListBinding> {

    public InvoiceListAdapter adapter;

    public CheckedListViewModel viewModel;

    /**
     * Set by the subscribed events and read in onHiddenChanged and onResume; no code here sets it
     * back to false.
     */
    public boolean needsRefresh = false;

    // Accessor used by the list's scroll listener.
    public static CheckedListViewModel getViewModel(CheckedListFragment fragment){
        return fragment.viewModel;
    }
    @Override
    public void initFragment(Bundle savedInstanceState) {
        viewModel = y.d(this).k(CheckedListViewModel.class);

        initViews();

        observeViewModel();

        viewModel.loadVerifyList();

        // Stays hidden until the first result arrives; updateEmptyView shows it only when the list
        // is empty.
        getBinding().empty.llEmpty.setVisibility(View.GONE);

        logEvent("check_finish");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_checked_list;
    }

    public final void initViews() {

        // The stored sort field, defaulting to CreateDate, goes to the view model, the adapter and
        // the VerifyQuery, so the detail pager sees the same order as the list.
        InvoiceSortField sortField = InvoiceSortField.fromValue(AppPrefs.getInteger("__key_sort_field", InvoiceSortField.CreateDate.value));
        viewModel.setSortField(sortField);
        adapter = new InvoiceListAdapter(getContext(), false);
        adapter.setSortField(sortField);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        getBinding().rv.setLayoutManager(layoutManager);
        getBinding().rv.setAdapter(adapter);

        getBinding().rv.a(new CheckedListScrollListener(this, layoutManager));

        adapter.a((g_2.b_2) (quickAdapter, view, position) -> {
            InvoiceListAdapter.InvoiceItem invoiceItem = (InvoiceListAdapter.InvoiceItem) adapter.getItem(position);
            if (invoiceItem != null) {

                // Collects every loaded item, not just the tapped one, so the detail pager can
                // swipe through all of them; position indexes into this list.
                List<SimpleInvoice> simpleInvoices = new LinkedList<>();
                f_2.a(adapter.getData())
                        .a(new e_2<InvoiceListAdapter.InvoiceItem, SimpleInvoice>() {
                            @Override
                            public SimpleInvoice a(InvoiceListAdapter.InvoiceItem item) {
                                return item.simpleInvoice;
                            }
                        })
                        .toList()
                        .a(new d_2<List<SimpleInvoice>>() {
                            @Override
                            public void a(List<SimpleInvoice> simpleInvoiceList) {
                                simpleInvoices.addAll(simpleInvoiceList);
                            }
                        });

                // A static hand-off that VerifyCheckActivity.initArgs reads. It must be set before
                // start(), otherwise the activity finishes on launch.
                VerifyCheckActivity.pendingArgs = new VerifyQuery(sortField, VerifyStatus.Wait, viewModel.getPageIndex(), simpleInvoices, "", position);
                VerifyCheckActivity.start(getContext());

                StatsTracker.getInstance("consumption_enter").send();

            }
        });

    }

    public final void observeViewModel() {

        viewModel.getListResult().a(this, listResource -> {
            if (listResource == null) {
                return;
            }
            switch (listResource.status) {
                case SUCCESS:
                    InvoiceListResponse response = (InvoiceListResponse) listResource.data;
                    InvoiceListData data = response.getData();

                    // On a refresh result the header count is rebuilt from the id list; other
                    // results skip the count and go to the else branch.
                    if( viewModel.isNeedsRefresh() ){
                        String ids = response.getIdsJson();
                        // Null or empty ids fall back to "[]", so the header shows a count of 0.
                        if( TextUtils.isEmpty(ids) ){
                            ids = "[]";
                        }
                        String[]idarr = new o().b(ids, String[].class);
                        getBinding().tv1.setText(ResUtils.getString(R.string.message_checked_invoices, idarr.length));
                        adapter.F(InvoiceListAdapter.InvoiceItem.fromList(data.getSimpleInvoices(), false));

                    }else{
                        adapter.a(InvoiceListAdapter.InvoiceItem.fromList(data.getSimpleInvoices(), false));

                    }
                    // Cleared after either branch, so later results take the else branch until the
                    // view model sets the flag again.
                    viewModel.setNeedsRefresh(false);

                    updateEmptyView();
                    break;
                case FAILED:
                    ToastUtils.showToast(listResource.message);
                    // Failures also update the empty view, so the progress bar does not stay up
                    // when nothing has loaded.
                    updateEmptyView();
                    break;
            }
        });

        subscribeEvent(AppEvents.ListOutdated.class, event->{
            needsRefresh = true;
        });

        subscribeEvent(AppEvents.InvoicesChanged.class, event -> {
            // While hidden, the reload waits for onHiddenChanged or onResume.
            if( isHidden() ){
                needsRefresh = true;
            }else {
                viewModel.reset();
                viewModel.loadVerifyList();
            }
        });

        subscribeCode(1, event -> {
            LogUtils.logDebug(event);
            needsRefresh = true;
        });

        subscribeCode(65539, event -> {
            needsRefresh = true;
        });

    }

    /**
     * Empty list: show the container with the empty message and hide the progress bar. Otherwise
     * hide the whole container.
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
        // Runs on both hiding and showing, so a pending refresh reloads on whichever comes first.
        if( needsRefresh ){
            viewModel.reset();
            viewModel.loadVerifyList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if( needsRefresh ){
            viewModel.reset();
            viewModel.loadVerifyList();
        }
    }
}
