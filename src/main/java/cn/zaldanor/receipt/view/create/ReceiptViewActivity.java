/*
 * Lets the user swipe through a list of invoices, one ReceiptFragment per page, and save, delete
 * or leave with a prompt when there are unsaved edits. The list and the start index come from the
 * static loadingStatus, which must be set before launch or the activity finishes. The view model
 * takes that status and later delivers further pages, which the observer puts in front of or after
 * the list, depending on the query type. Each page change saves the page being left if it is
 * dirty, and reaching either end of a list of 20 or more asks the view model for more. Saves,
 * deletes and discards set dataChanged, and onDestroy then posts a DataSetChangeMessage.
 */
package cn.zaldanor.receipt.view.create;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.LongSparseArray;

import app.core.receipt.ui.create.PageChangeListener;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.InvoiceUpdateItem;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.SimpleInvoice;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.utils.ToastUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.databinding.ActivityReceiptViewBinding;
import cn.zaldanor.receipt.model.LoadingStatus;
import cn.zaldanor.receipt.model.ModelFactory;
import cn.zaldanor.receipt.view.create.interaction.CreateFragmentInteraction;
import cn.zaldanor.receipt.viewmodel.ReceiptViewerViewModel;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;

public class ReceiptViewActivity extends CommonActivity<ActivityReceiptViewBinding> implements CreateFragmentInteraction {

    /**
     * Static, so it is set by the launching code before start and read once in initData.
     */
    public static LoadingStatus loadingStatus = null;

    public static void selectPage(ReceiptViewActivity activity, int position) {
        activity.onPageSelected(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(ReceiptViewerViewModel.class);
        initData(savedInstanceState);
        // initData may have called finish(); stopping here keeps views and observers from being
        // set up for a closing activity.
        if (isFinishing()) {
            return;
        }
        setupViews();
        observeViewModel();
        SensorEvent.create("invoice_page").send();
    }

    public ReceiptViewerViewModel viewModel;
    public int currentPage;
    public InvoicePagerAdapter pagerAdapter;
    public boolean dataChanged, loading;

    public final void initData(Bundle savedInstanceState) {
        if (loadingStatus == null) {
            finish();
        }

        viewModel.setLoadingStatus(loadingStatus);
    }

    public final void setupViews() {
        setStatusBarColor(getResources().getColor(R.color.receipt_bg));
        getBinding().ntb.setOnBackClickListener(view -> {
            SensorEvent.create("recognize_back").send();
            onBackRequested();
        });
        getBinding().ntb.setOnRightClickListener(view -> {
            SensorEvent.create("invoice_delete").send();
            deleteCurrentInvoice();
        });
        getBinding().ntb.setTitleColor(Color.WHITE);
        getBinding().llSave.setOnClickListener(view -> {
            SensorEvent.create("invoice_save").send();
            saveInvoiceAt(getBinding().vp.getCurrentItem(), true);
        });

        pagerAdapter = new InvoicePagerAdapter(getSupportFragmentManager(), viewModel.getLoadingStatus().getSimpleInvoices());
        getBinding().vp.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive.
        getBinding().vp.setOffscreenPageLimit(3);
        getBinding().vp.addOnPageChangeListener(new PageChangeListener(this));
        // The assignment records the start page, so the first onPageSelected saves the page that
        // was really shown.
        getBinding().vp.setCurrentItem(currentPage = viewModel.getLoadingStatus().getCurrentIndex());
        // On the last page this runs the end-of-list check at once; the save inside is for the
        // same page, since currentPage already equals it.
        if (currentPage == pagerAdapter.getCount() - 1 || currentPage == 1) {
            onPageSelected(currentPage);
        }
    }

    public final void observeViewModel() {
        viewModel.getIndexData().observe(this, resource -> {
            // Cleared on any result, so the next visit to an end of the list can ask again.
            loading = false;
            switch (resource.status) {
                case SUCCESS:
                    List<SimpleInvoice> simpleInvoices = resource.data.getIndexList().getInvoiceList();
                    // An empty page still goes through the steps below and leaves the list
                    // unchanged.
                    if (simpleInvoices.size() == 0) {
                        ToastUtils.showToast(R.string.loaded_all_found_invoices);
                    }
                    if (viewModel.getQueryType() == QueryType.Down) {
                        pagerAdapter.prependInvoices(simpleInvoices);
                    } else {
                        pagerAdapter.addInvoices(simpleInvoices);
                    }

                    // The adapter is set again and the invoice that was showing is shown again,
                    // moved along by the invoices put in front of it.
                    pagerAdapter.notifyDataSetChanged();
                    // Example: showing page 0 when a Down query puts 20 invoices in front, the
                    // index becomes 20, so the same invoice stays on screen.
                    int index = getBinding().vp.getCurrentItem();
                    if (viewModel.getQueryType() == QueryType.Down) {
                        index += simpleInvoices.size();
                    }
                    getBinding().vp.setAdapter(pagerAdapter);
                    getBinding().vp.setCurrentItem(index);
                    break;
                case FAILED:
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });

        viewModel.getDeleteData().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    ToastUtils.showToast(R.string.saved);
                    dataChanged = true;
                    break;
                case FAILED:
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });
    }

    public final void saveInvoiceAt(int idx, boolean shouldExit) {
        // An index past the end, as after a delete, is ignored and nothing is saved or finished.
        if (idx >= pagerAdapter.getCount()) {
            return;
        }
        // Unmodified fragments are not saved. With shouldExit true the page is always left
        // afterwards, whether or not a save happened.
        ReceiptFragment fragment = ((ReceiptFragment) pagerAdapter.getItem(idx));
        if (fragment.isDirty()) {
            fragment.saveIfValid();
            if(shouldExit) {
                dataChanged = true;
            }
            // A non-null update item means the fragment's invoice now replaces the list entry, so
            // the adapter keeps the edited copy.
            if (fragment.getUpdateItem() != null) {
                pagerAdapter.replaceInvoice(idx, fragment.invoice);
            }
        }
        if(shouldExit) {
            finish();
        }
    }

    @Override
    public void onInvoiceSaved(boolean replaced) {
        if(replaced) {
            dataChanged = true;
        }
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    public final void onBackRequested() {
        SensorEvent.create("invoice_back").send();
        int index = getBinding().vp.getCurrentItem();
        // Only the page on screen is checked for unsaved edits.
        ReceiptFragment fragment = ((ReceiptFragment) pagerAdapter.getItem(index));
        if (fragment.isDirty()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.save_this_invoice);
            dialog.setMessage(R.string.tip_save_invoice_before_leave);
            dialog.setPositiveButton(R.string.save_button, (dialogInterface, i) -> {
                SensorEvent.create("invoice_back_save").send();
                fragment.saveIfValid();
                dataChanged = true;
                finish();
            });
            dialog.setNegativeButton(R.string.discard, (dialogInterface, i) -> {
                SensorEvent.create("invoice_back_unsave").send();
                // Discarding still sets dataChanged, so listeners get the change message on
                // destroy.
                dataChanged = true;
                finish();
            });
            dialog.create().show();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The change message is posted only after the superclass has run its own destroy.
        if (dataChanged) {
            postEvent(new RxMessage.DataSetChangeMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void onPageSelected(int position) {
        SensorEvent.create("invoice_sliding").send();
        // Load more pages when reaching either end of a full list
        if (pagerAdapter.getCount() >= 20L) {
            if (position == pagerAdapter.getCount() - 1) {
                if (!loading) {
                    if (viewModel.isCanLoadUp()) {
                        loading = true;
                        viewModel.loadUpPage();
                    }
                }
            } else if (position == 0) {
                if (!loading) {
                    if (viewModel.isCanLoadDown()) {
                        loading = true;
                        viewModel.loadDownPage();
                    }
                }
            }

        }

        // currentPage still holds the page being left, so it is saved without leaving the screen
        // before the new position is recorded.
        saveInvoiceAt(currentPage, false);
        currentPage = position;
    }

    public final void deleteCurrentInvoice() {
        EventUtils.logEvent(this, EventUtils.ReceiptEvent.Delete_confirm);
        if (pagerAdapter.getCount() == 0) {
            finish();
            return;
        }
        int current = getBinding().vp.getCurrentItem();
        final Long id = ((ReceiptFragment) pagerAdapter.getItem(current)).getInvoiceId();
        // Only an invoice with an id is deleted through the view model; the page is removed from
        // the pager either way.
        if (id != null) {

            viewModel.deleteInvoice(id);
        }
        pagerAdapter.removeInvoice(current);
        pagerAdapter.notifyDataSetChanged();
        if (pagerAdapter.getCount() == 0) {
            dataChanged = true;
            finish();
            return;
        }
        // Setting the adapter again rebuilds the pages. The same index now shows the next invoice;
        // after deleting the last of 5, index 4 is clamped to 3.
        getBinding().vp.setAdapter(pagerAdapter);
        getBinding().vp.setCurrentItem(current);
    }

    @Override
    public void onProjectSelected(Project project) {
        ((ReceiptFragment) pagerAdapter.getItem(getBinding().vp.getCurrentItem())).setProject(project);
    }

    public void onInvoiceReplaced(Invoice origin, Invoice update) {

    }

    public void onInvoiceUpdated(InvoiceUpdateItem event) {
        dataChanged = true;
    }

    /**
     * Keeps the invoices in a LinkedList and caches one fragment per invoice id, so getItem hands
     * back the same fragment for an invoice after pages shift and its unsaved edits stay with it.
     */
    private static class InvoicePagerAdapter extends FragmentStatePagerAdapter {
        public List<Invoice> invoices;
        public LongSparseArray<ReceiptFragment> fragmentCache;

        public InvoicePagerAdapter(FragmentManager fm, List<SimpleInvoice> simpleInvoices) {
            super(fm);
            this.invoices = new LinkedList<>();
            this.fragmentCache = new LongSparseArray<>();
            // Each SimpleInvoice is turned into an Invoice by ModelFactory, keeping list order.
            Observable.fromIterable(simpleInvoices).map(ModelFactory::getInvoice).forEach(invoice -> invoices.add(invoice));
        }

        public void addInvoices(List<SimpleInvoice> simpleInvoices) {
            List<Invoice> newList = new LinkedList<>();
            Observable.fromIterable(simpleInvoices).map(ModelFactory::getInvoice).forEach(newList::add);
            invoices.addAll(newList);
        }

        public void prependInvoices(List<SimpleInvoice> simpleInvoices) {
            List<Invoice> newList = new LinkedList<>();
            Observable.fromIterable(simpleInvoices).map(ModelFactory::getInvoice).forEach(newList::add);
            // Inserts the whole new page at the front while keeping its own order.
            invoices.addAll(0, newList);
        }

        /**
         * Removing and then adding at the same index keeps the list size and the position of every
         * other invoice.
         */
        public void replaceInvoice(int index, Invoice replacement) {
            invoices.remove(index);
            invoices.add(index, replacement);
        }

        public void removeInvoice(int index) {
            invoices.remove(index);
        }

        @Override
        public int getCount() {
            return invoices.size();
        }

        @Override
        public Fragment getItem(int position) {
            Invoice invoice = invoices.get(position);
            // The cache is keyed by invoice id, so two entries with the same id share one
            // fragment.
            ReceiptFragment fragment = fragmentCache.get(invoice.getId());
            if (fragment == null) {
                fragment = ReceiptFragment.newInstance(invoice);
                fragmentCache.put(invoice.getId(), fragment);
            }

            return fragment;
        }

        public long getItemId(int position) {
            // Derived from the invoice's hashCode, widened from int to long.
            return invoices.get(position).hashCode();
        }
    }

}
