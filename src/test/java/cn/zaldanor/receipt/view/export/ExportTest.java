/*
 * Tests the export flow in ExportActivity against the test server whose base URL is
 * server.getBaseUrl(). Invoices are seeded by posting straight to its update_invoice_info
 * endpoint. The export screen is built from the intent that the main screen started, and the
 * nested InvoicesFragment is reached through two fragment managers. The tests select invoices,
 * mail them and read the mails the server recorded, preview a selection in a WebView, and walk the
 * bind-address and rate prompts after a second export. They also check the address and selection
 * toasts, page, sort and filter the list, and share the app from the Me tab.
 */
package cn.zaldanor.receipt.view.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.main.MainActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldanor.commons.storage.PersistData;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StubServer;

public class ExportTest extends AppTestBase {

    /** Reads a page of the stand-in server, or posts to it in the app's session when kv is given. */
    public static String fetch(String url, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With key-value pairs the request becomes a form post: the session's user_id and
        // access_token come first, then each pair with its value URL-encoded and its key sent as
        // given. An odd number of kv arguments throws on the last key.
        if (kv.length > 0) {
            StringBuilder body = new StringBuilder("user_id=" + PersistData.getUserSession().getUserId()
                    + "&access_token=" + PersistData.getUserSession().getAccessToken());
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // setDoOutput turns the connection into a POST, and the body stream is closed before
            // the response is read.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** The last activity started of the given class (earlier ones are skipped). */
    public static Intent started(Class<?> activity) {
        // Drains Robolectric's queue of started activities and keeps the last intent whose
        // component class matches. Every intent read here leaves the queue, so a later call will
        // not see it.
        Intent intent, found = null;
        while ((intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (activity.getName().equals(intent.getComponent().getClassName())) found = intent;
        }
        assertNotNull(activity.getName() + " not started", found);
        return found;
    }

    /**
     * From the main screen's export button: the projects in export mode, then the default
     * project's invoices, or those invoices at once when the project is open on the main screen.
     * There are count saved invoices made the minute before, each a minute older than the one
     * before it, amounts 10, 11, ...
     */
    private ExportActivity openInvoices(int count, boolean fromOpenProject) throws Exception {
        // The whole count is seeded before the invoices are opened, and the first export screen
        // shown is the project list unless a project was open.
        ExportActivity export = openExport(count, fromOpenProject);
        if (!fromOpenProject) {
            // Only one project exists, so its row is child 0.
            click(export.<RecyclerView>findViewById(R.id.rv).getChildAt(0));
        }
        // One page holds 20 rows, so 22 invoices show 20 at first, while 2 invoices show both.
        waitFor(() -> invoices(export) != null && invoices(export).getView().<RecyclerView>findViewById(R.id.rv)
                .getAdapter().getItemCount() == Math.min(count, 20));
        return export;
    }

    private ExportActivity openExport(int count, boolean fromOpenProject) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PersistData.getUserSession() != null);
        // Server dates are in seconds. Invoice i is dated now - 60 - 60i, so with 3 invoices they
        // are 60, 120 and 180 s old, with amounts 10, 11 and 12.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < count; i++) {
            fetch(server.getBaseUrl() + "v2/item/update_invoice_info", "amount", String.valueOf(10 + i),
                    "date", String.valueOf(now - 60 - i * 60), "item_entry_id", "0", "type", "10900", "consume_type", "8");
        }
        if (fromOpenProject) {
            RecyclerView projects = main.findViewById(R.id.rv);
            // The single project's row showing means the main list has loaded before it is
            // clicked.
            waitFor(() -> projects.getChildCount() == 1);
            click(projects.getChildAt(0));
        }
        click(main.findViewById(R.id.ll_item2));
        // Robolectric does not launch the started activity, so ExportActivity is built from the
        // intent that started pulls off the queue.
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class, started(ExportActivity.class)).setup().get();
        if (!fromOpenProject) {
            RecyclerView projects = export.findViewById(R.id.rv);
            waitFor(() -> projects.getChildCount() == 1);
        }
        return export;
    }

    private static InvoicesFragment invoices(ExportActivity export) {
        // The export screen's fragment in fragment_container hosts the current page in its own
        // fragment_container. Only when that inner page is an InvoicesFragment is it returned;
        // otherwise the result is null, as after going back to the projects.
        Fragment edit = export.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Fragment child = edit.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        return child instanceof InvoicesFragment ? (InvoicesFragment) child : null;
    }

    private static RecyclerView list(ExportActivity export) {
        return invoices(export).getView().findViewById(R.id.rv);
    }

    private void sendMail(ExportActivity export, String to, String cc) {
        // Fills both address fields and presses send, and the screen's checks then run on them.
        export.<EditText>findViewById(R.id.et_email).setText(to);
        export.<EditText>findViewById(R.id.et_cc_email).setText(cc);
        click(export.findViewById(R.id.btn_send));
    }

    @Test
    public void exportByMailFromMainScreen() throws Exception {
        ExportActivity export = openInvoices(22, false);
        click(export.findViewById(R.id.ll_all));
        click(export.findViewById(R.id.ll_export));
        // Typing after '@' filters the domain suggestions.
        MultiAutoCompleteTextView to = export.findViewById(R.id.et_email);
        to.setText("boss@ou");
        // With the cursor at the end, the appended 't' counts as typed text, so the suggestions
        // filter on "out" and leave a single domain.
        to.setSelection(to.length());
        to.append("t");
        waitFor(() -> to.getAdapter().getCount() == 1);
        assertEquals("outlook.com", to.getAdapter().getItem(0));
        sendMail(export, "boss@outlook.com", "cc@example.com");
        // Waiting for the invoices page as well makes sure the mail form has closed before its
        // state is checked.
        waitFor(() -> !server.getMails().isEmpty() && invoices(export) != null);

        StubServer.Mail mail = server.getMails().get(0);
        assertEquals("boss@outlook.com", mail.to);
        assertEquals("cc@example.com", mail.cc);
        // "All" takes the invoices of the pages not yet loaded too.
        assertEquals(22, mail.invoiceIds.size());
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast());
        // Back on the invoices nothing stays selected; the first export offers to share the app.
        assertTrue(invoices(export).getSelectedInvoiceIds().isEmpty());
        assertNull(export.findViewById(R.id.iv_all).getTag());
        // The stored export count goes from 0 to 1 after the first mail;
        // secondExportAsksToBindTheAddressThenToRate starts at 1 to reach the prompts for a second
        // export.
        assertEquals(1, PersistData.getInt("__key_export_excel_count", 0));
        // Choosing a target in the share prompt records the platform on ShareAction, which the
        // next line reads back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastPlatform());
    }

    @Test
    public void exportAWholeProjectFromTheList() throws Exception {
        ExportActivity export = openExport(3, false);
        // ll_add_project followed by the project row selects the whole project, so the mail covers
        // all 3 of its invoices without opening them.
        click(export.findViewById(R.id.ll_add_project));
        click(export.<RecyclerView>findViewById(R.id.rv).getChildAt(0));
        click(export.findViewById(R.id.ll_export));
        sendMail(export, "boss@example.com", "");
        // The send button is gone once the mail form has been left after a successful send.
        waitFor(() -> export.findViewById(R.id.btn_send) == null);
        assertEquals(3, server.getMails().get(0).invoiceIds.size());
    }

    @Test
    public void previewShowsTheChosenInvoice() throws Exception {
        ExportActivity export = openInvoices(2, true);
        // Rows list the last created invoice first, so row 1 is the first one posted, with amount
        // 10. The preview must show 10.00 and not 11.00.
        click(list(export).getChildAt(1));
        long id = invoices(export).getSelectedInvoiceIds().get(0);
        click(export.findViewById(R.id.ll_preview));

        // Robolectric's WebView shadow records the loaded URL without rendering it, so the page is
        // fetched separately below.
        String url = shadowOf(export.<WebView>findViewById(R.id.wv)).getLastLoadedUrl();
        // The preview URL carries the selected ids in brackets and the session's user_id and
        // access_token as query parameters, which is why fetch can read it as a plain GET.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "clientH5/bill_preview.html?invoice_id_list=[" + id + "]&user_id="));
        assertTrue(url, url.contains("&access_token=" + PersistData.getUserSession().getAccessToken()));
        String page = fetch(url);
        assertTrue(page, page.contains("<td>10.00</td>") && !page.contains("<td>11.00</td>"));

        // Export from the preview mails the same invoice.
        click(export.findViewById(R.id.tv_right));
        sendMail(export, "boss@example.com", "");
        waitFor(() -> export.findViewById(R.id.btn_send) == null);
        assertEquals(java.util.Collections.singletonList(id), server.getMails().get(0).invoiceIds);
        // Back on the preview, then the invoices; opened with its project, back from them leaves.
        click(export.findViewById(R.id.iv_back));
        click(invoices(export).getView().findViewById(R.id.iv_left));
        assertTrue(export.isFinishing());
    }

    @Test
    public void secondExportAsksToBindTheAddressThenToRate() throws Exception {
        // Starting the count at 1 makes this the second export, which asks to bind the receiver
        // address.
        PersistData.putInt("__key_export_excel_count", 1);
        ExportActivity export = openInvoices(1, false);
        click(list(export).getChildAt(0));
        click(export.findViewById(R.id.ll_export));
        sendMail(export, "boss@example.com", "");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog bind = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bind boss@example.com as your email address to receive exports?",
                bind.<TextView>findViewById(android.R.id.message).getText().toString());
        click(bind.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = started(ContainerActivity.class);
        // The change-email screen built from the bind dialog's intent is prefilled with the
        // receiver. Confirming stores it on the saved user and returns RESULT_OK.
        Activity change = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        assertEquals("boss@example.com", change.<EditText>findViewById(R.id.et_email).getText().toString());
        click(change.findViewById(R.id.tv_right));
        waitFor(change::isFinishing);
        assertEquals("boss@example.com", PersistData.getUser().getEmail());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        // The result has to be handed back to the export screen by hand because Robolectric does
        // not deliver it; after idling, the rate prompt shows.
        shadowOf(export).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you like this app? Please rate it.",
                rate.<TextView>findViewById(android.R.id.message).getText().toString());
    }

    @Test
    public void mailAddressesAreCheckedBeforeSending() throws Exception {
        ExportActivity export = openInvoices(1, false);
        click(export.findViewById(R.id.ll_export));
        // Export with nothing selected only shows a toast and opens no mail form.
        assertEquals("Select data to export first", ShadowToast.getTextOfLatestToast());
        click(list(export).getChildAt(0));
        click(export.findViewById(R.id.ll_export));

        // The receiver is checked before the CC, and each error shows its toast and stops the
        // send, so no mail reaches the server.
        sendMail(export, "", "");
        assertEquals("Receiver is required", ShadowToast.getTextOfLatestToast());
        sendMail(export, "boss@example", "");
        assertEquals("Invalid Receiver", ShadowToast.getTextOfLatestToast());
        sendMail(export, "boss@example.com", "cc.example.com");
        assertEquals("Invalid CC", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getMails().isEmpty());
    }

    @Test
    public void invoicesPageSortAndFilterByMonth() throws Exception {
        ExportActivity export = openInvoices(22, false);
        RecyclerView rv = list(export);
        // Scrolling past the end loads the second page, bringing the 20 rows up to 22.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 22);

        // Select all keeps every id; dropping one leaves the rest and clears "all".
        click(export.findViewById(R.id.ll_all));
        rv.scrollToPosition(0);
        idle();
        // After select-all, clicking the first row deselects it, so 21 stay selected and the all
        // flag (iv_all's tag) is cleared.
        click(rv.getChildAt(0));
        assertEquals(21, invoices(export).getSelectedInvoiceIds().size());
        assertNull(export.findViewById(R.id.iv_all).getTag());

        // Shot date lists the newest invoice first; receipt date the one dated latest (10.00).
        click(export.findViewById(R.id.ll_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sort_receipt_date));
        // Sorted by receipt date, 10.00 comes first because that invoice is dated only a minute
        // ago, and the subtitle switches to the receipt date.
        waitFor(() -> "10.00".contentEquals(rv.getChildAt(0).<TextView>findViewById(R.id.tv_money).getText()));
        assertTrue(rv.getChildAt(0).<TextView>findViewById(R.id.tv_sub_title).getText().toString().startsWith("Dated "));
        // The new order drops "all": picking one row selects that one only.
        click(rv.getChildAt(0));
        assertEquals(1, invoices(export).getSelectedInvoiceIds().size());

        // An end month before this one leaves nothing; a date in the future is refused.
        click(export.findViewById(R.id.ll_end));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DateTime lastMonth = new DateTime().minusMonths(1);
        // DatePicker months are 0-based, hence getMonthOfYear() - 1. An end on the 1st of last
        // month leaves no invoice, since all of them are dated within the last 22 minutes.
        picker.updateDate(lastMonth.getYear(), lastMonth.getMonthOfYear() - 1, 1);
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        click(export.findViewById(R.id.ll_start));
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DateTime next = new DateTime().plusYears(1);
        // A start date a year ahead is refused with a toast, and the list is left as it was.
        picker.updateDate(next.getYear(), 0, 1);
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("Invalid date", ShadowToast.getTextOfLatestToast());

        // Reached from the projects, back returns to them, and then leaves.
        click(export.findViewById(R.id.iv_left));
        assertNull(invoices(export));
        click(export.findViewById(R.id.iv_left));
        assertTrue(export.isFinishing());
    }

    @Test
    public void shareTheAppFromMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PersistData.getUserSession() != null);
        // ll_item5 opens the Me tab, and its ll_share starts a ContainerActivity with the share
        // targets, which is built here from the started intent.
        click(main.findViewById(R.id.ll_item5));
        click(main.findViewById(R.id.ll_share));
        Activity share = Robolectric.buildActivity(ContainerActivity.class, started(ContainerActivity.class)).setup().get();
        click(share.findViewById(R.id.ll_qq));
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastPlatform());
        click(share.findViewById(R.id.iv_return));
        assertTrue(share.isFinishing());
    }
}
