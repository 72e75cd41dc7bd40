/*
 * Binds InvoiceItem wrappers into item_receipt rows for both verify lists, and the waiting flag
 * chooses between the waiting-list and verified-list look. wrap turns raw invoices into items and
 * leaves InvoiceHelper.checkVerify to work out each item's state. The setters for sortField and
 * selectable do not notify the adapter, so they only affect rows bound later unless the caller
 * refreshes the list.
 */
package app.receipt.core.ui.list.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.SimpleInvoice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.TimeUtils;
import cn.zaldanor.receipt.model.InvoiceHelper;

/**
 * Rows of the verify lists: an invoice's date (by the list's sort field), amount and message; the
 * waiting list shows a tick while selectable, the verified list the result's icon.
 */
public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceListAdapter.InvoiceItem, BaseViewHolder> {

    private final boolean waiting;
    private boolean selectable;
    /**
     * Any sort field other than Date shows the creation date.
     */
    private SortField sortField = SortField.CreateDate;

    public InvoiceListAdapter(Context context, boolean waiting) {
        super(R.layout.item_receipt, null);
        this.waiting = waiting;
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceItem item) {
        SimpleInvoice invoice = item.simpleInvoice;
        helper.setText(R.id.tv_title, TimeUtils.formatDate(sortField == SortField.Date ? invoice.getDate()
                : invoice.getCreatedAt(), TimeUtils.DateFormat.YYYY_MMM_dd));
        helper.setText(R.id.tv_sub_title, item.message);
        // A missing amount shows blank rather than 0.00. Otherwise the amount has two decimals in
        // the device locale, so 12.5 becomes 12.50, or 12,50 where a comma is the decimal mark.
        helper.setText(R.id.tv_money, invoice.getAmount() == null ? ""
                : String.format(Locale.getDefault(), "%.2f", invoice.getAmount()));
        // The tick shows only on the waiting list in selection mode. Its image is set on every
        // bind anyway, so a recycled row never keeps another item's state.
        helper.setVisible(R.id.cb, waiting && selectable);
        helper.setImageResource(R.id.cb, item.selected ? R.drawable.ic_all_selected : R.drawable.ic_all_none);
        // The waiting list clears the result icon, and the verified list takes it from
        // InvoiceHelper.
        helper.setImageDrawable(R.id.iv_image, waiting ? null : InvoiceHelper.getVerifyResultListDrawable(invoice));
    }

    /** An invoice of the list; valid when it can be verified (InvoiceHelper.checkVerify). */
    public static class InvoiceItem {
        public final SimpleInvoice simpleInvoice;
        /**
         * valid and succeed are public for code outside this adapter; convert reads only selected
         * and message.
         */
        public boolean valid;
        public boolean succeed;
        private boolean selected;
        private String message;

        public InvoiceItem(SimpleInvoice simpleInvoice) {
            this.simpleInvoice = simpleInvoice;
        }

        public static List<InvoiceItem> wrap(List<SimpleInvoice> invoices, boolean selected) {
            // Returns a new list on each call, and an empty input gives an empty list.
            List<InvoiceItem> items = new ArrayList<>();
            for (SimpleInvoice invoice : invoices) {
                InvoiceItem item = new InvoiceItem(invoice);
                // The requested selection goes to checkVerify rather than being set here, so
                // checkVerify decides what each item ends up with.
                InvoiceHelper.checkVerify(item, invoice, selected);
                items.add(item);
            }
            return items;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
