/*
 * Tests editing a saved invoice on ReceiptActivity. openSavedInvoice goes through the capture flow
 * from the main screen, saves the single captured page, then opens the project row and the invoice
 * row to reach the edit page's ReceiptFragment. The tests change options on that page, save, and
 * reopen the invoice by its shown amount to read the stored values back. They also check the
 * validation toasts, a category picker closed without a choice, and a save under a comma-decimal
 * default locale. The gallery test zooms, toggles the bars, pulls to close and reshoots. The
 * navigation helpers follow, returnResult, row, press and startMain come from CaptureTest.
 */
package cn.zaldanor.receipt.view.create;

import static cn.zaldanor.receipt.view.create.CaptureTest.follow;
import static cn.zaldanor.receipt.view.create.CaptureTest.press;
import static cn.zaldanor.receipt.view.create.CaptureTest.returnResult;
import static cn.zaldanor.receipt.view.create.CaptureTest.row;
import static cn.zaldanor.receipt.view.create.CaptureTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.ReceiptOption;
import cn.zaldanor.receipt.model.invoice.ConsumptionCategoryCache;
import cn.zaldanor.receipt.view.gallery.GalleryActivity;
import cn.zaldanor.receipt.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;

public class ReceiptEditTest extends AppTestBase {

    /** Saves a sample VAT invoice from the capture screen and opens it from the project's list. */
    static ReceiptFragment openSavedInvoice(MainActivity main) {
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity receipt = follow(main, ReceiptActivity.class);
        TakePhotoActivity take = follow(receipt, TakePhotoActivity.class);
        // Clicking R.id.ll_zzs and handing the photo screen's result back is what gives the
        // receipt screen its single page.
        click(take.findViewById(R.id.ll_zzs));
        returnResult(take, receipt);
        // Saving before the pager holds the returned page would have nothing to save, so the wait
        // comes first.
        waitFor(() -> ((ViewPager) receipt.findViewById(R.id.vp)).getAdapter().getCount() == 1);
        click(receipt.findViewById(R.id.ll_save));
        // The saved invoice is listed under the project row labelled with its count; the invoice
        // row is then found by the sample's amount, 1060.00.
        click(row(main, "1 invoices"));
        return open(main, "1060.00");
    }

    /**
     * Opens the invoice whose row shows the given amount and returns the first fragment of the
     * started ReceiptActivity's pager. It waits for the fragment's view because every option
     * lookup goes through it. The caller must already be on the list that shows that row.
     */
    static ReceiptFragment open(MainActivity main, String amount) {
        click(row(main, amount));
        ReceiptActivity edit = follow(main, ReceiptActivity.class);
        ReceiptFragment page = ((ReceiptAdapter) ((ViewPager) edit.findViewById(R.id.vp)).getAdapter()).getFragments().get(0);
        waitFor(() -> page.getView() != null);
        return page;
    }

    static ReceiptOption option(ReceiptFragment page, int id) {
        return page.getView().findViewById(id);
    }

    @Test
    public void editedFieldsAreSavedToTheServer() {
        MainActivity main = startMain();
        ReceiptFragment page = openSavedInvoice(main);
        // The amount is set straight on the option's subtitle; the reopened invoice is then found
        // as 88.80, in two-decimal form.
        option(page, R.id.ro_money).setSubTitle("88.8");
        click(option(page, R.id.ro_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so month 0 is January; the reopened invoice reads Jan 15,
        // 2024.
        date.updateDate(2024, 0, 15);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        click(option(page, R.id.ro_consume_type));
        // The category dialog lists categories as rows, and Food is picked by its text.
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Food"));
        // The detail fields stay hidden until tv_detail_switch is clicked, so Remarks can only be
        // found afterwards.
        click(page.getView().findViewById(R.id.tv_detail_switch));
        View remarks = findText(page.getView(), "Remarks");
        // findText returns the label view; climbing its parents reaches the ReceiptOption that
        // holds it, whose subtitle is the field's value.
        while (!(remarks instanceof ReceiptOption)) {
            remarks = (View) remarks.getParent();
        }
        ((ReceiptOption) remarks).setSubTitle("Lunch with a client");
        click(page.getActivity().findViewById(R.id.ll_save));
        // The reopen below must wait until saving has finished the edit screen.
        waitFor(() -> page.getActivity().isFinishing());

        ReceiptFragment again = open(main, "88.80");
        assertEquals("Food", option(again, R.id.ro_consume_type).getSubTitle());
        assertEquals("Jan 15, 2024", option(again, R.id.ro_date).getSubTitle());
        click(again.getView().findViewById(R.id.tv_detail_switch));
        assertNotNull(findText(again.getView(), "Lunch with a client"));
    }

    @Test
    public void wrongAmountAndFutureDateAreRefusedAndAClosedPickerKeepsTheCategory() {
        // Clearing the category cache first shows that opening the picker fills it again, as
        // asserted after the picker is closed.
        ConsumptionCategoryCache.setCategoriesCache(null);
        MainActivity main = startMain();
        ReceiptFragment page = openSavedInvoice(main);
        View save = page.getActivity().findViewById(R.id.ll_save);
        // An empty amount and an amount that does not parse ("12,5x") are each refused with their
        // own toast, and the screen stays open.
        option(page, R.id.ro_money).setSubTitle("");
        click(save);
        assertEquals("Amount is required", ShadowToast.getTextOfLatestToast());
        option(page, R.id.ro_money).setSubTitle("12,5x");
        click(save);
        assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
        String today = option(page, R.id.ro_date).getSubTitle();
        click(option(page, R.id.ro_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date a year ahead is refused, so the subtitle keeps the date shown before.
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(today, option(page, R.id.ro_date).getSubTitle());

        click(option(page, R.id.ro_consume_type));
        Dialog picker = ShadowDialog.getLatestDialog();
        // row only locates Food without clicking it; tv_hide then closes the dialog, so the
        // category stays as it was (Office after saving).
        row(picker.getWindow().getDecorView(), "Food");
        click(picker.findViewById(R.id.tv_hide));
        assertNotNull(ConsumptionCategoryCache.getCategoriesCache());
        option(page, R.id.ro_money).setSubTitle("20");
        click(save);
        waitFor(() -> page.getActivity().isFinishing());
        // The amount 20 is listed as 20.00, and the reopened invoice still has Office.
        assertEquals("Office", option(open(main, "20.00"), R.id.ro_consume_type).getSubTitle());
    }

    @Test
    public void anUnchangedInvoiceIsSavedInACommaDecimalLocale() {
        MainActivity main = startMain();
        // Back leaves the edit screen without saving, so the invoice is still listed as 1060.00.
        openSavedInvoice(main).getActivity().onBackPressed();
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as the decimal separator, yet the stored 1060.00 must
        // still be accepted when saved unchanged. The finally block restores the default so later
        // tests keep the original locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            ReceiptFragment page = open(main, "1060.00");
            click(page.getActivity().findViewById(R.id.ll_save));
            // The missing Invalid Amount toast and the screen finishing are the only signs that
            // the save went through.
            assertNotEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
            waitFor(() -> page.getActivity().isFinishing());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Builds a single-pointer event at x, y and sends it through the view's normal touch dispatch.
     * The event is recycled afterwards because obtain takes it from a pool.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Whether the invoice region's frame is drawn round the picture's edge. */
    private static boolean framed(Bitmap bitmap) {
        // Compares a pixel near the corner, where the frame is drawn, with one inside the picture
        // at (300, 200). The bitmap needs at least 301 by 201 pixels or getPixel throws.
        return bitmap.getPixel(2, 2) != bitmap.getPixel(300, 200);
    }

    /**
     * Native graphics mode is needed so the drawn bitmap holds real pixels for framed to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryShowsTheRegionsZoomsTogglesBarsClosesAndReshootRecognisesAgain() {
        MainActivity main = startMain();
        ReceiptFragment page = openSavedInvoice(main);
        click(page.getView().findViewById(R.id.iv_pic));
        GalleryActivity gallery = follow(page.getActivity(), GalleryActivity.class);
        PhotoView photo = (PhotoView) ((ViewGroup) gallery.findViewById(R.id.fragment_container)).getChildAt(0);
        // Waiting for a bitmap that has its frame drawn makes sure the regions are painted before
        // zooming starts.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && framed(((BitmapDrawable) photo.getDrawable()).getBitmap()));
        photo.setScale(3f);
        assertEquals(3f, photo.getScale(), 0.01f);
        photo.setScale(1f);
        View decor = gallery.getWindow().getDecorView();
        // A single tap toggles the system bars. The flags are saved first and compared after the
        // looper has run a second, so the delayed tap handling has taken effect.
        int bars = decor.getSystemUiVisibility();
        touch(photo, MotionEvent.ACTION_DOWN, photo.getWidth() / 2, photo.getHeight() / 2);
        touch(photo, MotionEvent.ACTION_UP, photo.getWidth() / 2, photo.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(bars, decor.getSystemUiVisibility());
        // The pull as the layout takes it over (PhotoView keeps it from intercepting here: the
        // fitted picture is 320.00003 px wide in a 320 px view, so it sees no edge to hand on).
        View pull = gallery.findViewById(R.id.pbl);
        // Sends a down event at y = 20, moves in 20 px steps and an up at y = 440 straight to the
        // pull layout's onTouchEvent. That 420 px downward drag is what closes the gallery.
        for (int y = 20; y <= 440; y += 20) {
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), y == 20 ? MotionEvent.ACTION_DOWN
                    : y == 440 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0);
            pull.onTouchEvent(event);
        }
        assertTrue(gallery.isFinishing());

        click(page.getView().findViewById(R.id.iv_pic));
        GalleryActivity again = follow(page.getActivity(), GalleryActivity.class);
        // Reshoot asks for confirmation; the gallery's result then brings back the edit page,
        // which starts the photo screen.
        click(again.findViewById(R.id.reshot));
        press(Dialog.BUTTON_POSITIVE);
        returnResult(again, page.getActivity());
        TakePhotoActivity take = follow(page.getActivity(), TakePhotoActivity.class);
        click(take.findViewById(R.id.civ_shot));
        waitFor(take::isFinishing);
        returnResult(take, page.getActivity());
        // The new shot replaces the recognised amount, so the edit page must come to show 0.00
        // instead of 1060.00.
        waitFor(() -> "0.00".equals(option(page, R.id.ro_money).getSubTitle()));
        click(page.getActivity().findViewById(R.id.ll_save));
        // row reaches the 0.00 entry, and the old 1060.00 entry must be gone, so the reshoot
        // replaced the invoice rather than adding a second one.
        row(main, "0.00");
        assertNull(findText(main, "1060.00"));

        ReceiptFragment retaken = open(main, "0.00");
        // tv_right on the edit screen removes the invoice, and the list then loses its 0.00 row.
        click(retaken.getActivity().findViewById(R.id.tv_right));
        waitFor(() -> findText(main, "0.00") == null);
    }
}
