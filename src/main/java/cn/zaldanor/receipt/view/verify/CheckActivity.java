/*
 * Shows the verification result of one invoice received through the intent and lets the user
 * correct its fields, run verification again or confirm a mismatched result. buildCheckItems pairs
 * each field name listed in the invoice's verify items with its detail and its image region.
 * bindInvoice turns each pair into a row, and where a region exists it loads a cropped part of the
 * invoice image into that row. Date and time pickers write seconds back into the detail objects
 * and enable the recheck row through enabledSubject. Results of verifyReceipt and updateReceipt
 * arrive through view-model observers, which update the invoice and finish with result code 18, 17
 * or 16, each carrying the invoice.
 */
package cn.zaldanor.receipt.view.verify;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.AppCompatImageView;

import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.glide.CachedImage;
import cn.zaldanor.receipt.common.glide.GlideApp;
import cn.zaldanor.receipt.common.glide.GlideOptions;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.BitmapUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;
import cn.zaldanor.receipt.common.util.StringUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;
import lib.receipt.core.feature.verify.ClipImageCallback;
import lib.receipt.core.feature.verify.DetailTextWatcher;

import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.test.generatedAPI.API.model.Region;
import com.test.generatedAPI.API.enums.InvoiceFieldType;
import lib.receipt.api.model.type.VerifyState;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.zaldanor.commons.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.CheckItemView;
import cn.zaldanor.receipt.databinding.ActivityCheckBinding;
import cn.zaldanor.receipt.model.InvoiceHelper;
import cn.zaldanor.receipt.model.invoice.UpdateInvoiceInfoBuilder;
import cn.zaldanor.receipt.view.gallery.GalleryActivity;
import cn.zaldanor.receipt.viewmodel.CheckViewModel;


import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

public class CheckActivity extends CommonActivity<ActivityCheckBinding> {

    public CheckViewModel viewModel;
    public Invoice invoice;

    public ProgressDialog progressDialog;

    /**
     * Tells whether the recheck row can be used. initView sets it to false, and a picker edit sets
     * it to true. The static accessor lets any code that holds the activity push values into it.
     */
    public BehaviorSubject<Boolean> enabledSubject = BehaviorSubject.create();

    public static BehaviorSubject<Boolean> getEnabledSubject(CheckActivity activity) {
        return activity.enabledSubject;
    }

    public static void launchForResult(Fragment fragment, Invoice invoice, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CheckActivity.class);
        intent.putExtra("__extra_key_invoice", invoice);
        fragment.startActivityForResult(intent, requestCode);
    }

    public final void observeViewModel() {
        // A disabled row is drawn at half opacity and also stops taking clicks.
        enabledSubject.subscribe(enabled -> {
            ViewUtils.setAlpha(getBinding().llRecheck, enabled ? 1.0f : 0.5f);
            getBinding().llRecheck.setEnabled(enabled);
        });

        viewModel.getVerifyResult().observe(this, result -> {
            // The dialog is closed for every emission, including null, before the result is looked
            // at.
            ToastUtils.safeCloseDialog(progressDialog);

            if (result == null) {
                return;
            }

            switch (result.status) {
                case SUCCESS:
                    // Only the verify fields are copied from the response, and then the header and
                    // rows are rebuilt from the held invoice.
                    invoice.setVerifyStatus(result.data.getVerifyStatus());
                    invoice.setVerifyTime(result.data.getVerifyTime());
                    invoice.setVerifyItems(result.data.getVerifyItems());

                    refreshView();

                    // auto finish when success
                    if (invoice.getVerifyStatus() == VerifyState.Success) {
                        Intent intent = new Intent();
                        intent.putExtra("__extra_key_invoice", invoice);
                        // 18 is also the code used when leaving through back navigation, so the
                        // caller receives the current invoice either way.
                        setResult(18, intent);
                        finish();
                    }
                    break;
                case FAILED:
                    ToastUtils.showToast(result.message);

                    // errorCode is compared with the count-limit error code. On a match the invoice
                    // is marked Exceeded and returned with 17.
                    Long code = result.getErrorCode();
                    if (code != null && code.longValue() == ErrorCodes.ERROR_VERIFY_COUNT_LIMIT.value) {
                        Intent intent = new Intent();
                        invoice.setVerifyStatus(VerifyState.Exceeded);
                        intent.putExtra("__extra_key_invoice", invoice);
                        setResult(17, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        });
        viewModel.getUpdateResult().observe(this, result -> {
            ToastUtils.safeCloseDialog(progressDialog);
            if (result == null) {
                return;
            }

            switch (result.status) {
                case SUCCESS:
                    VerifyState status;
                    // A confirmation maps Nonexistent to NonexistentConfirm and Inconsistent to
                    // InconsistentConfirm. Any other status throws, the same rule the confirm
                    // button applies before it sends the request.
                    if (invoice.getVerifyStatus() == VerifyState.Nonexistent) {
                        status = VerifyState.NonexistentConfirm;
                    } else if (invoice.getVerifyStatus() == VerifyState.Inconsistent) {
                        status = VerifyState.InconsistentConfirm;
                    } else {
                        throw new IllegalStateException("Unreachable verify status!!");
                    }
                    invoice.setVerifyStatus(status);

                    Intent intent = new Intent();
                    intent.putExtra("__extra_key_invoice", invoice);
                    // 16 returns the invoice carrying its confirmed status.
                    setResult(16, intent);
                    finish();
                    break;

                case FAILED:
                    ToastUtils.showToast(result.message);
                    break;
                default:
                    break;
            }
        });
    }

    public final void initListeners() {
        getBinding().ntb.setOnBackClickListener(v -> {
            SensorEvent.create("invoice_check_back").send();
            Intent intent = new Intent();
            intent.putExtra("__extra_key_invoice", invoice);
            setResult(18, intent);
            finish();
        });
        getBinding().ntb.setOnRightClickListener(v -> {
            SensorEvent.create("invoice_check_picture").send();
            GalleryActivity.start(CheckActivity.this, invoice);
        });

        // Sends the held invoice to verifyReceipt, including a date changed through the picker.
        // The result observer closes the dialog.
        getBinding().llRecheck.setOnClickListener(v -> {
            SensorEvent.create("invoice_check_recheck").send();
            progressDialog = ToastUtils.createProgressDialog(this, R.string.verifying, false);
            progressDialog.show();
            viewModel.verifyReceipt(invoice);
        });

        getBinding().llRight.setOnClickListener(v -> {
            SensorEvent.create("invoice_check_confirm").send();
            progressDialog = ToastUtils.createProgressDialog(this, R.string.invoice_check_send_request, false);
            progressDialog.show();
            // Only Nonexistent and Inconsistent invoices can be confirmed; any other status throws
            // IllegalStateException.
            VerifyState status;
            if (invoice.getVerifyStatus() == VerifyState.Nonexistent) {
                status = VerifyState.NonexistentConfirm;
            } else if (invoice.getVerifyStatus() == VerifyState.Inconsistent) {
                status = VerifyState.InconsistentConfirm;
            } else {
                throw new IllegalStateException("Unreachable verify status!!");
            }

            // The update repeats the invoice's current fields together with the new status. A
            // missing item entry is sent as id 0 and a missing project as null.
            UpdateInvoiceInfoMessage updateReceipt = new UpdateInvoiceInfoBuilder()
                    .setId(invoice.getId())
                    .setAmount(invoice.getAmount())
                    .setDate(invoice.getDate())
                    .setItemEntryId(invoice.getItemEntry() == null ? 0L : invoice.getItemEntry().getId().longValue())
                    .setType(invoice.getType())
                    .setConsumeType(invoice.getConsumptionCategory().getId().intValue())
                    .setInvoiceDetail(invoice.getInvoiceDetail())
                    .setProjectId(invoice.getProject() != null ? invoice.getProject().getId() : null)
                    .setVerifyStatus(status)
                    .build();
            viewModel.updateReceipt(updateReceipt);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(CheckViewModel.class);
        // The invoice arrives from launchForResult under the same extra key that every result
        // uses.
        invoice = (Invoice) getIntent().getSerializableExtra("__extra_key_invoice");

        initListeners();

        // The rows are built before the observers are attached. The false value is sent after
        // subscribing, so the recheck row starts disabled until a field is edited.
        refreshView();
        observeViewModel();
        enabledSubject.onNext(false);

        SensorEvent.create("invoice_check_page").send();
    }

    public final List<CheckItem> buildCheckItems() {
        // Reading invoice image
        String imageUrl = invoice.getItemEntry() != null ? invoice.getItemEntry().getUrl() : null;

        // Building empty CheckItem list
        List<CheckItem> items = new LinkedList<>();
        String verifiedItems = invoice.getVerifyItems();
        // Missing verify items are parsed as an empty JSON array, which gives no rows.
        if (TextUtils.isEmpty(verifiedItems)) {
            verifiedItems = "[]";
        }
        // The verify items are a JSON array of field names, such as ["date"], and their order sets
        // the order of the rows.
        String[] names = new Gson().fromJson(verifiedItems, String[].class);

        // Build detail map with key of "Detail Name"
        List<InvoiceFieldFormat> details = invoice.getInvoiceDetail();
        List<Region> regions = invoice.getRegions();
        Map<String, InvoiceFieldFormat> detailsMap = new HashMap<>();
        // If two details share a name, the later one replaces the earlier one in the map.
        Observable.fromIterable(details).subscribe(detail -> {
            detailsMap.put(detail.getName(), detail);
        });

        // Insert-> date detail.
        InvoiceFieldFormat dateDetail = new InvoiceFieldFormat();
        dateDetail.setName("date");
        dateDetail.setType(InvoiceFieldType.Date);
        dateDetail.setAliasName(PalmUtils.getString(R.string.first_invoicing_time));
        // The date is stored in seconds like the other time values, so 1,500,000,000,000 ms
        // becomes "1500000000".
        dateDetail.setValue(String.valueOf(invoice.getDate().getTime() / 1000));
        // This entry is put last, so it overrides any real detail that is also named date.
        detailsMap.put("date", dateDetail);
        // End insert date detail.

        // Build region map with key of "Detail Name"
        Map<String, Region> regionsMap = new HashMap<>();
        // As with details, a repeated region name keeps only the last region.
        Observable.fromIterable(regions).subscribe(region -> {
            regionsMap.put(region.getName(), region);
        });

        // Merge invoice detail and region
        // A name with no detail still makes an item with a null detail, which addItemView skips.
        // The region may be null too.
        Observable.fromArray(names).subscribe(name -> {
            InvoiceFieldFormat detail = detailsMap.get(name);
            Region region = regionsMap.get(name);

            CheckItem checkItem = new CheckItem(name, imageUrl, detail, region);
            items.add(checkItem);
        });
        return items;
    }

    public final void refreshView() {
        List<CheckItem> items = buildCheckItems();
        bindInvoice(invoice, items);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("__extra_key_invoice", invoice);
        setResult(18, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check;
    }

    public final void showTimePicker(CheckItemView item, InvoiceFieldFormat detail) {
        // Values are strings of seconds, with 0 passed as the fallback. For example, "1500000000"
        // becomes 1,500,000,000,000 ms.
        long currentMillis = StringUtils.toLongOrDefault(detail.getValue(), 0L) * 1000;

        Date date = new Date(currentMillis);
        DateTime current = new DateTime(date);

        // The final true opens the picker in 24-hour mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this,
                (view, hourOfDay, minute) -> {
                    // Only the hour and minute are replaced, so the date part of the stored value
                    // is kept. For Datetime, showDatePicker has already stored the new date, so
                    // the time is applied on top of that date.
                    DateTime now = current;
                    now = now.withHourOfDay(hourOfDay);
                    now = now.withMinuteOfHour(minute);

                    Date newDate = now.toDate();
                    // stored in seconds, as read above
                    detail.setValue(String.valueOf(newDate.getTime() / 1000L));

                    if (detail.getType() == InvoiceFieldType.Time) {
                        item.setSubTitle(TimeUtils.formatDate(newDate, TimeUtils.DateFormat.HH_mm));
                        enabledSubject.onNext(true);
                    } else if (detail.getType() == InvoiceFieldType.Datetime) {
                        item.setSubTitle(TimeUtils.formatDate(newDate, TimeUtils.DateFormat.YYYYMMdd_hh_mm_a));
                        enabledSubject.onNext(true);
                    }
                },
                current.getHourOfDay(),
                current.getMinuteOfHour(),
                true);
        timePickerDialog.show();
    }

    public final void showDatePicker(CheckItemView item, InvoiceFieldFormat detail) {
        long currentMillis = StringUtils.toLongOrDefault(detail.getValue(), 0L) * 1000;

        Date date = new Date(currentMillis);
        AbstractDateTime current = new DateTime(date);

        // DatePickerDialog counts months from 0 while Joda counts from 1, so both the initial
        // value and the today button subtract one; March is 3 in Joda and 2 here.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (view, year, monthOfYear, dayOfMonth) -> {

                    Date newDate = TimeUtils.createDate(year, monthOfYear, dayOfMonth);
                    // stored in seconds, as read above
                    detail.setValue(String.valueOf(newDate.getTime() / 1000L));

                    if (detail.getType() == InvoiceFieldType.Date) {
                        item.setSubTitle(TimeUtils.formatDate(newDate, TimeUtils.DateFormat.YYYYMMdd));
                        enabledSubject.onNext(true);

                        // UI Modification
                        if ("date".equalsIgnoreCase(detail.getName())) {
                            // Only the date row writes back to the invoice itself, so the header
                            // and a later recheck use the new date.
                            invoice.setDate(newDate);
                        }
                    } else if (detail.getType() == InvoiceFieldType.Datetime) {
                        // A Datetime field goes on to the time picker, and the time picker enables
                        // the recheck row when it finishes.
                        showTimePicker(item, detail);
                    }
                },
                current.getYear(),
                current.getMonthOfYear() - 1,
                current.getDayOfMonth()
        );
        // The neutral button first gets a do-nothing handler. Its real listener is set after
        // show(), because getButton returns the button only once the dialog is shown, and
        // replacing the click listener keeps the dialog open.
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, PalmUtils.getString(R.string.today), (dialog, which) -> {
            // Do nothing
        });

        datePickerDialog.show();
        Button todayButton = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEUTRAL);
        todayButton.setOnClickListener(v -> {
            AbstractDateTime today = new DateTime();
            // This only moves the calendar to today; the date is stored when the user confirms.
            datePickerDialog.updateDate(today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        });
    }

    public final void bindInvoice(Invoice invoice, List<CheckItem> detailItems) {
        // header
        getBinding().ivResult.setImageDrawable(InvoiceHelper.getVerifyResultDrawable(invoice));
        getBinding().tvDate.setText(InvoiceHelper.getVerifyTime(invoice));
        getBinding().tvDate.setTextColor(InvoiceHelper.getVerifyResultColor(invoice));
        getBinding().tvTips.setText(InvoiceHelper.getVerifyRecheckTips(invoice));

        // clear item views
        getBinding().ll.removeAllViews();

        // Rows are added in the order of the verify items. Because the old rows were cleared just
        // before, refreshView can run again after a result without doubling the rows.
        Observable.fromIterable(detailItems).subscribe(item -> addItemView(getBinding().ll, item));
    }

    // 当种类型处理方式
    // 1. 文本框内数字：Int, Long, Double, Amount
    // 2. 文本框内文本：String, Text
    // 3. 弹出时间选择: Date, Time, Datetime
    public final void addItemView(LinearLayout container, CheckItem item) {
        InvoiceFieldFormat detail = item.detail;
        if (detail == null) {
            return;
        }

        CheckItemView itemView = new CheckItemView(this);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        container.addView(itemView);
        itemView.setTitle(detail.getAliasName());

        // A type not listed here still gets a titled row, but with no subtitle and no listener.
        switch (detail.getType()) {
            case Int:
            case Long:
                itemView.setNumeric(true);
                itemView.setSubTitle(detail.getValue());
                break;
            case Double:
                itemView.setNumeric(true);
                // The value is shown with two decimals in the device locale; for example, "12.5"
                // shows as 12.50, or as 12,50 in locales that use a decimal comma.
                BigDecimal value = BigDecimal.valueOf(StringUtils.toDoubleOrDefault(detail.getValue(), 0.0d));
                itemView.setSubTitle(String.format(Locale.getDefault(), "%.2f", value));
                break;
            case String:
                LogUtils.logDebug(detail.getValue());
                itemView.setSubTitle(detail.getValue());
                break;
            case Text:
                LogUtils.logDebug(detail.getValue());
                itemView.setSingleLine(false);
                itemView.setMaxLength(500);
                itemView.setSubTitle(detail.getValue());
                break;
            case Date:
                // Time-based rows are not typed into. A tap opens a picker instead, and a Datetime
                // row starts with the date picker.
                itemView.setEditable(false);
                itemView.setSubTitle(TimeUtils.formatDate(new Date(StringUtils.toLongOrDefault(detail.getValue(), 0L) * 1000), TimeUtils.DateFormat.YYYYMMdd));
                itemView.setOnClickListener(v -> showDatePicker(itemView, detail));
                break;
            case Time:
                itemView.setEditable(false);
                itemView.setSubTitle(TimeUtils.formatDate(new Date(StringUtils.toLongOrDefault(detail.getValue(), 0L) * 1000), TimeUtils.DateFormat.HH_mm));
                itemView.setOnClickListener(v -> showTimePicker(itemView, detail));
                break;
            case Datetime:
                itemView.setEditable(false);
                itemView.setSubTitle(TimeUtils.formatDate(new Date(StringUtils.toLongOrDefault(detail.getValue(), 0L) * 1000), TimeUtils.DateFormat.YYYYMMdd_hh_mm_a));
                itemView.setOnClickListener(v -> showDatePicker(itemView, detail));
                break;
        }

        // Only the typed rows get a text watcher; the picker rows change their detail through the
        // dialogs.
        switch (detail.getType()) {
            case Int:
            case Long:
            case Double:
            case String:
            case Text:
                itemView.addTextChangedListener(new DetailTextWatcher(this, detail));
                break;
        }

        Region region = item.region;
        String imageUrl = item.imageUrl;
        // The cropped image appears only when the row has both a region and an image URL.
        if (region != null && !TextUtils.isEmpty(imageUrl)) {
            loadClipImage(itemView.getClipImageView(), imageUrl, region);
        }
    }

    /**
     * Joins one field name with the invoice image URL, its detail and its image region; the detail
     * and the region may be null.
     */
    public static final class CheckItem {
        public final String name;
        public final String imageUrl;

        public final InvoiceFieldFormat detail;
        public final Region region;

        public CheckItem(String name, String imageUrl, InvoiceFieldFormat detail, Region region) {
            this.name = name;
            this.imageUrl = imageUrl;
            this.detail = detail;
            this.region = region;
        }

        @Override
        public String toString() {
            return "CheckItem{" +
                    "name='" + name + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", detail=" + detail +
                    ", region=" + region +
                    '}';
        }
    }

    public final void loadClipImage(ImageView imageView, String url, Region region) {
        RequestBuilder<Bitmap> load = GlideApp
                .with(this)
                .asBitmap();
        load.apply(new GlideOptions().withDontAnimate());
        load.load(new CachedImage(url))
                .into(new ClipImageCallback(
                        this,
                        imageView,
                        region));
    }

    /**
     * Static bridge that lets code holding only the activity reach the instance method.
     */
    public static void cropAndRotate(CheckActivity activity, ImageView imageView, Bitmap bitmap, Region region) {
        activity.cropAndRotate(imageView, bitmap, region);
    }

    public final void cropAndRotate(final ImageView imageView, final Bitmap bitmap, final Region region) {
        /**
         * 1. Compute clip bounds
         * 2. Crop
         * 3. Rotate
         */

        int[] bounds = BitmapUtils.getBounds(region.getPoints());

        int x = bounds[0];
        int y = bounds[1]; // 目标截图的左上角的坐标//
        int w = bounds[2];
        int h = bounds[3]; // 目标截图的宽和高

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // A box that reaches past the right or bottom edge, or starts at a negative coordinate,
        // leaves the view unchanged. For example, x 900 with w 200 on a 1000-pixel-wide bitmap is
        // rejected; createBitmap would otherwise throw.
        if (x + w > bitmapWidth) {
            return;
        }
        if (y + h > bitmapHeight) {
            return;
        }
        if (x < 0 || y < 0) {
            return;
        }

        Matrix matrix = new Matrix();// 旋转//
        matrix.postRotate(region.getRotation() * 90f);// 按 rotation 每档顺时针旋转90度//

        // Cuts out the box and applies the rotation in one step. At 90 or 270 degrees the width
        // and height swap, so a 300x100 box becomes 100x300.
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, x, y, w, h, matrix, true);

        imageView.setImageBitmap(dstbmp);
    }
}
