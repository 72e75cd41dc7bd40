/*
 * Exercises the bill tab's project list against the test server. Each test starts the main screen
 * with start() and seeds data through call() and addInvoice(), which send requests over the app's
 * own connector. Where a test then posts a data-set change on RxBus, the list reloads. The tests
 * drive rows, popup menus, dialogs and container screens, polling with waitFor until the expected
 * text appears or disappears. The public static helpers find views by text prefix, walk up to a
 * list row, open the screen an activity started last, and click items of popup windows found by
 * reflection.
 */
package cn.zaldanor.receipt.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.create.ReceiptActivity;

import com.test.generatedAPI.API.enums.IsMultiple;
import com.test.generatedAPI.API.enums.SampleInvoiceMap;
import com.test.generatedAPI.API.item.RecognizedInvoiceNewMessage;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.project.CreateProjectMessage;
import com.test.generatedAPI.template.APIDefinition;
import com.zaldanor.commons.rxbus.RxBus;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.server.ServerConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Projects in the bill tab: list, create, rename, delete, open, and the project picker. */
public class ProjectsTest extends AppTestBase {

    @Test
    public void listShowsCountsAndTotalsAndTheOfflineBanner() throws Exception {
        MainActivity main = start();
        // A fresh visitor's default project is listed with no invoices.
        assertNotNull(findText(main, "0 invoices"));
        addInvoice(null, 36.0, new Date());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network and sending the connectivity broadcast makes the screen show
        // its offline banner; the original NetworkInfo is kept so it can be put back.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> findText(main, "No network connection") != null);

        shadowOf(cm).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // The invoice added above was never announced on RxBus; the wait below expects the list,
        // once back online, to show it as a count of one and a total of 36.00.
        waitFor(() -> findText(main, "1 invoices") != null);
        assertNull(findText(main, "No network connection"));
        assertNotNull(findText(main, "36.00"));
    }

    @Test
    public void createProjectChecksTheNameThenListsIt() {
        MainActivity main = start();
        click(main.findViewById(R.id.ll_add_project));
        Activity editor = open(main);
        EditText name = editor.findViewById(R.id.et_title);
        View save = editor.findViewById(R.id.ll_save);
        // Save starts disabled while the name field is empty.
        assertTrue(!save.isEnabled());

        name.setText("Default");
        // The names are checked against the list, which loads after the screen opens.
        waitFor(() -> {
            click(save);
            return "A project with this name exists".equals(ShadowToast.getTextOfLatestToast());
        });
        // A name of only spaces is rejected as no name at all.
        name.setText("   ");
        click(save);
        assertEquals("Project name is required", ShadowToast.getTextOfLatestToast());

        name.setText("Trip");
        click(save);
        // A valid, unused name closes the editor, and the main list then shows the new project.
        waitFor(editor::isFinishing);
        waitFor(() -> findText(main, "Trip") != null);
    }

    @Test
    public void renameAndDeleteProjects() throws Exception {
        MainActivity main = start();
        longClickRow(main, "DefaultDefault project");
        // The built-in default project answers a long press with this toast rather than offering
        // edits.
        assertEquals("This project cannot be edited", ShadowToast.getTextOfLatestToast());

        Project trip = call(new CreateProjectMessage("Trip")).getProject();
        // Created straight on the server, the project reaches the list only after this change
        // message makes it reload.
        RxBus.getInstance().post(new RxMessage.DataSetChangeMessage());
        waitFor(() -> findText(main, "Trip") != null);
        longClickRow(main, "Trip");
        clickPopupItem("Rename");
        Activity editor = open(main);
        EditText name = editor.findViewById(R.id.et_title);
        assertEquals("Trip", name.getText().toString());
        name.setText("Travel");
        // Save is clicked again on each poll until the editor finishes, so a click that comes too
        // early is just repeated.
        waitFor(() -> {
            click(editor.findViewById(R.id.ll_save));
            return editor.isFinishing();
        });
        waitFor(() -> findText(main, "Travel") != null);

        // trip keeps the id it was created with, so the invoice lands in the renamed project and
        // its 10.00 shows once the list reloads.
        addInvoice(trip.getId(), 10.0, new Date());
        RxBus.getInstance().post(new RxMessage.DataSetChangeMessage());
        waitFor(() -> findText(main, "10.00") != null);
        longClickRow(main, "Travel");
        clickPopupItem("Delete");
        // A project holding an invoice asks for confirmation, and the positive button carries out
        // the delete; the empty projects in the next test are deleted without a dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "Delete this project?"));
        click(confirm.getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> findText(main, "Travel") == null);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteTwoEmptyProjectsOneOfThemSaved() throws Exception {
        MainActivity main = start();
        Project alps = call(new CreateProjectMessage("Alps")).getProject();
        call(new CreateProjectMessage("Beach"));
        call(new CreateProjectMessage("Coast"));
        // The project a receipt was last saved in.
        PrefUtils.setProject(alps);
        RxBus.getInstance().post(new RxMessage.DataSetChangeMessage());
        waitFor(() -> findText(main, "Coast") != null);
        // Counting toasts from here lets the wait below tell that both deletes have answered, in
        // whichever order.
        int toasts = ShadowToast.shownToastCount();
        // The server holds its replies until both deletes are asked for.
        synchronized (server) {
            // Both deletes are requested while this thread holds the server's monitor, so the
            // second is issued while the first is still pending.
            longClickRow(main, "Alps");
            clickPopupItem("Delete");
            longClickRow(main, "Beach");
            clickPopupItem("Delete");
        }
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertNull(findText(main, "Alps"));
        assertNull(findText(main, "Beach"));
        assertNotNull(findText(main, "Coast"));
        // Deleting the project saved as last used clears that preference, even with the other
        // delete in flight.
        assertNull(PrefUtils.getProject());
    }

    @Test
    public void openAProjectChooseTheSortFieldAndEdit() throws Exception {
        MainActivity main = start();
        addInvoice(null, 12.5, new Date());
        RxBus.getInstance().post(new RxMessage.DataSetChangeMessage());
        waitFor(() -> findText(main, "1 invoices") != null);
        // Clicking the row opens the project inside the main screen, whose invoice list then shows
        // the 12.50 amount.
        click(row(main, "DefaultDefault project"));
        waitFor(() -> findText(main, "12.50") != null);

        click(main.findViewById(R.id.ll_sort));
        Dialog sort = ShadowDialog.getLatestDialog();
        // Picking the receipt-date field closes the dialog and makes shown entries begin with
        // "Dated ".
        click(sort.findViewById(R.id.tv_sort_receipt_date));
        assertTrue(!sort.isShowing());
        waitFor(() -> startsWith(main, "Dated ") != null);

        // Edit mode swaps the edit button for cancel and shows the bottom bar; cancel reverses
        // both.
        click(main.findViewById(R.id.ll_edit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.VISIBLE, bar(main, R.id.ll_bottom).getVisibility());
        click(main.findViewById(R.id.tv_cancel));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(View.GONE, bar(main, R.id.ll_bottom).getVisibility());
        // The chosen sort field is kept while the project is open.
        assertNotNull(startsWith(main, "Dated "));
        // Back leaves the open project and returns to the project list inside the same activity.
        main.onBackPressed();
        waitFor(() -> findText(main, "1 invoices") != null);
    }

    @Test
    public void handWritingInsideAProjectSavesIntoIt() throws Exception {
        MainActivity main = start();
        call(new CreateProjectMessage("Trip"));
        RxBus.getInstance().post(new RxMessage.DataSetChangeMessage());
        click(row(main, "Trip"));
        click(main.findViewById(R.id.ll_item4));
        // The new screen is built from the very intent the main screen started.
        Activity write = Robolectric.buildActivity(ReceiptActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(write.findViewById(R.id.ll_save));
        waitFor(write::isFinishing);
        main.onBackPressed();
        waitFor(() -> findText(main, "1 invoices") != null);
        // findText returns the title view; its parent row holds the subtitle whose count proves
        // the invoice went into Trip.
        View trip = (View) findText(main, "Trip").getParent();
        assertEquals("1 invoices", ((TextView) trip.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void pickAProjectCreatingOneInline() {
        MainActivity main = start();
        // The first fragment acts as the caller, so the picker is started for a result through it.
        Fragment caller = main.getSupportFragmentManager().getFragments().get(0);
        ContainerActivity.startForProject(caller, null);
        // startForProject starts for a result, so the intent is taken from the for-result queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        waitFor(() -> startsWith(picker, "Default") != null);

        click(picker.findViewById(R.id.tv_add));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et);
        name.setText("Default");
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        // Unlike the editor screen, the inline dialog reports bad names as an error on the field
        // and stays open.
        assertEquals("A project with this name exists", name.getError().toString());
        name.setText(" ");
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("Project name is required", name.getError().toString());
        name.setText("Mountain trip");
        // The field keeps at most ten characters, so "Mountain trip" is cut to "Mountain t" (eight
        // letters, a space, a t), and that is the name saved.
        assertEquals("Mountain t", name.getText().toString());
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(!dialog.isShowing());

        waitFor(() -> findText(picker, "Mountain t") != null);
        click(row(picker, "Mountain t"));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen project comes back serialized under this extra, along with RESULT_OK.
        Project picked = (Project) shadowOf(picker).getResultIntent().getSerializableExtra("__result_bundle_key_project");
        assertEquals("Mountain t", picked.getName());
    }

    /** Starts the app and waits until the visitor's projects are listed. */
    public static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning only after the default project is listed means the visitor login has finished,
        // so callers can send requests at once.
        waitFor(() -> startsWith(main, "DefaultDefault") != null);
        // The splash screen the first start shows is not looked at here.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** A view of the main screen's bar of edit buttons (the project screen has its own ids). */
    public static View bar(MainActivity main, int id) {
        // R.id.bt only anchors the search: its parent is the bar, and its children are matched by
        // id so that a same-id view elsewhere is never returned. The result is null when no child
        // has the id.
        ViewGroup parent = (ViewGroup) main.findViewById(R.id.bt).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    /** Starts the activity the caller started last. */
    public static Activity open(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The intent is always built as a ContainerActivity, whatever class it names;
        // getNextStartedActivity also removes the intent from the queue.
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /** Saves an invoice of the sample picture with the given amount and date, in the project (the default one if null). */
    public static Invoice addInvoice(Long projectId, double amount, Date date) throws Exception {
        // Recognizing the sample taxi picture yields a draft invoice, and the first one is then
        // updated with the amount, date and project id, which is passed on unchanged even when
        // null.
        Invoice draft = call(new RecognizedInvoiceNewMessage(null, SampleInvoiceMap.TAXI, IsMultiple.FALSE))
                .getInvoiceList().get(0);
        call(new UpdateInvoiceInfoMessage(draft.getId(), amount, date, draft.getItemEntry().getId(), null,
                draft.getType(), 2, null, projectId));
        return draft;
    }

    /** Sends a request through the app's own connector and waits for the reply. */
    public static <T extends APIDefinition> T call(T message) throws Exception {
        AtomicReference<Object> reply = new AtomicReference<>();
        // Both the reply and the error are stored in one reference, so the wait ends on either.
        // The message object itself is returned, and its getters then hold the reply, as
        // getProject() and getInvoiceList() show.
        ServerConnector.request(message).subscribe(reply::set, reply::set);
        waitFor(() -> reply.get() != null);
        if (reply.get() instanceof Throwable) {
            // A failed request is rethrown as a checked Exception wrapping the cause.
            throw new Exception((Throwable) reply.get());
        }
        return message;
    }

    public static TextView startsWith(Activity activity, String prefix) {
        return startsWith(activity.getWindow().getDecorView(), prefix);
    }

    public static TextView startsWith(View root, String prefix) {
        // The search goes depth first in child order, and a view that is not VISIBLE hides its
        // whole subtree. The result is the first matching TextView, or null.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = startsWith(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    public static View row(Activity activity, String text) {
        waitFor(() -> startsWith(activity, text) != null);
        View view = startsWith(activity, text);
        // The loop climbs from the text view to the direct child of a RecyclerView, which is the
        // item view the list handles clicks on.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void longClickRow(Activity activity, String text) {
        // idle() lets the long press's popup or toast appear before the caller continues.
        row(activity, text).performLongClick();
        idle();
    }

    /** Clicks an item of the popup menu that is showing. */
    @SuppressWarnings("unchecked")
    private static void clickPopupItem(String title) throws Exception {
        // A popup menu has its own window outside the activity's decor view. The root of every
        // window is therefore read from WindowManagerGlobal's private mViews list by reflection,
        // and each is searched in turn.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (List<View>) views.get(instance)) {
            View item = findText(root, title);
            if (item != null) {
                // The matched text is climbed to its row in the menu's list, and performItemClick
                // fires the item's listener as a tap would.
                while (!(item.getParent() instanceof AbsListView)) {
                    item = (View) item.getParent();
                }
                AbsListView list = (AbsListView) item.getParent();
                list.performItemClick(item, list.getPositionForView(item), 0);
                idle();
                return;
            }
        }
        // No window showing the title fails the test.
        throw new AssertionError("no popup item " + title);
    }
}
