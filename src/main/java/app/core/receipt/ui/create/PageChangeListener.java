/*
 * Forwards ViewPager page selections to ReceiptViewActivity through its static selectPage, using
 * the activity captured at construction.
 */
package app.core.receipt.ui.create;

import android.support.v4.view.ViewPager;

import cn.zaldanor.receipt.view.create.ReceiptViewActivity;

/**
 * Hands the receipt viewer each page the user turns to.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ReceiptViewActivity activity;

    public PageChangeListener(ReceiptViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager calls this with the zero-based index of the newly selected page.
        ReceiptViewActivity.selectPage(activity, position);
    }
}
