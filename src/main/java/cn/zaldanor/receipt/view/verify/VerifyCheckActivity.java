/*
 * Pages through invoice edit fragments, starting from the query that CheckedListFragment leaves in
 * pendingArgs. initView stores that query in the view model, builds the pager and then observes
 * the load and delete results. Moving off a page saves that page's fragment if it is dirty, and
 * reaching the last page of a list of 20 or more asks the view model for more, which is appended.
 * Saves, edits, deletes and exits set invoicesChanged, and onDestroy then posts
 * DataSetChangeMessage so the list screen reloads.
 */
package cn.zaldanor.receipt.view.verify;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.LongSparseArray;
import android.view.View;

import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.view.create.interaction.CreateFragmentInteraction;
import app.receipt.core.ui.verify.InvoicePageChangeListener;
import app.receipt.common.data.query.VerifyQuery;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.ActivityReceiptViewBinding;
import cn.zaldanor.receipt.model.ModelFactory;
import cn.zaldanor.receipt.view.create.ReceiptFragment;
import cn.zaldanor.receipt.viewmodel.VerifyCheckViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.Project;
import lib.receipt.api.model.entity.InvoiceListData;
import com.test.generatedAPI.API.model.SimpleInvoice;
import lib.receipt.api.model.invoice.InvoiceListResponse;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.utils.ToastUtils;

public class VerifyCheckActivity extends CommonActivity<ActivityReceiptViewBinding> implements CreateFragmentInteraction {

    /**
     * Set by the caller just before start() and read in initArgs.
     */
    public static VerifyQuery pendingArgs = null;
    public InvoicePagerAdapter adapter;
    /**
     * Records whether anything may have changed; onDestroy posts DataSetChangeMessage when it is
     * true.
     */
    public boolean invoicesChanged;
    /**
     * Index of the page to save when the user moves off it; onPageSelected updates it after
     * saving.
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
    public void initView(Bundle savedInstanceState) {

        viewModel = ViewModelProviders.of(this).get(VerifyCheckViewModel.class);

        initArgs(savedInstanceState);
        // initArgs may finish the activity, and then no views are built.
        if (isFinishing()) {
            return;
        }
        initViews();

        observeViewModel();

        SensorEvent.create("invoice_page").send();
    }

    public final void initArgs(Bundle savedInstanceState) {
        if (pendingArgs == null) {
            finish();
        }

        viewModel.setVerifyQuery(pendingArgs);
    }

    public final void observeViewModel() {


        viewModel.getListResult().observe(this, listResource -> {
            // A loaded page goes to replaceInvoices, which appends to the current list; an empty
            // page only shows a toast.
            switch (listResource.status) {
                case SUCCESS:
                    InvoiceListResponse response = listResource.data;
                    InvoiceListData data = response.getData();
                    List<SimpleInvoice> invoices = data.getSimpleInvoices();
                    if( invoices.size() == 0 ){
                        ToastUtils.showToast(R.string.message_no_more_invoices);
                    }
                    adapter.replaceInvoices(invoices);
                    adapter.notifyDataSetChanged();

                    // Setting the adapter again makes the ViewPager rebuild its pages; the index
                    // is read first and restored so the user stays on the same invoice.
                    int page = getBinding().vp.getCurrentItem();
                    getBinding().vp.setAdapter(adapter);
                    getBinding().vp.setCurrentItem(page);

                    break;
                case FAILED:
                    ToastUtils.showToast(listResource.message);
                    break;
            }
        });


        viewModel.getDeleteResult().observe(this, deleteResource -> {
            switch (deleteResource.status) {
                case SUCCESS:
                    ToastUtils.showToast(R.string.checked);

                    // A successful delete marks the data as changed for the list screen.
                    invoicesChanged = true;

                    break;
                case FAILED:
                    ToastUtils.showToast(deleteResource.message);
                    break;
            }
        });
    }

    /**
     * Positions past the end are ignored. Only a dirty fragment is saved, and its invoice is
     * copied back into the adapter so a later rebuild shows the saved values. With shouldExit the
     * activity finishes even if nothing was dirty.
     */
    public final void saveInvoiceAt(int position, boolean shouldExit) {
        if( position >= adapter.getCount() ){
            return;
        }
        ReceiptFragment fragment = (ReceiptFragment) adapter.getItem(position);
        if (fragment.isDirty()) {
            fragment.saveIfValid();
            if( shouldExit ){
                invoicesChanged = true;
            }
            if( fragment.getInvoice() != null ){
                adapter.setInvoice(position, fragment.getInvoice());
            }
        }
        if( shouldExit) {
            finish();
        }
    }

    public final void initViews() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_primary));

        getBinding().ntb.setOnBackClickListener(view -> {
            SensorEvent.create("recognize_back").send();
            confirmExit();
        });
        getBinding().ntb.setOnRightClickListener(v -> {
            SensorEvent.create("invoice_delete").send();
            deleteCurrentInvoice();
        });
        getBinding().ntb.setTitleColor(Color.WHITE);

        getBinding().llSave.setOnClickListener(v -> {
            SensorEvent.create("invoice_save").send();
            int position = getBinding().vp.getCurrentItem();
            saveInvoiceAt(position, true);
        });

        // Pages come from the query's invoices; the saved ids go to the adapter as given.
        adapter = new InvoicePagerAdapter(getSupportFragmentManager(), viewModel.getVerifyQuery().getSimpleInvoices(), viewModel.getVerifyQuery().getSavedIds());
        getBinding().vp.setAdapter(adapter);
        // Keeps three pages on each side alive, so nearby fragments and their unsaved edits are
        // retained while swiping.
        getBinding().vp.setOffscreenPageLimit(3);
        getBinding().vp.addOnPageChangeListener(new InvoicePageChangeListener(this));

        final int position = viewModel.getVerifyQuery().getCurrentIndex();
        // currentPosition is assigned here too, so the first onPageSelected saves the starting
        // page.
        getBinding().vp.setCurrentItem( currentPosition = position);
        // onPageSelected is called here directly only for the last index or index 1; with 20
        // invoices opened at 19, this can call loadMore at once.
        if( position == adapter.getCount()-1 || position == 1 ){
            onPageSelected(position);
        }
    }

    public void onEditStateChanged(boolean hasChanges) {
        // Only true is recorded; false never clears an earlier change.
        if(hasChanges){
            invoicesChanged = true;
        }
    }

    public final void confirmExit() {

        SensorEvent.create("invoice_back").send();
        final int position = getBinding().vp.getCurrentItem();
        ReceiptFragment fragment = (ReceiptFragment) adapter.getItem(position);
        // A dirty page asks first. Both buttons mark the data changed and finish; Save only calls
        // saveIfValid. A clean page finishes without marking anything.
        if (fragment.isDirty()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.confirm_save);
            builder.setMessage(R.string.message_confirm_save);
            builder.setPositiveButton(R.string.save, (dialogInterface, i) -> {
                SensorEvent.create("invoice_back_save").send();
                fragment.saveIfValid();
                invoicesChanged = true;
                finish();
            });
            builder.setNegativeButton(R.string.no_thanks, (dialogInterface, i) -> {
                SensorEvent.create("invoice_back_unsave").send();

                invoicesChanged = true;
                finish();
            });
            builder.create().show();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the list screen reload after this screen closes.
        if (invoicesChanged) {
            postEvent(new RxMessage.DataSetChangeMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full-screen layout flags are reapplied on each resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onInvoiceSaved(boolean saved) {

        invoicesChanged = true;
    }

    @Override
    public void onProjectSelected(Project project) {

    }

    public final void onPageSelected(int position) {
        SensorEvent.create("invoice_sliding").send();

        // More is loaded only when at least 20 invoices are loaded, the new page is the last one
        // and the view model is active. With 20 items, arriving at 19 loads more; with 15 items,
        // arriving at 14 does not.
        if(adapter.getCount() >= 20) {
            if (position == adapter.getCount() - 1 && viewModel.isActive() ) {
                viewModel.loadMore();
            }
        }

        // Saves the page being left, without exiting, before it becomes the previous page.
        saveInvoiceAt(currentPosition, false);
        currentPosition = position;
    }

    public final void deleteCurrentInvoice() {
        SensorEvent.create("delete_confirm").send();
        if (adapter.getCount() == 0) {
            finish();
            return;
        }
        int currentPosition = getBinding().vp.getCurrentItem();
        ReceiptFragment fragment = (ReceiptFragment) adapter.getItem(currentPosition);
        // The server delete is sent only when the invoice has an id; the page is removed locally
        // either way, without waiting for the result.
        Long id = fragment.getInvoiceId();
        if (id != null) {

            viewModel.deleteInvoice(id);
        }

        adapter.removeInvoice(currentPosition);
        adapter.notifyDataSetChanged();

        // Removing the last invoice marks the change and closes the screen.
        if (adapter.getCount() == 0) {
            invoicesChanged = true;
            finish();
            return;
        }
        // Reattaching rebuilds the pages; the same index now holds the invoice that followed the
        // removed one.
        getBinding().vp.setAdapter(adapter);
        getBinding().vp.setCurrentItem(currentPosition);
    }


    /**
     * Converts each SimpleInvoice to an Invoice through ModelFactory and caches one
     * ReceiptFragment per invoice id. The cache means getItem returns the live fragment for a
     * page, which saveInvoiceAt, confirmExit and deleteCurrentInvoice use to read its dirty state
     * and invoice.
     */
    private static class InvoicePagerAdapter extends FragmentPagerAdapter {

        public String savedIds;
        public List<Invoice> invoices = new LinkedList<>();
        public LongSparseArray<ReceiptFragment> fragments = new LongSparseArray<>();

        public InvoicePagerAdapter(FragmentManager fm, List<SimpleInvoice> simpleInvoices,String savedIds) {
            super(fm);
            this.savedIds = savedIds;
            // Runs synchronously, so the list is complete when the constructor returns.
            Observable.fromIterable(simpleInvoices)
                    .map(ModelFactory::getInvoice)
                    .subscribe(new Consumer<Invoice>() {
                        @Override
                        public void accept(Invoice invoice) {
                            invoices.add(invoice);
                        }
                    });

        }

        public void replaceInvoices(List<SimpleInvoice> simpleInvoices){
            List<Invoice>list = new LinkedList<>();
            Observable.fromIterable(simpleInvoices)
                    .map(ModelFactory::getInvoice)
                    .subscribe(new Consumer<Invoice>() {
                        @Override
                        public void accept(Invoice invoice) {
                            list.add(invoice);
                        }
                    });
            // Appends the converted page after the existing invoices; existing entries and cached
            // fragments are kept.
            invoices.addAll(list);
        }

        public void setInvoice(int position, Invoice invoice){
            // Replaces in place, so the order of pages does not change.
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

            // Cached fragments are found by invoice id, so an invoice keeps its fragment after its
            // index shifts through a delete or append.
            ReceiptFragment fragment = fragments.get(invoice.getId());
            if( fragment == null) {
                fragment = ReceiptFragment.newInstance(invoice);
                fragments.put(invoice.getId(), fragment);
            }

            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return invoices.get(position).hashCode();
        }
    }
}
