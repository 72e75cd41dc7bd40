/*
 * Forwards ViewPager page selections to VerifyCheckActivity's static selectPage, using the
 * activity captured at construction.
 */
package app.receipt.core.ui.verify;

import android.support.v4.view.ViewPager;

import cn.zaldanor.receipt.view.verify.VerifyCheckActivity;

/**
 * Hands the page the user moves to on to VerifyCheckActivity.
 */
public class InvoicePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final VerifyCheckActivity activity;

    public InvoicePageChangeListener(VerifyCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager calls this with the zero-based index of the newly selected page.
        VerifyCheckActivity.selectPage(activity, position);
    }
}
