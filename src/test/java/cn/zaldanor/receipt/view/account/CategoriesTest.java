/*
 * Drives the category ordering screen under Robolectric against the server that ContactsTest.call
 * reaches, as a fresh visitor in each test. Each test opens CategoryActivity from a bare host
 * activity, works its DragSortListView with synthetic touches and clicks, and compares the
 * adapter's row order with what CategoriesMessage returns. The adapter holds a null row that
 * divides shown categories from hidden ones, written as "|". The server's list is regrouped into
 * the same form, so screen and server compare as one string. Drags advance the main looper a frame
 * at a time, since the list's animations keep reposting themselves.
 */
package cn.zaldanor.receipt.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.zaldanor.receipt.view.account.ContactsTest.call;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.view.common.ContainerActivity;

import com.mobeta.android.dslv.DragSortListView;
import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.model.ConsumptionCategory;
import com.test.generatedAPI.API.user.VisitorLoginMessage;
import com.zaldanor.commons.storage.PersistData;

import lib.receipt.api.model.category.CategoriesMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@Config(qualifiers = "w360dp-h800dp")
public class CategoriesTest extends AppTestBase {

    @Before
    public void logIn() {
        // Each test stores a new visitor session in PersistData, so both the activity's requests
        // and call go out as that visitor.
        PersistData.setUserSession(call(new VisitorLoginMessage("device 1", DeviceType.ANDROID)).getUserSession());
    }

    @Test
    public void reordersAndHidesCategoriesSavingOnlyAChangedOrder() {
        // Opening and leaving with no change finishes at once, unlike the changed case below,
        // where finishing waits for the server.
        CategoryActivity unchanged = open();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        CategoryActivity activity = open();
        DragSortListView list = activity.findViewById(R.id.list);
        // Moves the first row down to the third row's place; the expected list shows Food, which
        // ends up third.
        drag(list, 0, 2);
        // The toggle on row 7 changes whether that category is shown; the next drag then moves
        // rows around the divider.
        click(list.getChildAt(7).findViewById(R.id.tv_toggle));
        drag(list, 6, 8);
        assertEquals("[Transport, Lodging, Food, Office, Communication, Entertainment, Shopping, |, Other]",
                names(activity).toString());
        // With a changed order, back does not finish straight away: finishing comes only after the
        // save's reply.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        waitFor(activity::isFinishing);

        // The server's records, regrouped with hidden names after "|", must match the screen, so
        // both order and hidden flags were saved.
        assertEquals("[Transport, Lodging, Food, Office, Communication, Entertainment, Shopping, |, Other]",
                names(call(new CategoriesMessage())).toString());
    }

    @Test
    public void anOrderHidingEveryCategoryIsRefusedAndTheScreenStays() {
        CategoryActivity activity = open();
        DragSortListView list = activity.findViewById(R.id.list);
        // Eight toggles, each on whatever row is first at that moment, try to leave no category
        // shown.
        for (int i = 0; i < 8; i++) {
            click(list.getChildAt(0).findViewById(R.id.tv_toggle));
        }
        activity.onBackPressed();
        // The server refuses the all-hidden order with this toast, and the screen stays open.
        waitFor(() -> "Invalid parameters".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addsACategoryWithAGroupedIcon() {
        CategoryActivity activity = open();
        click(activity.findViewById(R.id.llAdd));
        // The add screen is built from the intent the list screen started, so it runs with that
        // intent's extras.
        Activity add = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup groups = add.findViewById(R.id.rv);
        // The icon groups load asynchronously; the test goes on once both group rows exist.
        waitFor(() -> groups.getChildCount() == 2);

        // Saving with no name is stopped by the form with a toast.
        click(findText(add, "Save"));
        assertEquals("Enter a category name", ShadowToast.getTextOfLatestToast());
        // Picks the first icon of the second group, which the server later reports as office.png.
        click(((ViewGroup) groups.getChildAt(1)).getChildAt(0));
        ((TextView) add.findViewById(R.id.et)).setText("Parking");
        // Lets pending work from the text change run before Save reads the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(findText(add, "Save"));
        waitFor(add::isFinishing);

        // The new category is in the adapter at position 8 before anything is saved to the server.
        assertEquals("Parking", activity.adapter.getItem(8).getName());
        activity.onBackPressed();
        waitFor(activity::isFinishing);
        // Leaving saves the list including the new category, so the ninth server record carries
        // its name and icon.
        ConsumptionCategory parking = call(new CategoriesMessage()).getRecords().get(8);
        assertEquals("Parking", parking.getName());
        assertEquals("office.png", parking.getIcon());
    }

    /** Drags a row by its handle to where another row is: press, hold, move, lift. */
    private static void drag(DragSortListView list, int from, int to) {
        // The press lands at the centre of the row's drag handle, in screen coordinates.
        View handle = list.getChildAt(from).findViewById(R.id.iv_drag);
        int[] at = new int[2];
        handle.getLocationOnScreen(at);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        // The target y is the press point shifted by the difference of the two rows' tops; with
        // rows h high, dragging 0 to 2 moves it down 2h.
        float toY = y + list.getChildAt(to).getTop() - list.getChildAt(from).getTop();
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // This one-second idle is the hold between press and first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ten even moves, five frames apart; for a drag from y=100 to 300, step 5 touches 200.
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 10);
            frames(5);
        }
        // The lift happens at the target, then 100 frames let the drop animation finish before the
        // test reads the adapter.
        touch(list, MotionEvent.ACTION_UP, x, toY);
        frames(100);
    }

    /** A touch at a point of the screen, given to the view in its own coordinates. */
    private static void touch(View view, int action, float x, float y) {
        // The view's screen origin, subtracted below, turns the screen point into the view's own
        // coordinates, which dispatchTouchEvent takes.
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.offsetLocation(-origin[0], -origin[1]);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once dispatch is done.
        event.recycle();
    }

    /**
     * Runs the main looper a frame at a time: the list's drag scrolling and drop animation post
     * themselves again at once, so running it until idle would not end.
     */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each frame moves the clock 16 ms, so time-based animations advance, then runs a
            // single queued task.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static CategoryActivity open() {
        // CategoryActivity.start needs an activity to start from; the host's next started intent
        // builds the real screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryActivity.start(host);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // A single row does not yet count as loaded; the test waits until the adapter holds more.
        waitFor(() -> activity.adapter.getCount() > 1);
        return activity;
    }

    /** Category names in list order, the fixed row as "|". */
    private static List<String> names(CategoryActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            ConsumptionCategory category = activity.adapter.getItem(i);
            // The adapter's null item is the divider row.
            names.add(category == null ? "|" : category.getName());
        }
        return names;
    }

    /** Names as the server lists them, the hidden ones after "|". */
    private static List<String> names(CategoriesMessage categories) {
        // Shown and hidden names each keep the server's order, with "|" placed between the two
        // groups.
        List<String> visible = new ArrayList<>(), hidden = new ArrayList<>();
        for (ConsumptionCategory category : categories.getRecords()) {
            (category.isHidden() ? hidden : visible).add(category.getName());
        }
        visible.add("|");
        visible.addAll(hidden);
        return visible;
    }
}
