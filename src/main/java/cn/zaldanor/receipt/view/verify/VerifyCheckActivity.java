package cn.zaldanor.receipt.view.verify;

import a.a.b.y;
import a.b.f.a.A;
import a.b.f.a.q;
import android.support.v7.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.LongSparseArray;

import app.receipt.core.common.base.BaseBindingActivity;
import app.receipt.core.common.stats.tracker.StatsTracker;
import app.receipt.core.common.util.ActionReporter;
import app.receipt.core.common.util.StatusBarUtils;
import app.receipt.core.ui.create.callback.ReceiptEditListener;
import app.receipt.core.ui.verify.InvoicePageChangeListener;
import app.receipt.core.ui.verify.VerifyQuery;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.ActivityReceiptViewBinding;
import cn.zaldanor.receipt.model.ModelFactory;
import cn.zaldanor.receipt.view.create.ReceiptFragment;
import cn.zaldanor.receipt.viewmodel.VerifyCheckViewModel;

import e.a.d.d_2;
import e.a.d.e_2;
import e.a.f_2;

import java.util.LinkedList;
import java.util.List;

import shared.api.client.model.entity.Invoice;
import shared.api.client.model.entity.InvoiceEvent;
import shared.api.client.model.entity.InvoiceListData;
import shared.api.client.model.entity.SimpleInvoice;
import shared.api.client.model.response.InvoiceListResponse;
import shared.common.lib.event.AppEvents;
import com.zaldanor.commons.utils.ToastUtils;

/**
 * Pages through invoices for editing. Any save, verify, edit or delete sets invoicesChanged, and
 * onDestroy then posts InvoicesChanged so the list reloads.
 */
public class VerifyCheckActivity extends BaseBindingActivity<ActivityReceiptViewBinding> implements ReceiptEditListener {

    /**
     * Set by the caller before start() and read once in initArgs; it is not carried in the Intent.
     */
    public static VerifyQuery pendingArgs = null;
    public InvoicePagerAdapter adapter;
    public boolean invoicesChanged;
    /**
     * The page that gets saved when the pager moves away from it; updated at the end of
     * onPageSelected.
     */
    public int currentPosition;
    public VerifyCheckViewModel viewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyCheckActivity.class);
        context.startActivity(intent);
    }
    // Accessor used by the pager's page change listener.
    public static void selectPage(VerifyCheckActivity activity, int page){
        activity.onPageSelected(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_view;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {

        viewModel = y.b(this).k(VerifyCheckViewModel.class);

        initArgs(savedInstanceState);
        initViews();

        observeViewModel();

        logEvent("invoice_page");
    }

    public final void initArgs(Bundle savedInstanceState) {
        if (pendingArgs == null) {
            finish();
        }

        viewModel.setVerifyQuery(pendingArgs);
    }

    public final void observeViewModel() {


        viewModel.getListResult().a(this, listResource -> {
            switch (listResource.status) {
                case SUCCESS:
                    InvoiceListResponse response = (InvoiceListResponse) listResource.data;
                    InvoiceListData data = response.getData();
                    List<SimpleInvoice> invoices = data.getSimpleInvoices();
                    if( invoices.size() == 0 ){
                        ToastUtils.showToast(R.string.message_no_more_invoices);
                    }
                    // replaceInvoices appends to the existing invoices, so earlier pages stay in
                    // place.
                    adapter.replaceInvoices(invoices);
                    adapter.notifyDataSetChanged();

                    // Setting the adapter again resets the pager, so the current page is read
                    // first and restored afterwards.
                    int page = ((ActivityReceiptViewBinding)getBinding()).vp.getCurrentItem();
                    ((ActivityReceiptViewBinding)getBinding()).vp.setAdapter(adapter);
                    ((ActivityReceiptViewBinding)getBinding()).vp.setCurrentItem(page);

                    break;
                case FAILED:
                    ToastUtils.showToast(listResource.message);
                    break;
            }
        });


        viewModel.getVerifyList2().a(this, verifyResultResource -> {
            switch (verifyResultResource.status) {
                case SUCCESS:
                    ToastUtils.showToast(R.string.checked);

                    // Verification changed server data, so the list is told to reload when this
                    // screen closes.
                    invoicesChanged = true;

                    break;
                case FAILED:
                    ToastUtils.showToast(verifyResultResource.message);
                    break;
            }
        });
    }

    public final void saveInvoiceAt(int position, boolean shouldExit) {
        // Out-of-range positions are ignored, for example after a delete has shrunk the list.
        if( position >= adapter.getCount() ){
            return;
        }
        ReceiptFragment fragment = (ReceiptFragment) adapter.getItem(position);
        if (fragment.isModified()) {
            fragment.save();
            // With shouldExit (the save button), the screen is marked changed and closes even when
            // nothing was modified.
            if( shouldExit ){
                invoicesChanged = true;
            }
            if( fragment.getEditedInvoice() != null ){
                // Keeps the adapter's copy of the invoice in step with the saved edits.
                adapter.setInvoice(position, fragment.getInvoice());
            }
        }
        if( shouldExit) {
            closePage();
        }
    }

    public final void initViews() {
        setStatusBarColor(getResources().getColor(R.color.blue_primary));

        ((ActivityReceiptViewBinding)getBinding()).ntb.setOnLeftClickListener(view -> {
            StatsTracker.getInstance("recognize_back").send();
            confirmExit();
        });
        ((ActivityReceiptViewBinding)getBinding()).ntb.setOnRightClickListener(v -> {
            StatsTracker.getInstance("invoice_delete").send();
            deleteCurrentInvoice();
        });
        ((ActivityReceiptViewBinding)getBinding()).ntb.setTitleColor(Color.WHITE);

        ((ActivityReceiptViewBinding)getBinding()).llSave.setOnClickListener(v -> {
            StatsTracker.getInstance("invoice_save").send();
            int position = ((ActivityReceiptViewBinding)getBinding()).vp.getCurrentItem();
            saveInvoiceAt(position, true);
        });

        adapter = new InvoicePagerAdapter(Ke(), viewModel.getVerifyQuery().getSimpleInvoices(), viewModel.getVerifyQuery().getSavedIds());
        ((ActivityReceiptViewBinding)getBinding()).vp.setAdapter(adapter);
        ((ActivityReceiptViewBinding)getBinding()).vp.setOffscreenPageLimit(3);
        ((ActivityReceiptViewBinding)getBinding()).vp.a(new InvoicePageChangeListener(this));

        final int position = viewModel.getVerifyQuery().getCurrentIndex();
        ((ActivityReceiptViewBinding)getBinding()).vp.setCurrentItem( currentPosition = position);
        // onPageSelected is called directly only for the last page or index 1. currentPosition
        // already equals position, so its save targets the start page itself.
        if( position == adapter.getCount()-1 || position == 1 ){
            onPageSelected(position);
        }
    }

    @Override
    public void onEditStateChanged(boolean hasChanges) {
        if(hasChanges){
            invoicesChanged = true;
        }
    }

    public final void confirmExit() {

        logEvent("invoice_back");
        final int currentAdapterPostion = ((ActivityReceiptViewBinding)getBinding()).vp.getCurrentItem();
        ReceiptFragment fragment = (ReceiptFragment) adapter.getItem(currentAdapterPostion);
        // Both dialog buttons mark the screen changed and finish; only the positive button saves
        // first.
        if (fragment.isModified()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setTitle(R.string.confirm_save);
            builder.setMessage(R.string.message_confirm_save);
            builder.setPositiveButton(R.string.save, (dialogInterface, i) -> {
                StatsTracker.getInstance("invoice_back_save").send();
                fragment.save();
                invoicesChanged = true;
                finish();
            });
            builder.setNegativeButton(R.string.no_thanks, (dialogInterface, i) -> {
                StatsTracker.getInstance("invoice_back_unsave").send();

                invoicesChanged = true;
                finish();
            });
            builder.create().show();
        } else {
            closePage();
        }

    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CheckedListFragment reloads at once if visible, or sets needsRefresh if hidden.
        if (invoicesChanged) {
            postEvent(new AppEvents.InvoicesChanged());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(getWindow(), false);
    }

    @Override
    public void onInvoiceEvent(InvoiceEvent event) {

        invoicesChanged = true;
    }

    @Override
    public void onInvoiceReplaced(Invoice oldInv, Invoice newInv) {

    }

    public final void onPageSelected(int position) {
        StatsTracker.getInstance("invoice_sliding").send();

        // Lists of fewer than 20 invoices never ask for more. At 20 or more, reaching the last
        // page loads more while the view model is active.
        if(adapter.getCount() >= 20) {
            if (position == adapter.getCount() - 1 && viewModel.isActive() ) {
                viewModel.loadMore();
            }
        }

        // Saves the page being left before currentPosition moves on; shouldExit is false, so the
        // screen stays open.
        saveInvoiceAt(currentPosition, false);
        currentPosition = position;
    }

    public final void deleteCurrentInvoice() {
        ActionReporter.report(this, ActionReporter.Action.Delete_confirm);
        if (adapter.getCount() == 0) {
            finish();
            return;
        }
        int currentPosition = ((ActivityReceiptViewBinding)getBinding()).vp.getCurrentItem();
        ReceiptFragment fragment = (ReceiptFragment) adapter.getItem(currentPosition);
        Long id = fragment.getInvoiceId();
        // Without an id nothing is deleted on the server; the invoice is only removed locally.
        if (id != null) {

            viewModel.deleteInvoice3(id);
        }

        adapter.removeInvoice(currentPosition);
        adapter.notifyDataSetChanged();

        if (adapter.getCount() == 0) {
            invoicesChanged = true;
            finish();
            return;
        }
        ((ActivityReceiptViewBinding)getBinding()).vp.setAdapter(adapter);
        ((ActivityReceiptViewBinding)getBinding()).vp.setCurrentItem(currentPosition);
    }


    private static class InvoicePagerAdapter extends A {

        public String savedIds;
        public List<Invoice> invoices = new LinkedList<>();
        /**
         * Fragments are cached by invoice id, so an invoice keeps the same fragment and its edits
         * even when deletes shift positions.
         */
        public LongSparseArray<ReceiptFragment> fragments = new LongSparseArray<>();

        public InvoicePagerAdapter(q fm, List<SimpleInvoice> simpleInvoices,String savedIds) {
            super(fm);
            this.savedIds = savedIds;
            f_2.a(simpleInvoices)
                    .a((e_2<SimpleInvoice, Invoice>) ModelFactory::getInvoice)
                    .a(new d_2<Invoice>() {
                        @Override
                        public void a(Invoice invoice) {
                            invoices.add(invoice);
                        }
                    });

        }

        public void replaceInvoices(List<SimpleInvoice> simpleInvoices){
            List<Invoice>list = new LinkedList<>();
            f_2.a(simpleInvoices)
                    .a((e_2<SimpleInvoice, Invoice>) ModelFactory::getInvoice)
                    .a(new d_2<Invoice>() {
                        @Override
                        public void a(Invoice invoice) {
                            list.add(invoice);
                        }
                    });
            invoices.addAll(list);
        }

        public void setInvoice(int position, Invoice invoice){
            invoices.remove(position);
            invoices.add(position, invoice);
        }

        public void removeInvoice(int position) {
            invoices.remove(position);
        }

        @Override
        public int getCount() {
            return invoices.size();
        }

        @Override
        public Fragment getItem(int position) {
            Invoice invoice = invoices.get(position);

            ReceiptFragment fragment = fragments.get(invoice.getId());
            if( fragment == null) {
                // An invoice counts as saved when the decimal text of its id appears anywhere
                // inside savedIds.
                fragment = ReceiptFragment.newInstance(invoice, !savedIds.contains(String.valueOf(invoice.getId())));
                fragments.put(invoice.getId(), fragment);
            }

            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // Derived from the Invoice object's hashCode, not from its id.
            return invoices.get(position).hashCode();
        }
    }
}
