/*
 * Pages the batch's invoices, keeping two lists in step: invoices[i] and the ReceiptFragment built
 * from it at fragments[i]. Each add and remove changes both lists at the same index, and getCount
 * reads the invoice list. Callers get the live lists, and the activity calls notifyDataSetChanged
 * after changes.
 */
package cn.zaldanor.receipt.view.create;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zaldanor.receipt.model.WrappedInvoice;

import java.util.LinkedList;
import java.util.List;

public class ReceiptAdapter extends FragmentPagerAdapter {

    private List<WrappedInvoice> invoices = new LinkedList<>();

    private List<ReceiptFragment> fragments = new LinkedList<>();

    ReceiptAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position < fragments.size() && position >= 0 ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return invoices.size();
    }

    // remember those same item's hashcode
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments by this id. Using the fragment's hash stops a
        // page from reusing another fragment after a removal shifts positions.
        return fragments.get(position).hashCode();
    }

    public void addInvoice(WrappedInvoice invoice) {
        invoices.add(invoice);
        fragments.add(ReceiptFragment.newInstance(invoice.data));
    }

    public void addInvoices(List<WrappedInvoice> wrappedInvoices) {
        invoices.addAll(wrappedInvoices);
        for (WrappedInvoice wrappedInvoice : wrappedInvoices) {
            fragments.add(ReceiptFragment.newInstance(wrappedInvoice.data));
        }
    }

    public void removeItem(int position) {
        invoices.remove(position);
        fragments.remove(position);
    }

    public List<WrappedInvoice> getInvoices() {
        return invoices;
    }

    public List<ReceiptFragment> getFragments() {
        return fragments;
    }

}
