/*
 * Shows an invoice's table read-only, as rows of fixed-width text cells built in code: a title
 * row, one row per item and a footer of column totals, each followed by a one-pixel divider. start
 * passes the invoice as a Serializable extra, and initView reads it back, copies each column's
 * type onto its cells, sets the shared cell width and then appends the rows in that order to the
 * ll layout. The row builders read the invoice and columnWidth fields, so both must be set before
 * any of them runs. addItemRow picks its formatting from the cell types set earlier.
 */
package cn.zaldanor.receipt.view.create;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.core.receipt.ui.create.ColumnValueList;

import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.StringUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;

import com.test.generatedAPI.API.model.Invoice;

import shared.api.receipt.model.entity.InvoiceColumn;
import shared.api.receipt.model.entity.InvoiceRow;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.ActivityDetailsBinding;
import cn.zaldanor.receipt.databinding.ItemDetailConentBinding;
import cn.zaldanor.receipt.databinding.ItemDetailTitleBinding;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class DetailsActivity extends CommonActivity<ActivityDetailsBinding> {

    public static void start(Context context, Invoice invoice) {
        Intent intent = new Intent(context, DetailsActivity.class);
        // Sent as a Serializable extra under the key that initView reads back.
        intent.putExtra("__extra_key_invoice", invoice);
        context.startActivity(intent);
    }

    public Invoice invoice;
    public int dividerColor;
    /**
     * Width in pixels given to every cell: the screen width divided by the column count, with the
     * count capped at four.
     */
    public int columnWidth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        invoice = (Invoice) getIntent().getSerializableExtra("__extra_key_invoice");
        dividerColor = PalmUtils.getColor(R.color.card_divider);
        getBinding().ntb.setOnBackClickListener(view -> finish());
        // mutate() gives this drawable its own state, so tinting it white does not change other
        // users of the same resource.
        Drawable clear = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_clear_white_24dp).mutate());
        DrawableCompat.setTint(clear, Color.WHITE);
        getBinding().ntb.setLeftIcon(clear);
        setStatusBarColor(PalmUtils.getColor(R.color.container_bg));
        List<InvoiceColumn> columns = invoice.getTable().getColumns();
        // With no columns only the title bar is shown; returning here also keeps minSize below
        // from being zero, which would divide by zero.
        if (columns.isEmpty()) {
            return;
        }
        List<InvoiceRow> rows = invoice.getTable().getItems();
        int size = columns.size();

        // Give every cell the type of its column
        for (int i = 0; i < size; i++) {
            InvoiceColumn column = columns.get(i);
            for (InvoiceRow row : rows) {
                // Each row is expected to hold at least as many cells as there are columns; cell i
                // takes the type of column i.
                row.getItem().get(i).setType(column.getType());
            }
        }

        // With 2 columns on a 1080 px screen each cell is 540 px; with 6 columns minSize is 4,
        // each cell is 270 px and a row is 1620 px, wider than the screen.
        int minSize = Math.min(columns.size(), 4);
        columnWidth = ViewUtils.getScreenWidth(this) / minSize;

        LinearLayout header = getContainer();
        getBinding().ll.addView(header);
        addTitleRow(header);

        getBinding().ll.addView(getDivider());

        // fromIterable with no scheduler runs synchronously, so the row views and their dividers
        // are added in table order before the footer code runs.
        Observable.fromIterable(rows).forEach(row -> {
            final LinearLayout container = getContainer();
            getBinding().ll.addView(container);
            addItemRow(row, container);

            getBinding().ll.addView(getDivider());
        });

        // Footer row: column totals for summable columns, the first column left out
        List<String> values = new ColumnValueList(this);
        List<InvoiceColumn> columnList = invoice.getTable().getColumns();

        int s = columnList.size();
        // From index 1 on, the loop adds exactly one string per column in column order, so footer
        // cells line up with their columns.
        for (int i = 1; i < s; i++) {
            final InvoiceColumn c = columnList.get(i);
            // getSummable is a Boolean that may be null; null counts as not summable, and such a
            // column gets an empty cell.
            if (c.getSummable() != null && c.getSummable()) {
                final int col = i;
                // Cells that do not parse count as 0.0. For "12.5", "abc" and "3" the total is
                // 15.5, shown as "15.50". reduce with a seed emits once even with no rows, giving
                // "0.00", and it runs synchronously, so the add lands before the next column's
                // turn.
                Observable.fromIterable(invoice.getTable().getItems())
                        .map(row -> row.getItem().get(col).getValue())
                        .map(str -> StringUtils.toDoubleOrDefault(str, 0.0))
                        .reduce(0d, (agg, v) -> agg + v)
                        .subscribe(v -> {
                            BigDecimal bigDecimal = BigDecimal.valueOf(v);
                            // The default locale is used, so the decimal separator can be a comma
                            // on some devices.
                            values.add(String.format(Locale.getDefault(), "%.2f", bigDecimal));
                        });
            } else {
                values.add("");
            }
        }
        LinearLayout footer = getContainer();
        getBinding().ll.addView(footer);
        addValueRow(values, footer);

        getBinding().ll.addView(getDivider());
    }

    public final LinearLayout getContainer() {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // The row wraps its cells, so its width is the number of cells times columnWidth.
        container.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        return container;
    }

    public final View getDivider() {
        View view = new View(this);
        view.setBackgroundColor(dividerColor);
        // One pixel high and as wide as the parent.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    public final void addTitleRow(LinearLayout container) {
        Observable.fromIterable(invoice.getTable().getColumns()).forEach(column -> {
            ItemDetailTitleBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_detail_title, null, false);
            itemBinding.tv.setText(column.getTitle());
            itemBinding.tv.setWidth(columnWidth);
            container.addView(itemBinding.getRoot());
        });
    }

    public final void addItemRow(InvoiceRow row, LinearLayout container) {
        Observable.fromIterable(row.getItem()).forEach(item -> {
            ItemDetailConentBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_detail_conent, null, false);
            // Amount cells are parsed, with non-numbers as 0.0, and shown with two decimals, so
            // "7" becomes "7.00"; every other type shows the raw string.
            switch (item.getType()) {
                case Amount:
                    BigDecimal bigDecimal = BigDecimal.valueOf(StringUtils.toDoubleOrDefault(item.getValue(), 0.0));
                    itemBinding.tv.setText(String.format(Locale.getDefault(), "%.2f", bigDecimal));
                    break;
                default:
                    itemBinding.tv.setText(item.getValue());
                    break;
            }
            itemBinding.tv.setWidth(columnWidth);
            container.addView(itemBinding.getRoot());
        });
    }

    public final void addValueRow(List<String> values, LinearLayout container) {
        Observable.fromIterable(values).forEach(value -> {
            // Footer cells use the title cell layout, not the content one.
            ItemDetailTitleBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_detail_title, null, false);
            itemBinding.tv.setText(value);
            itemBinding.tv.setWidth(columnWidth);
            container.addView(itemBinding.getRoot());
        });
    }
}
