/*
 * Full-screen viewer for one invoice's image. It is started for a result with the Invoice in its
 * intent, or gets it back from saved state, and it hosts an ImageFragment for the picture and
 * shows the invoice date and amount. Photo taps from the fragment switch the system bar flags,
 * with barsVisible recording which flags were last applied. PullBackLayout callbacks fade the
 * black background while the user drags and finish the activity when the pull completes. The
 * reshot button returns RESULT_RESHOT, asking for confirmation first when the invoice already has
 * a region named "invoice".
 */
package cn.zaldanor.receipt.view.gallery;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.common.util.FragmentHelper;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.SystemUiVisibilityUtil;
import cn.zaldanor.receipt.common.util.ThemeUtils;
import cn.zaldanor.receipt.common.util.TimeUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.databinding.ActivityGalleryBinding;

import com.bumptech.glide.Glide;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.Region;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.Locale;

import ooo.oxo.library.widget.PullBackLayout;

public class GalleryActivity extends CommonDaggerActivity<ActivityGalleryBinding> implements
        ImageFragmentInteraction,PullBackLayout.Callback {

    /**
     * Key used both for the launch intent extra and for the saved-state entry, so loadInvoice
     * reads either source with it.
     */
    private static final String EXTRA_INVOICE = "__extra_gallery_invoice";

    /**
     * Request code sent by both start methods; finishWithResult pairs it with RESULT_RESHOT as the
     * result code.
     */
    private static final int REQUEST_CODE = 50;
    private static final int RESULT_RESHOT = 53;

    /**
     * Set by loadInvoice and written back in onSaveInstanceState.
     */
    private Invoice invoice;

    /**
     * True after showSystemUi and false after hideSystemUi; onImageTap reads it to pick which of
     * the two to call, and toggleBars inverts it.
     */
    private boolean barsVisible;

    /**
     * Kept in a field so onPull can change its alpha while the layout is dragged.
     */
    private ColorDrawable background;

    /**
     * Starting from the fragment rather than its activity delivers the result to that fragment's
     * onActivityResult.
     */
    public static void start(Fragment fragment, Invoice invoice) {
        Intent intent = new Intent(fragment.getContext(), GalleryActivity.class);
        intent.putExtra(EXTRA_INVOICE, invoice);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Activity activity, Invoice invoice) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(EXTRA_INVOICE, invoice);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: setupViews reads invoice for the fragment, the reshot check and the date
        // and amount text, so the invoice must be loaded first.
        loadInvoice(savedInstanceState);
        setupViews();
        ThemeUtils.setStatusBarColor(this, Color.BLACK);
    }

    private void loadInvoice(Bundle savedInstanceState) {
        // The intent extra gives the first value. When a saved state exists it replaces that
        // value, so the copy kept by onSaveInstanceState wins after recreation.
        if (getIntent() != null) {
            invoice = (Invoice) getIntent().getSerializableExtra(EXTRA_INVOICE);
        }
        if (savedInstanceState != null) {
            invoice = (Invoice) savedInstanceState.getSerializable(EXTRA_INVOICE);
        }
    }

    private void setupViews() {
        getBinding().pbl.setCallback(this);
        applyImmersiveFlags();
        // Runs on each system UI visibility change and calls hideSystemUi or showSystemUi, both of
        // which also update barsVisible.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUi();
            } else {
                showSystemUi();
            }
        });
        // The fragment gets the same invoice and calls back onImageTap here, which is why this
        // class implements ImageFragmentInteraction.
        FragmentHelper.addFragment(this, ImageFragment.newInstance(invoice), R.id.fragment_container);

        // Only ROTATION_90 is checked; in that case a landscape Configuration is passed to
        // onConfigurationChanged by hand, and every other rotation skips this step.
        if (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation() == Surface.ROTATION_90) {
            Configuration config = new Configuration();
            config.orientation = Configuration.ORIENTATION_LANDSCAPE;
            onConfigurationChanged(config);
        }
        background = new ColorDrawable(Color.BLACK);
        ViewUtils.getContentView(this).setBackgroundDrawable(background);

        getBinding().reshot.setOnClickListener(v -> {
            // any emits true as soon as one region's name equals "invoice" exactly, with case
            // counting, and emits false for an empty list, so an invoice with no regions finishes
            // at once without a dialog.
            Observable.fromIterable(invoice.getRegions())
                    .any(region -> "invoice".equals(region.getName()))
                    .subscribe(isRepeat -> {
                        if (isRepeat) {
                            // The dialog has only a positive button; dismissing it leaves the
                            // activity open.
                            new AlertDialog.Builder(GalleryActivity.this)
                                    .setTitle(R.string.receipt_repeat_reshot_title)
                                    .setPositiveButton(R.string.text_confirm, (dialog, which) -> finishWithResult())
                                    .create()
                                    .show();
                        } else {
                            finishWithResult();
                        }
                    });

        });

        String dateText = PalmUtils.getString(R.string.receipt_date) + ": " + TimeUtils.formatDateTime(invoice.getDate());
        getBinding().tvDate.setText(dateText);
        // A null amount shows as zero. Example: an amount of 7.5 becomes "7.50" after %.2f, and
        // the default locale may use a comma as the decimal mark.
        BigDecimal money = new BigDecimal(invoice.getAmount() == null ? 0.0 : invoice.getAmount().doubleValue());
        String moneyText = PalmUtils.getString(R.string.receipt_money) + ": " + String.format(Locale.getDefault(), "%.2f", money);
        getBinding().tvMoney.setText(moneyText);
    }

    private void finishWithResult() {
        // Result code 53 with an empty intent, so no invoice data goes back to the caller.
        setResult(RESULT_RESHOT, new Intent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows the bars and sets barsVisible to true, whatever state they were in
        // before pausing.
        showSystemUi();
    }

    @Override
    public void onImageTap() {
        if (barsVisible) {
            hideSystemUi();
        } else {
            showSystemUi();
        }
    }

    private void showSystemUi() {
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise;
        // barsVisible is set in the same block, so the flags and the field change together.
        runOnUiThread(() -> {
            getWindow().getDecorView().setSystemUiVisibility(SystemUiVisibilityUtil.getImmersiveFlags());
            barsVisible = true;
        });
    }

    private void applyImmersiveFlags() {
        // Layout-only flags that let content lay out behind the status and navigation bars; they
        // are applied once, before the visibility listener is attached.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void hideSystemUi() {
        runOnUiThread(() -> {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            barsVisible = false;
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's in-memory cache, trims with level 80 and then asks the VM for a
        // collection.
        Glide.get(getApplicationContext()).clearMemory();
        Glide.get(getApplicationContext()).trimMemory(80);
        System.gc();

    }

    /**
     * Works through SystemUiVisibilityUtil instead of this class's own show and hide helpers, then
     * inverts barsVisible.
     */
    private void toggleBars() {
        if (barsVisible) {
            SystemUiVisibilityUtil.showSystemUi(this);
        } else {
            SystemUiVisibilityUtil.hideSystemUi(this);
        }
        barsVisible = !barsVisible;
    }

    @Override
    public void onStartDrag() {
        // Forcing true first means toggleBars always takes its show branch here and leaves
        // barsVisible false afterwards.
        barsVisible = true;
        toggleBars();
    }

    @Override
    public void onPull(float progress) {
        // Progress is tripled and capped at 1, so the background is fully clear by a third of the
        // pull. Example: 0.1 gives 0.3 and alpha (int)(0.7 × 255) = 178, while 0.5 gives 1 and
        // alpha 0.
        progress = Math.min(1f, progress * 3f);
        int alpha = (int) ((1f - progress) * 0xFF);
        background.setAlpha(alpha);
    }

    @Override
    public void onCancel() {
        // intentionally empty
    }

    @Override
    public void onClose() {
        // Called when a pull completes; ends the activity, running any return transition.
        supportFinishAfterTransition();
    }

    @Override
    public void supportFinishAfterTransition() {
        super.supportFinishAfterTransition();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same key as the intent extra, so loadInvoice prefers this copy on recreation.
        outState.putSerializable(EXTRA_INVOICE, invoice);
        super.onSaveInstanceState(outState);
    }
}
