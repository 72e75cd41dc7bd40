/*
 * Shows one invoice for editing: its type, date, consumption category, amount, project, image, and
 * a row for each extra field in the invoice detail. doCreateView picks the invoice from saved
 * state, arguments or a factory default, fills the views, then binds listeners, with `ready` held
 * false until that is done so watchers ignore the filling. Edits are written straight into the
 * shared `invoice` object; validateInput copies the remaining row text into it and saveInvoice
 * sends it through the view model, then reports to the host activity. A photo or sample picked in
 * another activity is recognized into a new invoice that replaces the current one through
 * setInvoice, and the replaced one is kept so the next save deletes it. onCreateView and onResume
 * are routed through an analytics aspect.
 */
package cn.zaldanor.receipt.view.create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.glide.CachedImage;
import cn.zaldanor.receipt.common.glide.GlideApp;
import cn.zaldanor.receipt.common.listener.DefaultCompressListener;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.BitmapUtils;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.FileHelper;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.common.util.StringUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.common.widget.ReceiptOption;
import cn.zaldanor.receipt.common.widget.tool.SpaceItemDecoration;
import cn.zaldanor.receipt.databinding.DialogCategoryPickerLayoutBinding;
import cn.zaldanor.receipt.databinding.FragmentReceiptBinding;
import cn.zaldanor.receipt.model.ModelFactory;
import cn.zaldanor.receipt.model.invoice.ConsumptionCategoryCache;
import cn.zaldanor.receipt.model.invoice.UpdateInvoiceInfoBuilder;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.create.interaction.CreateFragmentInteraction;
import cn.zaldanor.receipt.view.gallery.GalleryActivity;
import cn.zaldanor.receipt.viewmodel.InvoiceViewModel;
import cn.zaldanor.receipt.viewmodel.RecognizedViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaldanor.commons.compressor.Luban;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.test.generatedAPI.API.enums.InvoiceFieldType;
import com.test.generatedAPI.API.enums.IsMultiple;
import com.test.generatedAPI.API.enums.SampleInvoiceMap;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.ConsumptionCategory;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.test.generatedAPI.API.model.InvoiceUpdateItem;
import com.test.generatedAPI.API.model.ItemEntry;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.Region;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.joda.time.DateTime;

public class ReceiptFragment extends Fragment {

    // Join points reported to the analytics aspect
    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart onResumePart;

    static {
        // The join point descriptors are built once when the class loads, before any instance can
        // create a join point from them.
        initJoinPoints();
    }

    /**
     * Set in doOnCreateView; every view access goes through getBinding, so anything touching the
     * views must run after onCreateView.
     */
    private FragmentReceiptBinding binding;

    /**
     * Holds one row per detail field, in the same order as the invoice detail list;
     * showInvoiceFields rebuilds it and validateInput walks it to copy each row's text into the
     * InvoiceFieldFormat stored as the row's tag.
     */
    private List<ReceiptOption> receiptOptions = new LinkedList<>();

    /**
     * Not assigned in this class; it serves category loading, saving and deleting.
     */
    InvoiceViewModel invoiceViewModel;

    private CategoryAdapter categoryAdapter;
    /**
     * The three result handlers set this to true just before recognize, and choosePhoto resets it
     * to false before opening the camera; setInvoice reads it to decide whether the replaced
     * invoice goes into previousInvoice.
     */
    private boolean recognizeFromPhoto = false;
    /**
     * The invoice replaced by a recognition result. While it is set, getInvoiceId returns its id
     * and the illegal-type dialog may show; saveInvoice asks the server to delete it and clears it
     * once that succeeds.
     */
    protected Invoice previousInvoice;

    /**
     * `saved` is set by a successful save and reset by setInvoice. `dirty` is set by edits and
     * cleared by a successful save. Watchers only act while `ready` is true. `illegalTipsShowed`
     * limits the illegal-type dialog to once per invoice.
     */
    private boolean saved = false, dirty = false, ready = false, illegalTipsShowed = false;

    /**
     * Not assigned in this class; recognize uses it to turn a photo or sample into an invoice.
     */
    RecognizedViewModel recognizedViewModel;

    /**
     * The invoice being edited; pickers and watchers change it in place, and onSaveInstanceState
     * stores it so doCreateView can restore it.
     */
    protected Invoice invoice;

    /**
     * Builds the static method-execution descriptors for onCreateView and onResume that the two
     * overrides pass to Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ReceiptFragment.java", ReceiptFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "cn.zaldanor.receipt.view.create.ReceiptFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 147);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "cn.zaldanor.receipt.view.create.ReceiptFragment", "", "", "", "void"), 258);
    }

    /**
     * A null invoice leaves the bundle empty, so loadInvoiceFromArguments falls back to
     * ModelFactory.getInvoice(); the key is the same one onSaveInstanceState writes.
     */
    public static ReceiptFragment newInstance(Invoice invoice) {

        Bundle args = new Bundle();

        ReceiptFragment fragment = new ReceiptFragment();
        if (invoice != null) {
            args.putSerializable("__extra_invoice", invoice);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug("====== ReceiptFragment onCreate " + savedInstanceState);

        // Injection runs here, before onCreateView, so anything it supplies is in place before the
        // view and its listeners exist.
        AndroidSupportInjection.inject(this);
    }

    /**
     * The real body of onCreateView, reached only when the aspect lets the closure run. The layout
     * is inflated with attachToRoot false because the fragment host attaches the returned view
     * itself. The root is kept in rootView so onDestroyView can detach it.
     */
    static final View doOnCreateView(ReceiptFragment fragment, LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_receipt, container, false);
        fragment.rootView = fragment.binding.getRoot();

        fragment.doCreateView(savedInstanceState);
        return fragment.rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(
                    new ReceiptFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns null before onCreateView has inflated the layout.
     */
    private FragmentReceiptBinding getBinding() {
        return binding;
    }

    protected void doCreateView(Bundle savedInstanceState) {
        // The host must implement CreateFragmentInteraction because notifySaveResult casts it to
        // that type to report save results.
        if (!(getActivity() instanceof CreateFragmentInteraction)) {
            throw new IllegalArgumentException("The activity associated must implement CreateFragmentInteraction");
        }
        // Kept false while the views are filled so that watchers do not mark the form dirty or
        // write partial text back into the invoice.
        ready = false;
        LogUtils.logDebug("====== ReceiptFragment doCreateView " + savedInstanceState);

        // Saved state takes priority over the arguments, so an invoice edited before the fragment
        // was recreated wins over the one it was first created with.
        if (savedInstanceState != null && savedInstanceState.containsKey("__extra_invoice")) {
            invoice = (Invoice) savedInstanceState.getSerializable("__extra_invoice");
        } else {
            loadInvoiceFromArguments();
        }
        // Reads the stored show-details flag, false when it is absent, to decide whether the extra
        // field rows start expanded.
        setDetailsVisible(PersistData.getBoolean("__show_more_details", false));
        updateInvoiceUI();
        bindListeners();
        // Set only after updateInvoiceUI and bindListeners are done, so from here on text changes
        // count as user edits.
        ready = true;
    }

    private void loadInvoiceFromArguments() {
        // Restore from args and arguments
        Bundle args = getArguments();
        if (args != null && args.containsKey("__extra_invoice")) {
            invoice = (Invoice) args.getSerializable("__extra_invoice");
        } else {
            invoice = ModelFactory.getInvoice();
        }
    }

    /**
     * Fills every view from the current invoice. Both doCreateView and setInvoice call it, so it
     * must cope with being run again on an already filled view. It assumes the invoice has a
     * consumption category.
     */
    private void updateInvoiceUI() {
        LogUtils.logDebug("====== ReceiptFragment updateInvoiceUI " + invoice);
        getBinding().tvType.setText(invoice.getInvoiceType());
        getBinding().roDate.setSubTitle(TimeUtils.formatDateTime(invoice.getDate()));
        // A blank category name shows the default category text instead of an empty row.
        getBinding().roConsumeType.setSubTitle(TextUtils.isEmpty(invoice.getConsumptionCategory().getName()) ?
                PalmUtils.getString(R.string.text_default_consume_type_name) : invoice.getConsumptionCategory().getName());
        // A null amount shows as 0; for example 12.5 shows as "12.50", always with a '.' decimal
        // separator.
        BigDecimal bd = new BigDecimal(invoice.getAmount() == null ? 0 : invoice.getAmount());
        getBinding().roMoney.setSubTitle(String.format(Locale.US, "%.2f", bd));
        // The amount row is editable in place, and tapping its edit control opens the soft
        // keyboard on that view.
        getBinding().roMoney.enableEditing();
        getBinding().roMoney.setOnEditClickListener(view -> showSoftKeyboard(view));
        Project savedProject = PrefUtils.getProject();
        // The project name comes from the invoice's own project, else from the project last stored
        // in PrefUtils, else from the default string. For example, a new invoice with no project
        // shows the name the user picked last time.
        String projectName = invoice.getProject() == null ? (savedProject == null ? PalmUtils.getString(R.string.text_default_project_name) : savedProject.getName()) : invoice.getProject().getName();
        getBinding().roProject.setSubTitle(projectName);

        ItemEntry itemEntry = invoice.getItemEntry();
        // A non-zero item entry id means the invoice has an image. It is loaded as a bitmap so
        // regions can be drawn on it, and the category icon is loaded instead if that load fails.
        if (itemEntry != null && itemEntry.getId() != 0) {
            GlideApp.with(getContext())
                    .asBitmapRequest()
                    .useGlideOptions()
                    .withLoad(new CachedImage(itemEntry.getUrl()))
                    .error(Glide.with(getContext())
                            .asBitmap()
                            .load(ServerConfig.getCategoryIconUrl(invoice.getConsumptionCategory(), false)))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // Region names are matched case-insensitively. An "amount" region is
                            // cropped into ivClip, and an "invoice" region is outlined on a copy
                            // of the image, which is set on ivPic off the main thread. If there is
                            // no invoice region, the raw bitmap is shown directly; if there is no
                            // amount region, the clip is cleared.
                            List<Region> regions = invoice.getRegions();
                            LogUtils.logDebug(bitmap);
                            if (bitmap != null && regions != null && regions.size() > 0) {
                                boolean amountFound = false, invoiceFound = false;
                                for (Region r : regions) {
                                    if ("amount".equals(r.getName().toLowerCase())) {
                                        cropRegionToClip(bitmap, r);
                                        amountFound = true;
                                    }
                                    if ("invoice".equals(r.getName().toLowerCase())) {
                                        drawInvoiceRectangle(bitmap, r);
                                        invoiceFound = true;
                                    }
                                }
                                if (!invoiceFound) {
                                    getBinding().ivPic.setImageBitmap(bitmap);
                                }
                                if (!amountFound) {
                                    getBinding().ivClip.setImageDrawable(null);
                                }
                            } else {
                                // With no bitmap or no regions, the picture is shown as loaded and
                                // the clip is emptied.
                                getBinding().ivPic.setImageBitmap(bitmap);
                                getBinding().ivClip.setImageDrawable(null);
                            }
                        }
                    });
        } else {
            // Without an uploaded image, ivPic shows the category icon, or a built-in placeholder
            // when the category has no icon, and the full-size control is hidden.
            if (TextUtils.isEmpty(invoice.getConsumptionCategory().getIcon())) {
                getBinding().ivPic.setImageResource(R.drawable.icon_photograph_default);
            } else {
                Glide.with(getContext())
                        .load(ServerConfig.getCategoryIconUrl(invoice.getConsumptionCategory(), false))
                        .into(getBinding().ivPic);
            }
            getBinding().ivFull.setVisibility(View.GONE);
        }

        // Detail rows are rebuilt last; a null detail list leaves the previous rows in place.
        showInvoiceFields(invoice.getInvoiceDetail());
    }

    public boolean isDirty() {
        return dirty;
    }

    public Long getInvoiceId() {
        // While a replaced invoice is held, its id is returned instead of the current invoice's;
        // otherwise the current id is returned, which may be null for an invoice not yet stored.
        return previousInvoice != null ? previousInvoice.getId() : (invoice.getId() == null ? null : invoice.getId());
    }

    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * Converts the current invoice through ModelFactory each time it is called, so it reflects
     * edits made so far.
     */
    public InvoiceUpdateItem getUpdateItem() {
        return ModelFactory.getInvoiceUpdateItem(invoice);
    }

    /**
     * Set by doOnCreateView and detached from its parent in onDestroyView.
     */
    private View rootView;

    @Override
    public void onResume() {
        // The aspect's onResumeMethod runs in the finally block, so the resume is reported even if
        // super.onResume or the tip check throws. Throwables are rethrown unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this);
            try {
                super.onResume();
                showIllegalTipsIfNeeded();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows the dialog only when a recognition has replaced an earlier invoice, it has not been
     * shown for this invoice yet, and the type equals the literal string checked here. Confirming
     * retakes the photo; the negative button only closes the dialog. Both onResume and setInvoice
     * call this, and the flag keeps it to a single showing.
     */
    private void showIllegalTipsIfNeeded() {
        // Show tips
        if (previousInvoice != null && !illegalTipsShowed
                && "00000".equals(invoice.getType())) {
            illegalTipsShowed = true;
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.receipt_illegal_title)
                    .setMessage(R.string.receipt_illegal_message)
                    .setPositiveButton(R.string.receipt_illegal_confirm, (dialog, which) -> retakePhoto())
                    .setNegativeButton(R.string.receipt_illegal_cancel, null)
                    .create().show();

        }
    }

    private void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * getBounds is read as left, top, width and height. If the box runs past the right or bottom
     * edge, the method returns without touching ivClip, so the clip keeps whatever it showed
     * before. Otherwise the box is cropped and rotated by rotation × 90 degrees: for example,
     * bounds 10, 20, 100, 40 on a 200×100 image with rotation 1 give a 100×40 crop turned 90° into
     * 40×100.
     */
    private void cropRegionToClip(Bitmap bitmap, Region amount) {
        int[] bounds = BitmapUtils.getBounds(amount.getPoints());
        int bitmapLeft = bounds[0], bitmapTop = bounds[1], width = bounds[2], height = bounds[3];
        int bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
        if (bitmapLeft + width > bitmapWidth || bitmapTop + height > bitmapHeight) {
            return;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(amount.getRotation() * 90);
        Bitmap clipped =
                Bitmap.createBitmap(bitmap, bitmapLeft, bitmapTop, width, height, matrix, true);
        getBinding().ivClip.setImageBitmap(clipped);
    }

    /**
     * Draws a 20px red outline onto a mutable copy of the given bitmap. An out-of-bounds region
     * draws nothing, but the copy is still shown. The result is set on ivPic on the main thread,
     * or the plain bitmap if drawing fails.
     */
    private void drawInvoiceRectangle(Bitmap bitmap, Region invoiceRegion) {
        // The copy and the drawing run on the io scheduler, and the result is delivered on the
        // main thread, where view calls have to happen.
        Observable.<Bitmap>create(emitter -> {
            long start = System.currentTimeMillis();
            // Canvas needs a mutable bitmap, so drawing goes onto an ARGB_8888 copy; the original
            // stays unmarked for the error path.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(copy);

            int bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
            int color = PalmUtils.getColor(R.color.shader_color_red);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
            paint.setStrokeWidth(20f);

            int[] bounds = BitmapUtils.getBounds(invoiceRegion.getPoints());
            int bitmapLeft = bounds[0], bitmapTop = bounds[1], width = bounds[2], height = bounds[3];

            // Uses the same edge test as cropRegionToClip: a box past the right or bottom edge is
            // skipped, but the copy is still emitted.
            if (!(bitmapLeft + width > bitmapWidth || bitmapTop + height > bitmapHeight)) {
                canvas.drawRect(bitmapLeft, bitmapTop, bitmapLeft + width, bitmapTop + height, paint);
            }
            LogUtils.logDebug("Add invoice rectangle time cost " + (System.currentTimeMillis() - start) + " ms ");
            emitter.onNext(copy);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getBinding().ivPic::setImageBitmap, throwable -> {
                    LogUtils.logDebug(throwable);
                    getBinding().ivPic.setImageBitmap(bitmap);
                });
    }

    /**
     * The container and receiptOptions are cleared together, so the rows stay in the same order as
     * the fields. Each field adds two views to the container, its row followed by a divider.
     */
    private void showInvoiceFields(List<InvoiceFieldFormat> fields) {
        if (fields != null) {
            getBinding().llContainer.removeAllViews();
            receiptOptions.clear();
            for (InvoiceFieldFormat field : fields) {
                addFieldOption(field);
            }
        }
    }

    /**
     * The row is added to receiptOptions and tagged with its InvoiceFieldFormat so validateInput
     * can read the value back. The first switch decides how the stored value is shown. Int and
     * Long show the raw text. Double is parsed with a 0.0 fallback and shown with two decimals, so
     * "12.5" becomes "12.50" and "abc" becomes "0.00". Text allows several lines and up to 500
     * characters. Date, Time and Datetime rows are read-only text holding epoch milliseconds, and
     * a value that cannot be parsed shows the epoch start.
     */
    private void addFieldOption(InvoiceFieldFormat fieldFormat) {
        ReceiptOption option = new ReceiptOption(getContext());
        option.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getBinding().llContainer.addView(option);
        receiptOptions.add(option);

        View divider = new View(getContext());
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.leftMargin = ViewUtils.dp2px(getContext(), 15);
        dividerParams.rightMargin = ViewUtils.dp2px(getContext(), 15);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundResource(R.color.divider_color);
        getBinding().llContainer.addView(divider);
        option.setTitle(fieldFormat.getAliasName());
        option.setTag(fieldFormat);
        switch (fieldFormat.getType()) {
            case Int:
            case Long:
                option.setNumeric(true);
                option.setSubTitle(fieldFormat.getValue());
                break;
            case Double:
                option.setNumeric(true);
                BigDecimal bd = new BigDecimal(StringUtils.toDoubleOrDefault(fieldFormat.getValue(), 0.0));
                option.setSubTitle(String.format(Locale.US, "%.2f", bd));
                break;
            case String:
                LogUtils.logDebug(fieldFormat.getValue());
                option.setSubTitle(fieldFormat.getValue());
                break;
            case Text:
                LogUtils.logDebug(fieldFormat.getValue());
                option.setSingleLine(false);
                option.setMaxLength(500);
                option.setSubTitle(fieldFormat.getValue());
                break;
            case Date:
                option.setEditable(false);
                option.setSubTitle(TimeUtils.formatDateTime(new Date(StringUtils.toLongOrDefault(fieldFormat.getValue(), 0L))));
                option.setOnClickListener(v -> showDatePicker(option, fieldFormat));
                break;
            case Time:
                option.setEditable(false);
                option.setSubTitle(TimeUtils.formatDate(new Date(StringUtils.toLongOrDefault(fieldFormat.getValue(), 0L)), TimeUtils.DateFormat.HH_mm));
                option.setOnClickListener(v -> showTimePicker(option, fieldFormat));
                break;
            case Datetime:
                option.setEditable(false);
                option.setSubTitle(TimeUtils.formatDate(new Date(StringUtils.toLongOrDefault(fieldFormat.getValue(), 0L)), TimeUtils.DateFormat.YYYYMMdd_hh_mm_a));
                // A Datetime row opens the date picker first; that picker then chains to the time
                // picker.
                option.setOnClickListener(v -> showDatePicker(option, fieldFormat));
                break;
            default:
                break;
        }

        // Only the typed text fields get a watcher. It writes each change into the field format
        // and marks the form dirty once ready. Picker-driven rows are updated by the pickers
        // themselves.
        switch (fieldFormat.getType()) {
            case Int:
            case Long:
            case Double:
            case String:
            case Text:
                option.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (ready) {
                            dirty = true;
                            fieldFormat.setValue(s.toString());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens at the stored milliseconds, or at the epoch start if the value does not parse. Joda
     * months run from 1 to 12 while DatePickerDialog expects 0 to 11, hence the minus one. The
     * chosen day is stored as epoch milliseconds before anything else, so a Datetime field's
     * chained showTimePicker starts from that day.
     */
    private void showDatePicker(ReceiptOption option, InvoiceFieldFormat fieldFormat) {
        long timeMillis = StringUtils.toLongOrDefault(fieldFormat.getValue(), 0L);
        Date date = new Date(timeMillis);
        DateTime d = new DateTime(date);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            Date selectedDate = TimeUtils.createDate(year, month, dayOfMonth);
            fieldFormat.setValue(String.valueOf(selectedDate.getTime()));
            if (fieldFormat.getType() == InvoiceFieldType.Date) {
                option.setSubTitle(TimeUtils.formatDateTime(selectedDate));
            } else if (fieldFormat.getType() == InvoiceFieldType.Datetime) {
                showTimePicker(option, fieldFormat);
            }
        }, d.getYear(), d.getMonthOfYear() - 1, d.getDayOfMonth());
        // A no-op listener is enough to create the neutral button. After show(), its view listener
        // is replaced, so pressing it moves the picker to today instead of closing the dialog;
        // getButton only returns the button once the dialog is shown.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, PalmUtils.getString(R.string.back_to_today), (dialog, which) -> {

        });
        datePickerDialog.show();
        datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                .setOnClickListener(v -> {
                    DateTime now = new DateTime();
                    datePickerDialog.updateDate(now.getYear(), now.getMonthOfYear() - 1,
                            now.getDayOfMonth());
                });
    }

    /**
     * Keeps the date part of the stored value and replaces only the hour and minute, so seconds
     * and milliseconds carry over. The picker uses a 24-hour view, and the row label follows the
     * field type.
     */
    private void showTimePicker(ReceiptOption option, InvoiceFieldFormat fieldFormat) {
        long timeMillis = StringUtils.toLongOrDefault(fieldFormat.getValue(), 0L);
        Date date = new Date(timeMillis);
        DateTime d = new DateTime(date);
        new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
            Date selectedTime = d.withHourOfDay(hourOfDay).withMinuteOfHour(minute).toDate();
            fieldFormat.setValue(String.valueOf(selectedTime.getTime()));
            if (fieldFormat.getType() == InvoiceFieldType.Time) {
                option.setSubTitle(TimeUtils.formatDate(selectedTime,
                        TimeUtils.DateFormat.HH_mm));
            } else if (fieldFormat.getType() == InvoiceFieldType.Datetime) {
                option.setSubTitle(TimeUtils.formatDate(selectedTime,
                        TimeUtils.DateFormat.YYYYMMdd_hh_mm_a));
            }
        }, d.getHourOfDay(), d.getMinuteOfHour(), true).show();
    }

    /**
     * Listeners are bound after the first fill of the views. The date and category rows share
     * dirtyWatcher; the amount row has its own watcher that also updates the invoice.
     */
    private void bindListeners() {
        // Picture
        getBinding().ivPic.setOnClickListener(view -> {
            EventUtils.logEvent(getActivity(), EventUtils.ReceiptEvent.Picture);
            SensorEvent.create("recognize_bigpicture").send();
            choosePhoto();
        });

        // Date
        getBinding().roDate.setOnClickListener(view -> showInvoiceDatePicker());
        getBinding().roDate.addTextChangedListener(dirtyWatcher);

        // Consume Type
        getBinding().roConsumeType.setOnClickListener(view -> {
            SensorEvent.create("recognize_consumption_type").send();
            showCategoryPicker();
        });
        getBinding().roConsumeType.addTextChangedListener(dirtyWatcher);

        // Amount
        getBinding().roMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ready) {
                    dirty = true;
                    LogUtils.logDebug("afterTextChanged" + s);
                    // Text that does not parse as a number still marks the form dirty but leaves
                    // the stored amount unchanged; for example "12.3" sets 12.3, while "12,3"
                    // changes nothing.
                    if (StringUtils.isDouble(s.toString())) {
                        invoice.setAmount(StringUtils.toDoubleOrDefault(s.toString(), 0.0));
                    }
                }
            }
        });

        // Project
        getBinding().roProject.setOnClickListener(view -> openProjectPicker());

        // Details
        getBinding().tvDetailSwitch.setOnClickListener(view -> {
            SensorEvent.create("recognize_show_more_detail").send();
            // Toggles based on the container's current visibility, so a tap while the rows are
            // hidden shows them and updates the switch label.
            setDetailsVisible(getBinding().llContainer.getVisibility() == View.GONE);
            SensorEvent.create("recognize_showMoreDetail").send();
        });

    }

    private void setDetailsVisible(boolean visible) {
        getBinding().llContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().tvDetailSwitch.setText(visible ? R.string.receipt_hide_details : R.string.receipt_show_details);
    }

    /**
     * Only marks the form dirty once ready; it does not copy any text into the invoice.
     */
    private TextWatcher dirtyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ready) {
                dirty = true;
            }
        }
    };

    public void openProjectPicker() {
        SensorEvent.create("recognize_invoice_clip").send();
        // Opens the project picker seeded with the invoice's current project.
        ContainerActivity.startForProject(this, invoice.getProject());
    }

    private void choosePhoto() {
        // Show gallery
        if (invoice.getItemEntry() != null && !TextUtils.isEmpty(invoice.getItemEntry().getUrl())) {
            GalleryActivity.start(this, invoice);
        } else { // Show camera
            recognizeFromPhoto = false;
            TakePhotoActivity.launchSingleShot(this, true);
        }
    }

    private void showInvoiceDatePicker() {
        SensorEvent.create("recognize_invoice_time").send();
        EventUtils.logEvent(getActivity(), EventUtils.ReceiptEvent.Date);
        Date date = invoice.getDate();
        // Joda treats a null date as now, so an invoice without a date opens the picker at today.
        DateTime d = new DateTime(date);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view1, year, month, dayOfMonth) -> {
            Date selectedDate = TimeUtils.createDate(year, month, dayOfMonth);
            // A day later than the current moment is rejected with a toast, and the invoice keeps
            // its old date.
            if (selectedDate.getTime() > System.currentTimeMillis()) {
                ToastUtils.showToast(R.string.invalid_date);
            } else {
                invoice.setDate(selectedDate);
                getBinding().roDate.setSubTitle(TimeUtils.formatDateTime(selectedDate));
            }
        }, d.getYear(), d.getMonthOfYear() - 1, d.getDayOfMonth());
        // Same neutral-button handling as in showDatePicker: after show(), the button jumps to
        // today without closing the dialog.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, PalmUtils.getString(R.string.back_to_today), (dialog, which) -> {

        });
        datePickerDialog.show();
        datePickerDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                .setOnClickListener(v -> {
                    DateTime now = new DateTime();
                    datePickerDialog.updateDate(now.getYear(), now.getMonthOfYear() - 1,
                            now.getDayOfMonth());
                });

    }

    /**
     * Builds a bottom-sheet dialog that is as wide as the screen and 417 dp tall, with a 5-column
     * category grid. The Done button is wired but hidden, so a choice is applied by tapping an
     * item.
     */
    private void showCategoryPicker() {
        DialogCategoryPickerLayoutBinding dialogBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.dialog_category_picker_layout,
                        null,
                        false);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogBinding.getRoot());

        ViewGroup.LayoutParams layoutParams = dialogBinding.llContainer.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewUtils.dp2px(getContext(), 417);
        dialogBinding.llContainer.setLayoutParams(layoutParams);

        dialogBinding.tvHide.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialogBinding.tvDone.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ConsumptionCategory category = categoryAdapter.getSelectedCategory();
            invoice.setConsumptionCategory(category);
            getBinding().roConsumeType.setSubTitle(category.getName());
        });
        dialogBinding.tvDone.setVisibility(View.GONE);

        int verticalSpacing = ViewUtils.dp2px(getContext(), 10);
        int horizontalSpacing = ViewUtils.dp2px(getContext(), 11);
        // A new adapter is made for each dialog and stored in the field, so
        // loadConsumptionCategories fills the grid that is currently open.
        categoryAdapter = new CategoryAdapter(getContext());
        dialogBinding.rvCategories.addItemDecoration(new SpaceItemDecoration(horizontalSpacing,
                verticalSpacing, horizontalSpacing, verticalSpacing));
        dialogBinding.rvCategories.setLayoutManager(new GridLayoutManager(getContext(), 5));
        dialogBinding.rvCategories.setAdapter(categoryAdapter);
        dialogBinding.rvCategories.setEmptyView(dialogBinding.pb);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection is single: every item is cleared before the tapped one is marked. The
            // dialog then closes, the category is applied and the form marked dirty. If the
            // invoice has no uploaded image, ivPic switches to the new category's icon.
            categoryAdapter.clearSelection();
            CategoryAdapter.SelectableCategory category =
                    categoryAdapter.getItem(position);
            assert category != null;
            category.selected = true;
            categoryAdapter.notifyDataSetChanged();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ConsumptionCategory c = categoryAdapter.getSelectedCategory();
            invoice.setConsumptionCategory(c);
            getBinding().roConsumeType.setSubTitle(c.getName());
            dirty = true;
            ItemEntry itemEntry = invoice.getItemEntry();
            if (itemEntry == null || itemEntry.getId() == 0) {
                Glide.with(getContext())
                        .load(ServerConfig.getCategoryIconUrl(invoice.getConsumptionCategory(), false))
                        .into(getBinding().ivPic);
            }
        });
        // Cached categories fill the grid at once. Without a cache, the progress bar set as empty
        // view shows until the request answers.
        List<ConsumptionCategory> cache = ConsumptionCategoryCache.getCategoriesCache();
        if (cache == null) {
            loadConsumptionCategories();
        } else {
            ConsumptionCategory selected = invoice.getConsumptionCategory();
            categoryAdapter.setNewData(CategoryAdapter.buildSelectableList(cache, selected));
        }

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    private void loadConsumptionCategories() {
        // Observes with the fragment as lifecycle owner. On success the adapter is refilled around
        // the current selection and the list is cached, so later pickers skip the request; the
        // category label is set again only when the list is not empty. A failure shows the server
        // message.
        invoiceViewModel.getConsumptionCategories().observe(this, listResource -> {
            if (listResource != null) {
                switch (listResource.status) {
                    case SUCCESS:
                        assert listResource.data != null;
                        ConsumptionCategory selected = invoice.getConsumptionCategory();
                        List<ConsumptionCategory> categories =
                                listResource.data.getConsumptionCategories();
                        if (!categories.isEmpty()) {
                            getBinding().roConsumeType.setSubTitle(selected.getName());
                        }
                        if (categoryAdapter != null) {
                            categoryAdapter.setNewData(CategoryAdapter.buildSelectableList(categories, selected));
                        }
                        ConsumptionCategoryCache.setCategoriesCache(categories);
                        break;
                    case FAILED:
                        ToastUtils.showToast(listResource.message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * validateInput also writes the amount and the typed field values into the invoice, so it must
     * run before saveInvoice builds the message.
     */
    public void saveIfValid() {
        if (validateInput()) {
            saveInvoice();
        }
    }

    /**
     * Does nothing while there is no invoice; otherwise it marks the form dirty because the
     * project changed.
     */
    public void setProject(Project project) {
        if (invoice != null) {
            dirty = true;
            invoice.setProject(project);
            getBinding().roProject.setSubTitle(project.getName());
        }
    }

    public void setInvoice(Invoice invoice) {
        // The replaced invoice is kept only for recognition results, so saveInvoice can later
        // delete it.
        if (recognizeFromPhoto) {
            previousInvoice = this.invoice;
        }
        LogUtils.logDebug(this.invoice);
        LogUtils.logDebug(invoice);

        this.invoice = invoice;
        // A fresh invoice counts as unsaved and dirty, and may show the illegal-type dialog again.
        saved = false;
        dirty = true;
        illegalTipsShowed = false;
        updateInvoiceUI();
        showIllegalTipsIfNeeded();
        if (getActivity() != null) {
            // The host is cast to ReceiptActivity here, not only to CreateFragmentInteraction, to
            // pass the new invoice up.
            ReceiptActivity activity = (ReceiptActivity) getActivity();
            activity.updateCurrentInvoice(invoice);
        }
    }

    /**
     * Checks run in order: a date that is null or zero, then a missing category, then empty amount
     * text, then amount text that is not a number. The first failure shows a toast and returns
     * false. After the amount is stored, each field row is checked in row order and its value
     * written back. A bad row stops the loop, but rows before it are already written: with an Int
     * row "12" followed by a Long row "x", the first row is set to "12" before false is returned.
     */
    public boolean validateInput() {
        Date date = invoice.getDate();
        if (date == null || date.getTime() == 0) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required,
                    R.string.receipt_date));
            return false;
        }

        ConsumptionCategory c = invoice.getConsumptionCategory();
        if (c == null) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required,
                    R.string.receipt_type));
            return false;
        }

        String amount = getBinding().roMoney.getSubTitle();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.input_required,
                    R.string.receipt_money));
            return false;
        }

        if (!StringUtils.isDouble(amount)) {
            ToastUtils.showToast(PalmUtils.getFormattedStringWithRes(R.string.invalid_input,
                    R.string.receipt_money));
            return false;
        }

        // The amount comes from the row's displayed text, so "12.50" is stored as 12.5.
        invoice.setAmount(StringUtils.toDoubleOrDefault(getBinding().roMoney.getSubTitle(), 0.0));

        // Validate other fields
        for (ReceiptOption option : receiptOptions) {
            InvoiceFieldFormat tag = (InvoiceFieldFormat) option.getTag();
            switch (tag.getType()) {
                case Int:
                    if (StringUtils.isInt(option.getSubTitle())) {
                        tag.setValue(option.getSubTitle());
                    } else {
                        ToastUtils.showToast(PalmUtils.getFormattedString(R.string.invalid_input,
                                tag.getName()));
                        return false;
                    }
                    break;
                case Long:
                    if (StringUtils.isLong(option.getSubTitle())) {
                        tag.setValue(option.getSubTitle());
                    } else {
                        ToastUtils.showToast(PalmUtils.getFormattedString(R.string.invalid_input,
                                tag.getName()));
                        return false;
                    }
                    break;
                case Double:
                    if (StringUtils.isDouble(option.getSubTitle())) {
                        tag.setValue(option.getSubTitle());
                    } else {
                        ToastUtils.showToast(PalmUtils.getFormattedString(R.string.invalid_input,
                                tag.getName()));
                        return false;
                    }
                    break;
                case String:
                // Free-text rows take whatever is shown, including empty text; date and time rows
                // are skipped because their pickers already wrote their values.
                case Text:
                    tag.setValue(option.getSubTitle());
                    break;
                default:
                    break;
            }
        }
        LogUtils.logDebug(invoice);
        return true;
    }

    public void retakePhoto() {
        EventUtils.logEvent(getActivity(), EventUtils.ReceiptEvent.ReShot);
        SensorEvent.create("recognize_reshooting").send();
        // Opens the camera the same way as result code 53 in onActivityResult.
        TakePhotoActivity.launchSingleShot(this, false);
    }

    private void saveInvoice() {
        // The delete request starts first and is not awaited; the update is built and sent right
        // after. A missing image is sent as item entry id 0 and a missing project as a null
        // project id. The category id is sent as an int.
        deletePreviousInvoice();
        UpdateInvoiceInfoMessage msg = new UpdateInvoiceInfoBuilder()
                .setId(invoice.getId())
                .setAmount(invoice.getAmount())
                .setDate(invoice.getDate())
                .setItemEntryId(invoice.getItemEntry() == null ? 0L : invoice.getItemEntry().getId())
                .setType(invoice.getType())
                .setConsumeType(invoice.getConsumptionCategory().getId().intValue())
                .setInvoiceDetail(invoice.getInvoiceDetail())
                .setProjectId(invoice.getProject() != null ? invoice.getProject().getId() : null)
                .build();
        invoiceViewModel.updateInvoiceInfo(msg).observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        // Only a successful save clears dirty and reports true to the host; a
                        // failure reports false and shows the server message.
                        saved = true;
                        dirty = false;
                        ToastUtils.showToast(R.string.saved_successfully);
                        notifySaveResult(true);
                        break;
                    case FAILED:
                        notifySaveResult(false);
                        ToastUtils.showToast(resource.message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Without an attached activity, the result is dropped.
     */
    private void notifySaveResult(boolean success) {
        if (getActivity() != null) {
            CreateFragmentInteraction activity = (CreateFragmentInteraction) getActivity();
            activity.onInvoiceSaved(success);
        }
    }

    private void deletePreviousInvoice() {
        // Runs only for a replaced invoice that has a server id. It is cleared on success, so a
        // failed delete keeps it and the next save tries again.
        if (previousInvoice != null && previousInvoice.getId() != null) {
            invoiceViewModel.deleteInvoice(previousInvoice.getId())
                    .observe(this, resource -> {
                        if (resource != null) {
                            switch (resource.status) {
                                case SUCCESS:
                                    previousInvoice = null;
                                    LogUtils.logDebug("delete success!");
                                    break;
                                case FAILED:
                                    ToastUtils.showToast(resource.message);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Exactly one of photo and sampleInvoiceMap is given by the callers. The progress dialog
     * closes on the first update the LiveData delivers, whatever its status. On success the first
     * recognized invoice takes over the current project and replaces the invoice through
     * setInvoice.
     */
    private void recognize(File photo, SampleInvoiceMap sampleInvoiceMap) {
        ProgressDialog progressDialog =
                ToastUtils.createProgressDialog(getContext(), R.string.recognizing, false);
        progressDialog.show();
        recognizedViewModel.recognizeInvoice(photo, sampleInvoiceMap,
                IsMultiple.FALSE).observe(this, listResource -> {
            ToastUtils.safeCloseDialog(progressDialog);
            if (listResource != null) {
                switch (listResource.status) {
                    case SUCCESS:
                        assert listResource.data != null;
                        Invoice newInvoice = listResource.data.getInvoiceList().get(0);
                        newInvoice.setProject(invoice.getProject());
                        setInvoice(newInvoice);
                        break;
                    case FAILED:
                        ToastUtils.showToast(listResource.message);
                        LogUtils.logError(listResource.message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The outer switch is on the request code and the inner one on the result code; unmatched
        // codes are ignored.
        switch (requestCode) {
            case 27:
                switch (resultCode) {
                    // Handle single file result
                    case 51:
                        handleSingleFileResult(intent);
                        break;
                    // Handle multiple images result
                    case 52:
                        handleMultiImageResult(intent);
                        break;
                    // Handle sample invoice select
                    case 54:
                        handleSampleResult(intent);
                        break;
                    default:
                        break;
                }
                break;
            case 50:
                switch (resultCode) {
                    case 53:
                        EventUtils.logEvent(getActivity(), EventUtils.ReceiptEvent.ReShot);
                        SensorEvent.create("recognize_reshooting").send();
                        TakePhotoActivity.launchSingleShot(this, false);
                        break;
                    default:
                        break;
                }
                break;
            case 29:
                // The picked project is stored on the invoice, passed to the host and saved in
                // PrefUtils, where updateInvoiceUI reads it as the default for invoices without a
                // project. Unlike setProject, this path does not mark the form dirty.
                if (resultCode == Activity.RESULT_OK) {
                    Project p =
                            (Project) intent.getSerializableExtra("__result_bundle_key_project");
                    invoice.setProject(p);
                    if (getActivity() instanceof CreateFragmentInteraction) {
                        ((CreateFragmentInteraction) getActivity()).onProjectSelected(p);
                    }
                    PrefUtils.setProject(p);
                    getBinding().roProject.setSubTitle(p.getName());
                }
                break;
            default:
                break;
        }
    }

    private void handleSingleFileResult(Intent intent) {
        File photo = (File) intent.getSerializableExtra("__extra_single_file");
        // The flag is set before recognize so that setInvoice keeps the current invoice as
        // previousInvoice.
        recognizeFromPhoto = true;
        recognize(photo, null);
    }

    private void handleMultiImageResult(Intent intent) {
        ArrayList<String> images =
                intent.getStringArrayListExtra("__extra_images");
        // Only the first selected image is used. It is compressed into the app's external files
        // directory and then recognized; with an empty list or no such directory, nothing happens.
        if (images.size() > 0) {
            recognizeFromPhoto = true;
            File directory = FileHelper.getExternalFilesDirectory(getContext());
            if (directory != null) {
                final String compressPath = directory.getPath();
                String imagePath = images.get(0);
                File imgPhoto = new File(imagePath);
                Luban.with(getContext()).load(imgPhoto).setFocusAlpha(false).ignoreBy(100).setTargetDir(compressPath).setCompressListener(new DefaultCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        recognize(file, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast(e.getMessage());
                    }
                }).launch();
            }
        }
    }

    private void handleSampleResult(Intent intent) {
        SampleInvoiceMap sampleInvoiceMap =
                (SampleInvoiceMap) intent.getSerializableExtra("__extra_sample_invoice");
        // Recognizes from the chosen sample alone, with no photo file.
        recognizeFromPhoto = true;
        recognize(null, sampleInvoiceMap);
    }

    @Override
    public void onDestroyView() {
        LogUtils.logDebug("====== ReceiptFragment onDestroyView " + invoice);
        // The view is removed from its parent here, before super.onDestroyView runs.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug("====== ReceiptFragment onDestroy " + invoice);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the key doCreateView checks first, so the edited invoice survives recreation.
        outState.putSerializable("__extra_invoice", invoice);
        LogUtils.logDebug("====== ReceiptFragment onSaveInstanceState " + invoice);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, and the cast is unchecked because of
        // erasure. The original throwable, checked or not, therefore propagates unwrapped. The
        // declared return type lets callers write throw rethrow(t), so the compiler sees that the
        // method cannot complete normally.
        throw (T) thrown;
    }
}
