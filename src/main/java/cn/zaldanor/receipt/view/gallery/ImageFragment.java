/*
 * Shows one invoice's picture in a zoomable PhotoView and, when a region named "invoice" exists,
 * draws coloured boxes over the invoice and invoice_extra regions. The invoice comes from the
 * arguments set by newInstance, or from saved state. onCreateView passes view creation to the
 * FragmentAspectj aspect, which reaches createPhotoView through ImageFragment$AjcClosure1. That
 * method starts a Glide load, and for http images the bitmap target decides whether
 * highlightInvoice redraws the bitmap on an IO thread before it is shown on the main thread. Photo
 * taps reach the host activity through notifyTap, and onCreate requires that activity to implement
 * ImageFragmentInteraction.
 */
package cn.zaldanor.receipt.view.gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.glide.CachedImage;
import cn.zaldanor.receipt.common.glide.GlideApp;
import cn.zaldanor.receipt.common.glide.GlideOptions;
import cn.zaldanor.receipt.common.util.BitmapUtils;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.Region;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import uk.co.senab.photoview.PhotoView;

public class ImageFragment extends Fragment {

    /**
     * Key shared by the arguments bundle and the saved state.
     */
    private static final String EXTRA_INVOICE = "__arg_invoice";

    // Join point for the woven onCreateView execution
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;

    /**
     * Set in onCreate and read by loadImage and the bitmap target, which run later in the fragment
     * lifecycle.
     */
    private Invoice invoice;

    static {
        // Runs once at class load, so the static part exists before any onCreateView builds a join
        // point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Records onCreateView's signature (declaring type, parameter types and names, return
        // type) as a method-execution static part.
        Factory factory = new Factory("ImageFragment.java", ImageFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "cn.zaldanor.receipt.view.gallery.ImageFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 77);
    }

    public static ImageFragment newInstance(Invoice invoice) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_INVOICE, invoice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failing here makes the cast in notifyTap hold, so a host without the interface fails on
        // creation rather than on the first tap.
        if (!(getActivity() instanceof ImageFragmentInteraction)) {
            throw new IllegalArgumentException("Associated activity must implement ImageFragmentInteraction");
        }
        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_INVOICE)) {
            invoice = (Invoice) args.getSerializable(EXTRA_INVOICE);
        }
        // Saved state replaces the arguments copy, the same precedence the activity uses.
        if (savedInstanceState != null) {
            invoice = (Invoice) savedInstanceState.getSerializable(EXTRA_INVOICE);
        }
    }

    /**
     * Builds the view in code instead of inflating it, so inflater, container, the bundle and
     * joinPoint go unused; ImageFragment$AjcClosure1.run calls it.
     */
    static final View createPhotoView(ImageFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        PhotoView photoView = new PhotoView(fragment.getContext());
        // The load starts before the tap listener and zoom limits are set; for http URLs the image
        // arrives later, through the target.
        fragment.loadImage(photoView);
        photoView.setOnPhotoTapListener(new ImageFragment$1(fragment));
        photoView.setMaximumScale(5f);
        photoView.setMediumScale(3f);
        return photoView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments and the join point are packed into the closure's state array in the order
        // its run method casts them; the view is built when that closure runs createPhotoView.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(
                    new ImageFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow$, since
            // onCreateView declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    final void notifyTap() {
        // A tap arriving after detach finds no activity and does nothing; otherwise the host's
        // onImageTap runs.
        if (getActivity() != null) {
            ((ImageFragmentInteraction) getActivity()).onImageTap();
        }
    }

    private void loadImage(PhotoView photoView) {
        // TextUtils.isEmpty also covers a null URL, and with no context no load starts, so the
        // view stays blank.
        if (TextUtils.isEmpty(invoice.getItemEntry().getUrl()) || getContext() == null) {
            return;
        }
        // The prefix match covers both http and https; any other value takes the plain Glide
        // branch with no region drawing.
        if (invoice.getItemEntry().getUrl().startsWith("http")) {
            // Loads a Bitmap into a custom target so its pixels can be drawn on; the request built
            // from getThumbnailUrl serves as its thumbnail.
            GlideApp.with(getContext())
                    .asBitmap()
                    .apply(new GlideOptions().withDontAnimate())
                    .load(new CachedImage(invoice.getItemEntry().getUrl()))
                    .thumbnail(Glide.with(getContext()).asBitmap().load(new CachedImage(invoice.getItemEntry().getThumbnailUrl())))
                    .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        List<Region> regions = invoice.getRegions();
                        LogUtils.logDebug(resource);
                        // With no bitmap or no regions there is nothing to draw on, so the result,
                        // even null, is shown as it is.
                        if (resource == null || regions == null || regions.size() <= 0) {
                            photoView.setImageBitmap(resource);
                            return;
                        }
                        boolean hasInvoice = false;
                        // Names are compared case-insensitively here, so "Invoice" also counts;
                        // invoice_extra boxes are drawn only when such a region exists.
                        for (Region region : regions) {
                            if ("invoice".equals(region.getName().toLowerCase())) {
                                hasInvoice = true;
                                break;
                            }
                        }
                        if (hasInvoice) {
                            // Find invoice, highlight it
                            highlightInvoice(resource, regions, photoView);
                        } else {
                            photoView.setImageBitmap(resource);
                        }
                    }
                });
        } else {
            // Glide loads straight into the view, with a thumbnail at half the full size.
            Glide.with(getContext())
                    .load(invoice.getItemEntry().getUrl())
                    .thumbnail(0.5f)
                    .into(photoView);
        }
    }

    /**
     * Its one caller passes a non-null bitmap and a non-empty region list containing an invoice
     * region; the bitmap passed in is left unchanged for the error fallback.
     */
    private void highlightInvoice(Bitmap resource, List<Region> regions, PhotoView photoView) {
        // Draws onto a mutable copy of the loaded bitmap, off the main thread. The result is set
        // on the view from the main thread.
        Observable.<Bitmap>create(emitter -> {
                long startTime = System.currentTimeMillis();
                // Canvas needs a mutable bitmap, so drawing goes onto a mutable ARGB_8888 copy
                // rather than the bitmap Glide delivered.
                Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bitmap);
                // Limits for the edge checks below, taken from the source bitmap.
                int maxWidth = resource.getWidth();
                int maxHeight = resource.getHeight();

                // Invoice shader and border
                int stroke = PalmUtils.getColor(R.color.shader_color_red);

                // Extra stuff shader and border
                int blue = PalmUtils.getColor(R.color.shader_color_blue);

                // stroke1 and stroke2 outline each box with an 8-pixel line; border1 and border2
                // keep Paint's default fill style, so they tint the box interior.
                Paint stroke1 = new Paint();
                stroke1.setStyle(Paint.Style.STROKE);
                stroke1.setColor(stroke);
                stroke1.setStrokeWidth(8f);

                Paint border1 = new Paint();
                border1.setColor(stroke);
                // Alpha 25 of 255 gives the red fill roughly 10% opacity; the blue fill below uses
                // 51, roughly 20%.
                border1.setAlpha(25);

                Paint stroke2 = new Paint();
                stroke2.setStyle(Paint.Style.STROKE);
                stroke2.setColor(blue);
                stroke2.setStrokeWidth(8f);

                Paint border2 = new Paint();
                border2.setColor(blue);
                border2.setAlpha(51);

                for (Region region : regions) {
                    if ("invoice".equals(region.getName().toLowerCase())) {
                        // getBounds' result is read as left, top, width, height.
                        int[] points = BitmapUtils.getBounds(region.getPoints());
                        int left = points[0], top = points[1];
                        int width = points[2], height = points[3];
                        // Skip regions reaching past the bitmap's right or bottom edge
                        if (left + width > maxWidth || top + height > maxHeight) {
                            continue;
                        }
                        canvas.drawRect(left, top, left + width, top + height, stroke1);
                        // Outline first, then the translucent fill over the same rectangle.
                        canvas.drawRect(left, top, left + width, top + height, border1);
                    } else if (region.getName().startsWith("invoice_extra")) {
                        // Reached for names starting with "invoice_extra", where case counts,
                        // unlike the invoice test; names matching neither branch draw nothing.
                        int[] points = BitmapUtils.getBounds(region.getPoints());
                        int left = points[0], top = points[1];
                        int width = points[2], height = points[3];

                        // Skip regions reaching past the bitmap's right or bottom edge
                        if (left + width > maxWidth || top + height > maxHeight) {
                            continue;
                        }
                        canvas.drawRect(left, top, left + width, top + height, stroke2);
                        canvas.drawRect(left, top, left + width, top + height, border2);
                    }
                }
                long endTime = System.currentTimeMillis();
                // The time covers the copy and all drawing.
                LogUtils.logDebug("Add invoice rectangle time cost " + (endTime - startTime) + " ms ");
                // Emits the copied bitmap, with the boxes drawn on it.
                emitter.onNext(bitmap);
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(photoView::setImageBitmap, throwable -> {
            // After any error in the drawing block, the unmarked bitmap from Glide is shown
            // instead.
            LogUtils.logDebug(throwable);
            photoView.setImageBitmap(resource);
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key as the arguments, so onCreate restores this copy.
        outState.putSerializable(EXTRA_INVOICE, invoice);
        super.onSaveInstanceState(outState);
    }

    /**
     * Throws any Throwable without declaring it: at the call site T is inferred as
     * RuntimeException, and after erasure the cast checks nothing, so checked exceptions pass
     * through unchanged. The return type only lets callers write throw rethrow$(...); the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
