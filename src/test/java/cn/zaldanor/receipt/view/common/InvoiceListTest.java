/*
 * Robolectric tests of the invoice list inside the default project. Each test seeds invoices
 * through static ProjectsTest helpers, opens the project from MainActivity, and waits until the
 * XRecyclerView's laid-out rows match. Helpers read amounts from the tv_money views of the
 * laid-out children and count adapter items apart from the refresh header. They read the month
 * headers out of the sticky-header decoration by reflection, and send stepped touch drags for
 * pulling at either end. Tests that need date order write the sort field to PersistData before the
 * activity starts. Native graphics mode makes drawing and bitmap pixels real.
 */
package cn.zaldanor.receipt.view.common;

import static cn.zaldanor.receipt.view.main.ProjectsTest.addInvoice;
import static cn.zaldanor.receipt.view.main.ProjectsTest.bar;
import static cn.zaldanor.receipt.view.main.ProjectsTest.call;
import static cn.zaldanor.receipt.view.main.ProjectsTest.open;
import static cn.zaldanor.receipt.view.main.ProjectsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.XRecyclerView;
import cn.zaldanor.receipt.view.create.ReceiptActivity;
import cn.zaldanor.receipt.view.main.MainActivity;
import cn.zaldanor.receipt.view.main.ProjectsTest;

import com.chad.library.adapter.base.BaseViewHolder;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.project.CreateProjectMessage;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.widget.stickyheader.StickyRecyclerHeadersDecoration;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The invoice list of an opened project. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceListTest extends AppTestBase {

    /**
     * The two dates lie three months apart, so invoices made with them fall into two separate
     * month groups.
     */
    private final DateTime now = new DateTime();
    private final DateTime before = now.minusMonths(3);

    @Test
    public void invoicesGroupedByMonthWithTotalsAndThumbnails() throws Exception {
        // The date sort field is stored before MainActivity starts, so the list already uses it
        // when the project opens.
        PersistData.putInt("__key_sort_field", SortField.Date.value);
        MainActivity main = ProjectsTest.start();
        addInvoice(null, 10.0, now.toDate());
        addInvoice(null, 5.0, now.toDate());
        addInvoice(null, 7.0, before.toDate());
        XRecyclerView rv = openDefault(main);
        waitFor(() -> amounts(rv).size() == 3);
        // Under date order the current month comes first. Within it the 5.00 invoice, added after
        // 10.00, is listed before it, and the older month's 7.00 comes last.
        assertEquals(Arrays.asList("5.00", "10.00", "7.00"), amounts(rv));

        // The decoration draws one header per month, with the month's total.
        draw(rv);
        // Each header reads the month label, then "Total" and the month's sum. For the current
        // month that is 10.00 + 5.00 = 15.00, and the older month holds only 7.00.
        assertEquals(Arrays.asList(month(now) + " Total 15.00", month(before) + " Total 7.00"), headers(rv));

        // The thumbnail is the sample picture the stand-in keeps (600x400, pale yellow).
        ImageView thumbnail = rv.getChildAt(1).findViewById(R.id.iv_image);
        // The thumbnail loads asynchronously, so the test waits until a bitmap of the expected 600
        // px width is set.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 600);
        // (300, 200) is the centre pixel of the 600x400 picture.
        assertEquals(0xFFFFF9C4, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(300, 200));
    }

    @Test
    public void jumpToAMonthThenPullDownAndLoadTheNextPage() throws Exception {
        PersistData.putInt("__key_sort_field", SortField.Date.value);
        MainActivity main = ProjectsTest.start();
        // 22 older invoices, with amounts 100 to 121, spread over five days three months back.
        // They are followed by 3 current-month invoices of 1, 2 and 3, for 25 in all, which the
        // final count checks.
        for (int i = 0; i < 22; i++) {
            plainInvoice(100 + i, before.minusDays(i % 5).toDate());
        }
        for (int i = 0; i < 3; i++) {
            plainInvoice(1 + i, now.toDate());
        }
        XRecyclerView rv = openDefault(main);
        // Only the first page is loaded at this point, so more than the three current-month rows
        // is enough to go on.
        waitFor(() -> amounts(rv).size() > 3);

        // A tap on the sticky header of the month on top opens the month picker at that month.
        draw(rv);
        // A DOWN and an UP at y = 5, 50 ms apart, make a tap on the sticky header drawn at the
        // top.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 5, 0));
        idle();
        MonthPickerDialog picker = (MonthPickerDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, pickers);
        // The month picker's values run 0 to 11 while getMonthOfYear runs 1 to 12, hence the minus
        // one; e.g. March is 3 in Joda and 2 in the picker.
        assertEquals(now.getMonthOfYear() - 1, pickers.get(0).getValue());
        pickers.get(0).setValue(before.getMonthOfYear() - 1);
        pickers.get(1).setValue(before.getYear());
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
        // Jumping reloads the list from the chosen month: it holds 20 items, and no current-month
        // amount such as 1.00 is among the rows.
        waitFor(() -> count(rv) == 20 && !amounts(rv).contains("1.00"));

        // Pulling down at the top loads the newer page in front.
        drag(rv, 10, 600);
        // The pull adds the 3 current-month invoices in front of the 20 already loaded: 20 + 3 =
        // 23.
        waitFor(() -> count(rv) == 23);
        rv.scrollToPosition(0);
        idle();
        assertEquals("3.00", amounts(rv).get(0));

        // Pulling up at the end loads the older page behind.
        rv.scrollToPosition(23);
        idle();
        drag(rv, rv.getHeight() - 10, rv.getHeight() - 700);
        // The remaining 2 of the 22 older invoices are appended: 23 + 2 = 25, every seeded
        // invoice.
        waitFor(() -> count(rv) == 25);
    }

    @Test
    public void openAnInvoiceFetchesItsDetail() throws Exception {
        MainActivity main = ProjectsTest.start();
        Invoice invoice = addInvoice(null, 36.0, now.toDate());
        XRecyclerView rv = openDefault(main);
        waitFor(() -> amounts(rv).size() == 1);
        // Child 0 is the refresh header, so child 1 is the first invoice row.
        click(rv.getChildAt(1));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), intent.getComponent().getClassName());
        // The started ReceiptActivity intent carries the invoice under "__extra_invoice". Matching
        // its id and amount ties it to the seeded invoice.
        Invoice opened = (Invoice) intent.getSerializableExtra("__extra_invoice");
        assertEquals(invoice.getId(), opened.getId());
        assertEquals(36.0, opened.getAmount(), 0.001);
    }

    @Test
    public void deleteAndMoveSelectedInvoices() throws Exception {
        MainActivity main = ProjectsTest.start();
        // "Trip" is created as the target project for the move later on.
        call(new CreateProjectMessage("Trip"));
        addInvoice(null, 1.0, now.toDate());
        addInvoice(null, 2.0, now.toDate());
        addInvoice(null, 3.0, now.toDate());
        XRecyclerView rv = openDefault(main);
        waitFor(() -> amounts(rv).size() == 3);

        // In edit mode, delete with nothing selected only shows a toast and removes nothing.
        click(main.findViewById(R.id.ll_edit));
        click(bar(main, R.id.ll_bottom).findViewById(R.id.ll_delete));
        assertEquals("Select at least one invoice", ShadowToast.getTextOfLatestToast());
        // With 3.00 and 2.00 selected, delete is expected to leave only 1.00.
        click(rowOf(rv, "3.00"));
        click(rowOf(rv, "2.00"));
        click(bar(main, R.id.ll_bottom).findViewById(R.id.ll_delete));
        waitFor(() -> amounts(rv).equals(Arrays.asList("1.00")));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.ll_edit));
        click(rowOf(rv, "1.00"));
        click(bar(main, R.id.ll_bottom).findViewById(R.id.ll_move));
        // peek keeps the request recorded, so its intent can be matched later when the picker's
        // result is handed back.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity picker = open(main);
        waitFor(() -> ProjectsTest.startsWith(picker, "Trip") != null);
        click(row(picker, "Trip"));
        // Delivers the picker's result to main as the answer to the recorded request; without this
        // main never learns the chosen project.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Moving the last invoice to Trip leaves the default project's list empty.
        waitFor(() -> amounts(rv).isEmpty() && "Moved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listResortsWhenTheSortFieldChanges() throws Exception {
        MainActivity main = ProjectsTest.start();
        plainInvoice(1, now.toDate());
        plainInvoice(2, before.toDate());
        XRecyclerView rv = openDefault(main);
        // Shot date first: the later shot comes first.
        waitFor(() -> amounts(rv).equals(Arrays.asList("2.00", "1.00")));

        // The first fragment of main serves as the caller, so the sort field screen's result goes
        // back to it.
        Fragment caller = main.getSupportFragmentManager().getFragments().get(0);
        ContainerActivity.startSortField(caller);
        Activity settings = open(main);
        click(settings.findViewById(R.id.ami_date));
        // After date sort is chosen, the current-month 1.00 leads the older 2.00, the reverse of
        // the first order.
        waitFor(() -> amounts(rv).equals(Arrays.asList("1.00", "2.00")));
    }

    private static void draw(View view) {
        // Drawing into an offscreen bitmap runs the item decorations, which builds the sticky
        // headers that headers() reads. Bitmap.createBitmap throws on zero width or height, so the
        // list must already be laid out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void plainInvoice(double amount, Date date) throws Exception {
        // Only the amount and the date vary; all other arguments stay the same for every seeded
        // invoice.
        call(new UpdateInvoiceInfoMessage(null, amount, date, 0L, null, "10900", 2, null, null));
    }

    private static XRecyclerView openDefault(MainActivity main) {
        // Opens the default project by its row text as displayed, then takes the first
        // XRecyclerView found depth-first in the window.
        click(row(main, "DefaultDefault project"));
        List<XRecyclerView> lists = new ArrayList<>();
        collect(main.getWindow().getDecorView(), XRecyclerView.class, lists);
        return lists.get(0);
    }

    private static String month(DateTime time) {
        // Uses the default locale and gives a four-digit year and a two-digit month with their
        // suffixes; e.g. March 2020 gives "2020年03月".
        return new SimpleDateFormat("yyyy年MM月").format(time.toDate());
    }

    /** The amounts of the rows laid out, top to bottom (the first child is the refresh header). */
    private static List<String> amounts(XRecyclerView rv) {
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView money = rv.getChildAt(i).findViewById(R.id.tv_money);
            if (money != null) {
                amounts.add(money.getText().toString());
            }
        }
        return amounts;
    }

    private static int count(XRecyclerView rv) {
        // The adapter counts one item that is not an invoice, so it is subtracted; 25 loaded
        // invoices read as 25.
        return rv.getAdapter().getItemCount() - 1;
    }

    private static View rowOf(XRecyclerView rv, String amount) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView money = rv.getChildAt(i).findViewById(R.id.tv_money);
            // contentEquals compares with the CharSequence directly. Only laid-out rows are
            // searched, so a row scrolled off screen ends in the AssertionError.
            if (money != null && amount.contentEquals(money.getText())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + amount);
    }

    /** The texts of the headers the decoration made, in month order. */
    @SuppressWarnings("unchecked")
    private static List<String> headers(XRecyclerView rv) throws Exception {
        // The headers cache is private, so reflection reads it from the first item decoration,
        // which must be the sticky-header decoration.
        Field field = StickyRecyclerHeadersDecoration.class.getDeclaredField("headers");
        field.setAccessible(true);
        LongSparseArray<BaseViewHolder> headers = (LongSparseArray<BaseViewHolder>) field.get(rv.getItemDecorationAt(0));
        List<String> texts = new ArrayList<>();
        // LongSparseArray keeps its keys ascending, so walking from the end yields the largest key
        // first. The expected list puts the current month before the older month.
        for (int i = headers.size() - 1; i >= 0; i--) {
            View header = headers.valueAt(i).itemView;
            texts.add(((TextView) header.findViewById(R.id.tv_date)).getText() + " "
                    + ((TextView) header.findViewById(R.id.tv_expand)).getText());
        }
        return texts;
    }

    private static <V> void collect(View root, Class<V> type, List<V> found) {
        // Pre-order depth-first search: a match is added before its children are visited, so
        // callers that take index 0 get the outermost match in child order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }

    /** A finger drag from fromY to toY in steps, as a pull on the list. */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten MOVE events, each one tenth further. From 10 to 600 the y values run 69, 128, … 600,
        // which lets the list see a gradual pull.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        // UP comes 120 ms after DOWN, after the last move at 100 ms. Idling afterwards lets any
        // posted refresh or load work start.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }
}
