/*
 * Shows a mixed list of invoices and projects, each in its own row layout, with an optional
 * checkbox for selection. Each entry is a WrappedSelection that holds either an invoice or a
 * project, plus a mutable selected flag. convert sends each row to the binder for its type.
 * Invoice rows load a thumbnail through Glide with the category icon as a placeholder. When the
 * bitmap arrives, a red outline is drawn over every region named "invoice", after scaling it from
 * the original image size to the bitmap size. The sort field, set from outside, chooses which
 * invoice timestamp and label the subtitle shows.
 */
package cn.zaldanor.receipt.view.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.glide.CachedImage;
import cn.zaldanor.receipt.common.util.BitmapUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.ItemEntry;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.Region;
import com.test.generatedAPI.API.model.SimpleInvoice;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Item types are registered and reported by enum ordinal, so the layout chosen for a row always
 * matches the binder that convert picks.
 */
public class ReceiptAdapter extends BaseMultiItemQuickAdapter<ReceiptAdapter.WrappedSelection, BaseViewHolder> {
    private Context context;
    /**
     * This is a 2-pixel red outline with no fill, shared by every rectangle drawn on invoice
     * thumbnails.
     */
    private Paint strokePaint;
    /**
     * When false, the checkbox is hidden on every row, but the selected flags are still kept.
     */
    private boolean selectable;
    private SortField sortField;

    public ReceiptAdapter(Context context, boolean selectable) {
        // The adapter starts with an empty list, and rows are supplied later through the base
        // adapter's data methods.
        super(new LinkedList<>());
        addItemType(WrappedSelection.Type.INVOICE.ordinal(), R.layout.item_receipt);
        addItemType(WrappedSelection.Type.PROJECT.ordinal(), R.layout.item_project);
        this.selectable = selectable;
        this.context = context;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(PalmUtils.getColor(R.color.shader_color_red));
        strokePaint.setStrokeWidth(2);
    }

    /**
     * This only stores the value, so rows already on screen change only when they are bound again.
     */
    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    @Override
    protected void convert(BaseViewHolder helper, WrappedSelection item) {
        switch (item.type) {
            case INVOICE: {
                bindInvoiceItem(helper, item);
                break;
            }

            case PROJECT: {
                bindProjectItem(helper, item);
                break;
            }
        }
    }

    private void bindInvoiceItem(BaseViewHolder helper, WrappedSelection selection) {
        // With Date sorting, the invoice's own date is paired with the receipt_created_date label.
        // Otherwise its createdAt is paired with receipt_shot_date.
        String time = TimeUtils.formatDateTime(sortField == SortField.Date? selection.simpleInvoice.getDate() : selection.simpleInvoice.getCreatedAt());

        helper.getView(R.id.cb).setVisibility(selectable ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.cb, selection.isSelected()
                ? R.drawable.icon_expoet_choose_press
                : R.drawable.icon_exportpage_choose_default);

        helper.setText(R.id.tv_title, selection.simpleInvoice.getConsumeType().getName());
        helper.setText(R.id.tv_sub_title, PalmUtils.getFormattedString(sortField == SortField.Date?R.string.receipt_created_date : R.string.receipt_shot_date, time));
        // Amounts are shown with two decimals in the device locale, so 12.5 shows as "12.50", or
        // "12,50" in a comma-decimal locale.
        helper.setText(R.id.tv_money, String.format(Locale.getDefault(), "%.2f", selection.simpleInvoice.getAmount()));

        final ItemEntry entry = selection.simpleInvoice.getImage();
        final String categoryUrl = ServerConfig.getCategoryIconUrl(selection.simpleInvoice.getConsumeType(), true);
        // With no image or thumbnail URL, the category icon alone fills the image view.
        if (entry == null || entry.getThumbnailUrl() == null) {
            Glide.with(context)
                    .load(categoryUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) helper.getView(R.id.iv_image));
        } else {
            loadInvoiceImage(helper, selection);
        }
    }

    /**
     * The thumbnail request loads the category icon first, so something shows while the full
     * bitmap is fetched. The custom target then decides whether region outlines are drawn.
     */
    private void loadInvoiceImage(BaseViewHolder helper, WrappedSelection selection) {
        final SimpleInvoice invoice = selection.simpleInvoice;
        final ItemEntry entry = invoice.getImage();
        final String categoryUrl = ServerConfig.getCategoryIconUrl(invoice.getConsumeType(), true);
        Glide.with(context)
                .asBitmap()
                .load(new CachedImage(entry.getThumbnailUrl()))
                .thumbnail(Glide.with(context).asBitmap().load(categoryUrl))
                .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.iv_image)) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Outlines need the original image size as divisors when scaling. A size
                        // below 1 or above 10000 in either direction shows the bitmap with no
                        // outline.
                        if (entry.getThumbnailUrl() == null
                                || entry.getHeight() < 1
                                || entry.getWidth() < 1
                                || entry.getWidth() > 10000
                                || entry.getHeight() > 10000) {
                            ((ImageView) helper.getView(R.id.iv_image)).setImageBitmap(resource);
                            return;
                        }

                        final List<Region> regionList = invoice.getRegions();

                        if (resource == null || regionList == null || regionList.size() <= 0) {
                            ((ImageView) helper.getView(R.id.iv_image)).setImageBitmap(resource);
                        } else {
                            boolean drawn = false;

                            for(Region region : regionList) {
                                // Names are matched ignoring case. Each matching region starts its
                                // own draw on the same bitmap, so several outlines can accumulate.
                                if("invoice".equals(region.getName().toLowerCase())) {
                                    drawInvoiceRect(helper, invoice.getImage().getWidth(), invoice.getImage().getHeight(), resource, region);
                                    drawn = true;
                                }
                            }

                            // If no region is named "invoice", the bitmap is set directly, because
                            // nothing else would put it in the view.
                            if(!drawn) {
                                ((ImageView) helper.getView(R.id.iv_image)).setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    /**
     * Without a scheduler, the Observable runs the drawing on the calling thread. The bitmap is
     * changed in place and then set on the image view.
     */
    private void drawInvoiceRect(BaseViewHolder helper, double width, double height, Bitmap bitmap, Region region) {
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            long start = System.currentTimeMillis();

            Canvas canvas = new Canvas(bitmap);
            int realWidth = bitmap.getWidth();
            int realHeight = bitmap.getHeight();

            LogUtils.logDebug("(" + realWidth + ", " + realHeight + ")");

            // Scale the region from the original image size to the bitmap size
            int[] rect = BitmapUtils.getBounds(region.getPoints());
            // Worked example: an original of 2000x1000, a bitmap of 400x200 and bounds [500, 200,
            // 1000, 400] give left 100 and top 40. Right is 1000*400/2000+100 = 300 and bottom is
            // 400*200/1000+40 = 120.
            int left = (int) (rect[0] * realWidth / width);
            int top = (int) (rect[1] * realHeight / height);
            // The third and fourth bounds values are added to left and top, so they act as width
            // and height, not as right and bottom edges.
            int right = (int) (rect[2] * realWidth / width) + left;
            int bottom = (int) (rect[3] * realHeight / height) + top;

            LogUtils.logDebug(left + " " + top + " " + right + " " + bottom);

            // A rectangle that would extend past the bitmap's right or bottom edge is skipped. The
            // bitmap is still emitted unchanged.
            if ((right <= realWidth) && (bottom <= realHeight)) {
                LogUtils.logDebug("drawing...");

                canvas.drawRect(left, top, right, bottom, strokePaint);
            }
            long cost = System.currentTimeMillis() - start;
            LogUtils.logDebug("Add invoice rectangle time cost " + cost + " ms ");

            emitter.onNext(bitmap);
        }).subscribe(((ImageView) helper.getView(R.id.iv_image))::setImageBitmap);
    }

    private void bindProjectItem(BaseViewHolder helper, WrappedSelection selection) {
        helper.getView(R.id.cb).setVisibility(selectable ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.cb, selection.isSelected()
                ? R.drawable.icon_expoet_choose_press
                : R.drawable.icon_exportpage_choose_default);

        helper.setText(R.id.tv_title, selection.project.getName());
        // The subtitle shows the project's invoice count, and the money column shows its total
        // amount.
        helper.setText(R.id.tv_sub_title, PalmUtils.getFormattedString(R.string.project_invoice_count_number, selection.project.getInvoiceCount()));
        helper.setText(R.id.tv_money, String.format(Locale.getDefault(), "%.2f", selection.project.getTotalAmount()));

        final ItemEntry entry = selection.project.getImage();
        // With no project image, the image view is left as it is.
        if (entry != null) {
            Glide.with(context)
                    .load(new CachedImage(entry.getThumbnailUrl()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) helper.getView(R.id.iv_image));
        }
    }

    /**
     * Only one of simpleInvoice and project is meant to be set, matching type. The selected flag
     * is the only mutable state.
     */
    public static class WrappedSelection implements MultiItemEntity {
        public final Type type;
        public final SimpleInvoice simpleInvoice;
        public final Project project;
        private boolean selected;

        WrappedSelection(Type type, Project project, SimpleInvoice simpleInvoice) {
            this.type = type;
            this.project = project;
            this.simpleInvoice = simpleInvoice;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getItemType() {
            return type.ordinal();
        }

        /**
         * Each invoice becomes an INVOICE entry with a null project and the given starting
         * selection, kept in input order. fromIterable has no scheduler here, so the list is
         * filled before it is returned.
         */
        public static List<WrappedSelection> wrapInvoices(List<SimpleInvoice> invoices, boolean initialSelected) {
            LinkedList<WrappedSelection> wrappedItems = new LinkedList<>();
            Observable
                    .fromIterable(invoices)
                    .map(simpleInvoice -> {
                        WrappedSelection selection = new WrappedSelection(Type.INVOICE, null, simpleInvoice);
                        selection.setSelected(initialSelected);
                        return selection;
                    }).forEach(wrappedItems::add);
            return wrappedItems;
        }

        public enum Type {
            PROJECT,
            INVOICE
        }
    }
}
