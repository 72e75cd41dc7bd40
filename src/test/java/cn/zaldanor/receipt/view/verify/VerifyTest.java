/*
 * Drives the invoice verification screens under Robolectric, with every request going through the
 * app's own request path to the test server. Each test first builds server state through helpers
 * that send API messages directly (login, saveInvoice, topUp, list), and only then builds
 * BatchCheckActivity, VerifyCheckActivity or CheckActivity and clicks through it. Robolectric only
 * records the services a screen starts and does not run them, so runVerifyTasks takes each
 * recorded intent and hands it to VerifyTask itself. Asynchronous results are awaited with waitFor
 * on a condition, and a fixed sleep is used only where the UI ignores a quick second click.
 */
package cn.zaldanor.receipt.view.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.item.DeleteInvoiceMessage;
import com.test.generatedAPI.API.item.GetInvoiceDetailMessage;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.SimpleInvoice;

import lib.receipt.api.model.invoice.InvoiceListResponse;
import lib.receipt.api.model.type.VerifyState;
import lib.receipt.api.model.type.VerifyStatus;

import org.joda.time.DateTime;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Collections;

import app.receipt.core.ui.list.adapter.InvoiceListAdapter;
import cn.zaldanor.receipt.model.InvoiceHelper;
import cn.zaldanor.receipt.view.create.ReceiptFragment;
import cn.zaldanor.receipt.view.gallery.GalleryActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.enums.InvoiceFieldType;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.test.generatedAPI.API.user.GetVerifyCodeMessage;
import com.test.generatedAPI.API.user.LoginMessage;
import com.test.generatedAPI.template.APIDefinition;
import com.zaldanor.commons.server.ServerConnector;
import com.zaldanor.commons.storage.PersistData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.async.VerifyTask;
import cn.zaldanor.receipt.common.util.LoginUtils;

/** Invoice verification: the batch screen, its waiting and verified lists, and checking one invoice. */
public class VerifyTest extends AppTestBase {

    /**
     * Milliseconds in one day (86,400,000). The 24L makes the whole product long, so daysAgo * DAY
     * in saveInvoice is also computed in long.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * With one waiting invoice, checks the two tabs and edit mode. Edit mode shows the ll_all bar
     * and changes the verify button label, and leaving it restores the label and hides the bar.
     */
    @Test
    public void batchCheckTabsAndEditMode() {
        login();
        saveInvoice("1100182130", "12345678", 3);
        BatchCheckActivity activity = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        RecyclerView waiting = activity.waitVerifyFragment.getView().findViewById(R.id.rv);
        // The waiting list fills asynchronously from the server, so the test waits for the row
        // rather than reading the count at once.
        waitFor(() -> waiting.getAdapter().getItemCount() == 1);
        assertTrue(activity.waitVerifyFragment.isVisible() && activity.checkedListFragment.isHidden());

        click(findText(activity, "Select all"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_all).getVisibility());
        assertNotNull(findText(activity, "Verify (1)"));
        SystemClock.sleep(1000); // the button takes no double click
        click(findText(activity, "Deselect all"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_all).getVisibility());
        assertNotNull(findText(activity, "Batch verify"));

        // The second tab swaps which fragment is hidden, and the header's tv_right action is
        // hidden while it shows.
        click(activity.findViewById(R.id.fl2));
        assertTrue(activity.checkedListFragment.isVisible() && activity.waitVerifyFragment.isHidden());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
        click(activity.findViewById(R.id.fl1));
        assertTrue(activity.waitVerifyFragment.isVisible());
    }

    /**
     * Saves 20 valid invoices and one that cannot be found, so that paging, the recharge offer and
     * a mixed batch result can all be checked.
     */
    @Test
    public void waitingListPagesSelectsAndVerifies() {
        login();
        // The numbers 10000000 to 10000019 are distinct, so the server keeps 20 separate invoices.
        for (int i = 0; i < 20; i++) saveInvoice("1100182130", String.valueOf(10000000 + i), 3);
        saveInvoice("110018213", "87654321", 4); // a code of 9 digits: no such invoice
        topUp(1); // 100 points: 10 verifications at 10 each
        BatchCheckActivity activity = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        RecyclerView rv = activity.waitVerifyFragment.getView().findViewById(R.id.rv);
        // The list first shows 20 rows. The 21st only arrives after scrolling to the end, so the
        // list loads in pages.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        // Scrolls far past the end to trigger loading of the next page.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        assertNotNull(findText(activity, "Can be verified: 21"));

        // All 21 at once: the balance covers 10, so the app offers a recharge.
        click(activity.findViewById(R.id.tv_status));
        // Outside edit mode the button tries all 21 invoices. At 10 points each that costs 210
        // against a balance of 100, so a dialog opens instead of a verification.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Recharge"));
        assertEquals("cn.zaldanor.receipt.view.payment.PaymentActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Edit mode selects all; deselect all, then pick the first and the last invoice.
        click(findText(activity, "Select all"));
        click(activity.findViewById(R.id.ll_all));
        assertNotNull(findText(activity, "Verify (0)"));
        // Row 20 is the nine-digit invoice, which was saved last. Of the two picked rows, one is
        // therefore verified and one is not found.
        click(row(rv, 0));
        click(row(rv, 20));
        assertNotNull(findText(activity, "Verify (2)"));
        click(activity.findViewById(R.id.tv_status));
        // Two selected invoices mean two service intents, and each must be handled before the
        // summary dialog appears.
        runVerifyTasks(2);
        TextView summary = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 verified\n1 not found");
        assertNotNull(summary);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Done"));
        // Dismissing the dialog and idling lets the lists refresh. The waiting list drops from 21
        // to 19, the screen switches to the verified tab, and both checked invoices appear there.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(19, rv.getAdapter().getItemCount());
        assertTrue(activity.checkedListFragment.isVisible());
        RecyclerView verified = activity.checkedListFragment.getView().findViewById(R.id.rv);
        waitFor(() -> verified.getAdapter().getItemCount() == 2);
    }

    /**
     * Verifies 21 invoices through the API before the screen opens. This checks the verified
     * list's paging, the opening of a row in the pager, deleting a page, and the save prompt on an
     * edited page.
     */
    @Test
    public void verifiedListPagesAndOpensInvoices() {
        login();
        for (int i = 0; i < 21; i++) saveInvoice("1100182130", String.valueOf(20000000 + i), 3);
        topUp(2); // 500 points
        // list returns up to 50 invoices, so all 21 waiting ones are verified here. The 500 points
        // cover them.
        for (SimpleInvoice invoice : list(VerifyStatus.Wait)) send(InvoiceHelper.getVerifyMessage(invoice, 1));
        BatchCheckActivity activity = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        click(activity.findViewById(R.id.fl2));
        RecyclerView rv = activity.checkedListFragment.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        assertNotNull(findText(activity, "21 invoices verified"));
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 21);

        VerifyCheckActivity.pendingArgs = null; // as when the process was lost
        assertTrue(Robolectric.buildActivity(VerifyCheckActivity.class).setup().get().isFinishing());
        // Clicking a row starts the pager on that row's page, so its current item is 1.
        click(row(rv, 1));
        VerifyCheckActivity pager = Robolectric.buildActivity(VerifyCheckActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager vp = pager.findViewById(R.id.vp);
        assertEquals(1, vp.getCurrentItem());
        // Moves to page 2 and idles so that page's fragment exists before its invoice id is read.
        vp.setCurrentItem(2);
        idle();
        Long deleted = ((ReceiptFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(2)).getInvoiceId();
        // tv_right deletes the current page's invoice. The pager drops from 21 to 20 pages, and
        // the server's finished list ends with 20 invoices, none of them the deleted one.
        click(pager.findViewById(R.id.tv_right));
        assertEquals(20, vp.getAdapter().getCount());
        waitFor(() -> list(VerifyStatus.Finish).size() == 20);
        assertTrue(list(VerifyStatus.Finish).stream().noneMatch(i -> i.getId().equals(deleted)));

        // An edited page: leaving asks whether to save it.
        ReceiptFragment page = (ReceiptFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
        ((TextView) page.getView().findViewById(R.id.ro_money).findViewById(R.id.tv_sub_title)).setText("80.00");
        pager.onBackPressed();
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save"));
        assertTrue(pager.isFinishing());
        // send returns the same message once the reply has filled it, so getInvoice reads the
        // server's copy.
        waitFor(() -> send(new GetInvoiceDetailMessage(page.getInvoiceId())).getInvoice().getAmount() == 80.0);
    }

    /**
     * Verifies an invoice with a nine-digit code once, so the server answers Nonexistent. Then the
     * test opens CheckActivity, corrects the date and code, rechecks, and accepts the new result.
     */
    @Test
    public void checkOneInvoice() {
        login();
        topUp(1);
        saveInvoice("110018213", "12345678", 3);
        SimpleInvoice simple = list(VerifyStatus.Wait).get(0);
        assertEquals(VerifyState.Nonexistent, send(InvoiceHelper.getVerifyMessage(simple, 1)).getVerifyStatus());
        Invoice invoice = send(new GetInvoiceDetailMessage(simple.getId())).getInvoice();
        BatchCheckActivity host = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        // Launches from the fragment with request code 7. The intent the host records is then used
        // to build CheckActivity.
        CheckActivity.launchForResult(host.checkedListFragment, invoice, 7);
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertNotNull(findText(check, "This invoice was verified once before"));
        LinearLayout rows = check.findViewById(R.id.ll);
        assertEquals(4, rows.getChildCount()); // code, number, date, pretax_amount: no check code saved
        assertNotNull(findText(rows.getChildAt(0), "110018213"));
        // Recheck stays disabled until a field is changed.
        assertFalse(check.findViewById(R.id.ll_recheck).isEnabled());

        // The date from its picker, the code typed in: then verify again.
        click(rows.getChildAt(2));
        // Clicking the date row opens a DatePickerDialog. It is set five days back, which differs
        // from the saved three, and confirmed, after which recheck is enabled.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -5);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate expects.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertTrue(check.findViewById(R.id.ll_recheck).isEnabled());
        ((TextView) rows.getChildAt(0).findViewById(R.id.tv_sub_title)).setText("1100182130");
        click(check.findViewById(R.id.ll_recheck));
        waitFor(() -> check.invoice.getVerifyStatus() == VerifyState.Inconsistent);

        click(check.findViewById(R.id.tv_right));
        assertEquals(GalleryActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());

        // The user accepts the result.
        click(check.findViewById(R.id.ll_right));
        waitFor(check::isFinishing);
        assertEquals(16, shadowOf(check).getResultCode());
        Invoice result = (Invoice) shadowOf(check).getResultIntent().getSerializableExtra("__extra_key_invoice");
        assertEquals(VerifyState.InconsistentConfirm, result.getVerifyStatus());
        assertEquals(VerifyState.InconsistentConfirm, list(VerifyStatus.Finish).get(0).getVerifyStatus());
        // Only the day of month is compared, taken from the same Calendar that set the picker.
        assertEquals(day.get(Calendar.DAY_OF_MONTH), new DateTime(result.getDate()).getDayOfMonth());
    }

    /**
     * The invoice is deleted through the API after the screen has opened, so the accept request
     * fails. The screen must show a toast, stay open and close its progress dialog.
     */
    @Test
    public void refusedConfirmationClosesItsProgress() {
        login();
        topUp(1);
        saveInvoice("110018213", "12345678", 3);
        SimpleInvoice simple = list(VerifyStatus.Wait).get(0);
        send(InvoiceHelper.getVerifyMessage(simple, 1));
        BatchCheckActivity host = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        CheckActivity.launchForResult(host.checkedListFragment, send(new GetInvoiceDetailMessage(simple.getId())).getInvoice(), 7);
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        send(new DeleteInvoiceMessage(simple.getId())); // deleted on another device meanwhile
        click(check.findViewById(R.id.ll_right));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(check.isFinishing());
        assertFalse(check.progressDialog.isShowing());
    }

    /**
     * Five prior verifications raise the count to 5. A recheck then hits the count limit, and the
     * activity finishes with code 17, the limit toast, and an Exceeded invoice.
     */
    @Test
    public void recheckOverTheLimitReturnsExceeded() {
        login();
        topUp(1);
        saveInvoice("1100182130", "12345678", 3);
        SimpleInvoice simple = list(VerifyStatus.Wait).get(0);
        // i runs from 0 to 4, which is five verify messages for the same invoice.
        for (int i = 0; i < 5; i++) send(InvoiceHelper.getVerifyMessage(simple, i));
        BatchCheckActivity host = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        CheckActivity.launchForResult(host.checkedListFragment, send(new GetInvoiceDetailMessage(simple.getId())).getInvoice(), 7);
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertNotNull(findText(check, "This invoice was verified 5 times before"));
        ((TextView) ((LinearLayout) check.findViewById(R.id.ll)).getChildAt(1).findViewById(R.id.tv_sub_title)).setText("12345678");
        assertTrue(check.findViewById(R.id.ll_recheck).isEnabled());
        click(check.findViewById(R.id.ll_recheck));
        waitFor(check::isFinishing);
        assertEquals(check.getString(R.string.error_verify_count_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(17, shadowOf(check).getResultCode());
        assertEquals(VerifyState.Exceeded, ((Invoice) shadowOf(check).getResultIntent()
                .getSerializableExtra("__extra_key_invoice")).getVerifyStatus());
    }

    /**
     * Covers three refusals: a screen with no login asks to log in, a login with no balance gets a
     * toast, and a balance spent before the queued task runs ends with 0 verified.
     */
    @Test
    public void visitorEmptyAndSpentBalancesAreRefused() {
        BatchCheckActivity activity = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_status));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log in now"));
        assertEquals("cn.zaldanor.receipt.view.account.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        for (int i = 0; i < 3; i++) saveInvoice("1100182130", String.valueOf(30000000 + i), 3);
        BatchCheckActivity batch = Robolectric.buildActivity(BatchCheckActivity.class).setup().get();
        RecyclerView rv = batch.waitVerifyFragment.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        click(batch.findViewById(R.id.tv_status));
        waitFor(() -> "Balance not enough".equals(ShadowToast.getTextOfLatestToast()));

        // The balance covers the one selected, but is spent elsewhere before its turn comes.
        topUp(1);
        click(findText(batch, "Select all"));
        click(batch.findViewById(R.id.ll_all));
        click(row(rv, 0));
        click(batch.findViewById(R.id.tv_status));
        // Waits until the service intent is queued but does not run it yet, so the balance can be
        // drained first.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // subList(1, 3) takes the second and third waiting invoices. Five verifications each makes
        // 10, which at 10 points each spends the whole 100.
        for (SimpleInvoice other : list(VerifyStatus.Wait).subList(1, 3)) {
            for (int i = 0; i < 5; i++) send(InvoiceHelper.getVerifyMessage(other, i));
        }
        runVerifyTasks(1);
        assertEquals("Not enough credit", ShadowToast.getTextOfLatestToast());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "0 verified"));
    }

    /**
     * Scrolls and idles so the holder is laid out and bound. findViewHolderForAdapterPosition
     * returns null for a position that is not laid out, and itemView would then throw.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the verification service for each request the screen makes, as the system would. */
    private void runVerifyTasks(int count) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < count; i++) {
            waitFor(() -> shadowOf(app).peekNextStartedService() != null);
            Intent intent = shadowOf(app).getNextStartedService();
            Robolectric.buildIntentService(VerifyTask.class, intent).handleIntent();
        }
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Verification complete") != null);
    }

    /**
     * A SimpleInvoice built from JSON with required_fields listing only code and with no details:
     * neither canVerify nor the adapter's valid flag accepts it.
     */
    @Test
    public void anInvoiceWithoutDetailsIsNotVerifiable() throws Exception {
        // Converted to seconds for the JSON's date and created_at fields.
        long fiveDaysAgo = (System.currentTimeMillis() - 5 * DAY) / 1000;
        JSONObject category = new JSONObject().put("id", 1).put("name", "Meals").put("icon", "").put("icon_press", "");
        SimpleInvoice bare = new SimpleInvoice(new JSONObject().put("id", 1).put("user_id", 1).put("amount", 100.0)
                .put("date", fiveDaysAgo).put("type", 0).put("consume_type", category).put("detail_id", 1)
                .put("created_at", fiveDaysAgo).put("required_fields", "[\"code\"]"));
        assertFalse(InvoiceHelper.canVerify(new Invoice(bare)));
        assertFalse(InvoiceListAdapter.InvoiceItem.wrap(Collections.singletonList(bare), true).get(0).valid);
    }

    /**
     * First 50 invoices of the given status, sorted by creation date. send fills the response
     * object that is read here.
     */
    private static List<SimpleInvoice> list(VerifyStatus status) {
        return send(new InvoiceListResponse(status, SortField.CreateDate, 0L, 50L)).getData().getSimpleInvoices();
    }

    /**
     * Asks for a verify code, reads it back from the test server, logs in with this device's id,
     * and saves the session so later requests and screens run as that user.
     */
    private void login() {
        String phone = "13800000001";
        send(new GetVerifyCodeMessage(phone));
        LoginMessage login = send(new LoginMessage(phone, server.getLastVerifyCode(phone),
                PersistData.getDeviceId(), DeviceType.ANDROID));
        LoginUtils.saveLogin(login.getUser(), login.getUserSession(), false);
    }

    /** Saves an invoice of 100.00 (pre-tax 90.00) dated some days ago, as the app's save does. */
    private static void saveInvoice(String code, String number, int daysAgo) {
        List<InvoiceFieldFormat> details = new ArrayList<>();
        details.add(field("code", code));
        details.add(field("number", number));
        details.add(field("pretax_amount", "90.00"));
        send(new UpdateInvoiceInfoMessage(null, 100.0, new Date(System.currentTimeMillis() - daysAgo * DAY),
                0L, null, "10900", 0, details, null));
    }

    /** Sends a message of the app's own through its request path and waits for the reply. */
    private static <T extends APIDefinition> T send(T message) {
        AtomicReference<Object> reply = new AtomicReference<>();
        ServerConnector.request(message).subscribe(reply::set, reply::set);
        waitFor(() -> reply.get() != null);
        if (reply.get() instanceof Throwable) throw new AssertionError((Throwable) reply.get());
        return message;
    }

    private static InvoiceFieldFormat field(String name, String value) {
        InvoiceFieldFormat f = new InvoiceFieldFormat();
        f.setName(name);
        f.setAliasName(name);
        f.setType(InvoiceFieldType.String);
        f.setValue(value);
        return f;
    }

    /** Buys a charge type and pays it as Alipay's server would notify it. */
    private void topUp(int chargeType) {
        String session = "user_id=" + PersistData.getUserSession().getUserId()
                + "&access_token=" + PersistData.getUserSession().getAccessToken();
        String order = post("v2/payment/create_pay_order", "charge_type_id=" + chargeType + "&payment_method=1&" + session);
        post("v2/payment/alipay_notify", order.replaceAll("(?s).*\"response\":\"([^\"]*)\".*", "$1")
                .replace("\\u0026", "&").replace("%20", " ") + "&trade_status=TRADE_SUCCESS");
    }

    /**
     * setDoOutput makes this a POST with a UTF-8 form body. The \A delimiter reads the whole reply
     * at once, and any reply without "result":1 fails with the body as the message. Any exception,
     * including an empty body that makes Scanner.next throw, becomes an AssertionError.
     */
    private String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(body, body.contains("\"result\":1"));
            return body;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
