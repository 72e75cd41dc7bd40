/*
 * Shows invoices in a list grouped under sticky month headers, each header naming the month and,
 * when known, that month's total. loadInvoices wraps incoming invoices and merges them with the
 * current rows; getHeaderId turns each row into the start-of-month millis of either its invoice
 * date or its creation time, chosen by sortField. setTotalAmounts fills a map under the same month
 * key, which bindHeaderViewHolder reads and remove decrements. convert binds each row and loads
 * either a category icon or a thumbnail, and loadThumbnail hands the thumbnail to drawInvoiceRect
 * when an "invoice" region should be outlined.
 */
package cn.zaldanor.receipt.view.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.glide.CachedImage;
import cn.zaldanor.receipt.common.util.BitmapUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;
import cn.zaldanor.receipt.model.invoice.SelectableInvoice;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldanor.commons.widget.stickyheader.StickyRecyclerHeadersAdapter;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.ItemEntry;
import com.test.generatedAPI.API.model.Region;
import com.test.generatedAPI.API.model.SimpleInvoice;
import com.test.generatedAPI.API.model.TotalAmount;

import io.reactivex.Observable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Rows come from BaseQuickAdapter; the sticky-header library puts adjacent rows that return the
 * same header id under one shared header.
 */
public class MonthAdapter extends BaseQuickAdapter<SelectableInvoice, BaseViewHolder>
        implements StickyRecyclerHeadersAdapter<BaseViewHolder> {

    private Context context;

    /**
     * Picks which date groups, labels and titles the rows; changing it through setSortField
     * affects rows and headers only when they are next bound.
     */
    private SortField sortField;

    /**
     * Controls whether each row's checkbox is visible; setEditMode does not rebind rows itself.
     */
    private boolean editMode;

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Read only in remove, where a null value simply skips the callback.
     */
    private OnInvoiceDataChangedListener listener;
    /**
     * Keyed by start-of-month millis, the same value getHeaderId returns, so a header finds its
     * month total by its own date.
     */
    private LongSparseArray<TotalAmount> totalAmounts = new LongSparseArray<>();

    public MonthAdapter(Context context, SortField sortField) {
        super(R.layout.item_receipt, new LinkedList<>());

        this.context = context;
        this.sortField = sortField;

        // One paint shared by every drawInvoiceRect call: a 2-pixel red outline that is not
        // filled.
        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(PalmUtils.getColor(R.color.shader_color_red));
        rectPaint.setStrokeWidth(2f);
    }

    public void loadInvoices(List<SimpleInvoice> list, boolean prepend) {
        List<SelectableInvoice> newList = new LinkedList<>();
        // No scheduler is given, so this runs synchronously and newList is complete before the
        // merge below.
        Observable.fromIterable(list)
                .map(SelectableInvoice::new)
                .forEach(newList::add);

        List<SelectableInvoice> data = new LinkedList<>();
        List<SelectableInvoice> oldList = getData();
        // Order depends on prepend. When prepend is true the new invoices come first and the
        // existing ones follow. Otherwise the existing ones come first. Example: old [A, B], new
        // [C], prepend true gives [C, A, B].
        data.addAll(prepend ? newList : oldList);
        data.addAll(!prepend ? newList : oldList);

        // Replaces the whole data list and refreshes the list in one step.
        setNewData(data);
    }

    public void setSortField(SortField sortField) {
        this.sortField = sortField;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions inside the adapter's own header layouts get -1 and no month header; other
        // positions are shifted into the data list, e.g. with one header layout, position 3 reads
        // data index 2.
        if (position < getHeaderLayoutCount()) {
            return -1;
        } else {
            SimpleInvoice simpleInvoice = getData().get(position - getHeaderLayoutCount()).simpleInvoice;
            // Every invoice in the same month gets the same id, so two invoices dated on different
            // days of one month share one header.
            return TimeUtils.getMonthStartMillis(sortField == SortField.Date ? simpleInvoice.getDate() : simpleInvoice.getCreatedAt());
        }
    }

    @Override
    public BaseViewHolder createHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_section_title, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(BaseViewHolder holder, int position, long headerId) {
        // The header is labelled from the date of the row at this position; the total line is only
        // set when setTotalAmounts supplied an entry for that month, otherwise tv_expand is left
        // as it was.
        SimpleInvoice invoice = getData().get(position - getHeaderLayoutCount()).simpleInvoice;
        Date date = sortField == SortField.Date ? invoice.getDate() : invoice.getCreatedAt();
        holder.setText(R.id.tv_date, TimeUtils.formatDate(date, TimeUtils.DateFormat.YYYY_MMM));

        long monthStartMillis = TimeUtils.getMonthStartMillis(date);
        TotalAmount totalAmount = totalAmounts.get(monthStartMillis);
        if (totalAmount != null) {
            holder.setText(R.id.tv_expand,
                    PalmUtils.getFormattedString(R.string.section_title_expand,
                            totalAmount.getAmount().doubleValue()));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectableInvoice selectableInvoice) {
        SimpleInvoice invoice = selectableInvoice.simpleInvoice;

        // Same date choice as getHeaderId, so a row's time matches the month header it sits under.
        Date date = sortField == SortField.Date ? invoice.getDate() : invoice.getCreatedAt();
        String time = TimeUtils.formatDateTime(date);

        holder.getView(R.id.cb).setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.cb, selectableInvoice.isSelected() ? R.drawable.icon_expoet_choose_press : R.drawable.icon_exportpage_choose_default);

        holder.setText(R.id.tv_title, invoice.getConsumeType().getName())
                .setText(R.id.tv_sub_title, PalmUtils.getFormattedString(sortField == SortField.Date ?
                        R.string.receipt_created_date : R.string.receipt_shot_date, time))
                .setText(R.id.tv_money, String.format(Locale.getDefault(), "%.2f", invoice.getAmount()));

        ItemEntry entry = invoice.getImage();

        String url = ServerConfig.getCategoryIconUrl(invoice.getConsumeType(), true);
        // Without a thumbnail URL the category icon is shown with a cross-fade; otherwise
        // loadThumbnail handles the image.
        if (entry == null || entry.getThumbnailUrl() == null) {
            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) holder.getView(R.id.iv_image));
        } else {
            loadThumbnail(holder, selectableInvoice);
        }
    }

    /**
     * Loads the thumbnail as a Bitmap through CachedImage, with the category icon as a
     * lower-priority thumbnail request. Because the target is a SimpleTarget, Glide does not set
     * the ImageView; onResourceReady does it, either directly or after drawInvoiceRect outlines a
     * region. Only reached from convert when the image entry and its thumbnail URL are non-null.
     */
    private void loadThumbnail(final BaseViewHolder holder, SelectableInvoice selectableInvoice) {
        SimpleInvoice invoice = selectableInvoice.simpleInvoice;

        final ItemEntry entry = invoice.getImage();
        String url = ServerConfig.getCategoryIconUrl(invoice.getConsumeType(), true);
        Glide.with(context)
                .asBitmap()
                .load(new CachedImage(entry.getThumbnailUrl()))
                .thumbnail(
                        Glide.with(context).asBitmap().load(url)
                )
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // only mark regions when the image size is plausible
                        if (entry.getThumbnailUrl() != null &&
                                !(entry.getHeight() < 1) && !(entry.getWidth() < 1) &&
                                !(entry.getWidth() > 10000) && !(entry.getHeight() > 10000)) {
                            // Records whether any "invoice" region was drawn; if none was, the
                            // plain bitmap still has to be shown.
                            boolean hasDrawn = false;
                            List<Region> regions = invoice.getRegions();
                            if (resource == null || regions == null || regions.size() <= 0) {
                                ImageView iv = holder.getView(R.id.iv_image);
                                iv.setImageBitmap(resource);
                            } else {
                                for (Region region : regions) {
                                    // Matching is case-insensitive, and each matching region is
                                    // drawn onto the same bitmap, so several regions add up to
                                    // several rectangles.
                                    if ("invoice".equals(region.getName().toLowerCase())) {
                                        // The entry's width and height are the source image size
                                        // that region coordinates are measured in, used to scale
                                        // them to the bitmap.
                                        drawInvoiceRect(
                                                holder,
                                                invoice.getImage().getWidth(),
                                                invoice.getImage().getHeight(),
                                                resource,
                                                region);
                                        hasDrawn = true;
                                    }
                                }
                                if (!hasDrawn) {
                                    ImageView iv = holder.getView(R.id.iv_image);
                                    iv.setImageBitmap(resource);
                                }
                            }
                        } else {
                            ImageView iv = holder.getView(R.id.iv_image);
                            iv.setImageBitmap(resource);
                        }
                    }
                });
    }

    private Paint rectPaint;

    private void drawInvoiceRect(BaseViewHolder holder, double width, double height, Bitmap bitmap, Region region) {
        // Observable.create with no scheduler runs synchronously on the calling thread; it draws
        // onto the passed bitmap in place and then hands it to the subscriber that sets the
        // ImageView.
        Observable.create(emitter -> {
            final long start = System.currentTimeMillis();
            Canvas canvas = new Canvas(bitmap);
            int drawWidth = bitmap.getWidth();
            int drawHeight = bitmap.getHeight();
            LogUtils.logDebug("(" + drawWidth + ", " + drawHeight + ")");
            // bound[2] and bound[3] are added to left and top, so they act as width and height.
            // Example: bound [100, 50, 200, 80], image 1000x500, bitmap 250x125 gives left 25, top
            // 12, right 75, bottom 32.
            int[] bound = BitmapUtils.getBounds(region.getPoints());

            // scale the region from image coordinates to bitmap coordinates
            int left = (int) (bound[0] * drawWidth / width);
            int top = (int) (bound[1] * drawHeight / height);
            int right = left + (int) (bound[2] * drawWidth / width);
            int bottom = top + (int) (bound[3] * drawHeight / height);
            LogUtils.logDebug(left + " " + top + " " + right + " " + bottom);

            // The rectangle is drawn only when its right and bottom edges fit inside the bitmap;
            // otherwise the bitmap is emitted unchanged.
            if (right <= drawWidth && bottom <= drawHeight) {
                LogUtils.logDebug("drawing...");
                canvas.drawRect(left, top, right, bottom, rectPaint);
            }

            LogUtils.logDebug("Add invoice rectangle time cost " +
                    (System.currentTimeMillis() - start) + " ms ");
            emitter.onNext(bitmap);
        })
                .subscribe(bitmap1 -> ((ImageView) holder.getView(R.id.iv_image)).setImageBitmap((Bitmap) bitmap1));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setTotalAmounts(List<TotalAmount> list) {
        // Runs synchronously, adding or overwriting one entry per month; a later amount for the
        // same month replaces an earlier one, and months not in the list are kept. Headers are not
        // refreshed here.
        Observable.fromIterable(list)
                .forEach(amount -> {
                    long monthMillis = TimeUtils.getMonthStartMillis(amount.getDate());
                    totalAmounts.put(monthMillis, amount);
                });
    }

    @Override
    public void remove(int position) {
        // position is a data index, which is why the header layout count is added before calling
        // getHeaderId below.
        SelectableInvoice invoice = getData().get(position);

        SimpleInvoice simpleInvoice = invoice.simpleInvoice;

        // The month key is the header's, and the invoice's amount leaves its month's total.
        long monthMillis = getHeaderId(position + getHeaderLayoutCount());
        TotalAmount totalAmount = totalAmounts.get(monthMillis);
        if (totalAmount != null) {
            // Example: a month total of 120.00 and a removed invoice of 20.00 leave 100.00.
            totalAmount.setAmount(totalAmount.getAmount() - simpleInvoice.getAmount());
        }

        totalAmounts.put(monthMillis, totalAmount);
        // The listener runs before super.remove, so at that moment the data still holds the
        // removed invoice.
        if (listener != null) {
            listener.onInvoiceDataChanged();
        }
        super.remove(position);
    }

    public interface OnInvoiceDataChangedListener {
        void onInvoiceDataChanged();
    }
}
