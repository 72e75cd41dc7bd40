package cn.zaldanor.receipt.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.model.data.Status;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.main.MainActivity;

import com.alipay.sdk.app.PayTask;
import com.zaldanor.commons.storage.PersistData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import lib.receipt.api.model.entity.PayOrder;

/** Top-up with the Alipay stand-in, the result page and the balance detail, against the stand-in server. */
public class PaymentTest extends AppTestBase {

    @After
    public void resetPayTask() {
        PayTask.setResultForTest(null);
    }

    @Test
    public void topUpUnpaidThenPaid() {
        PaymentActivity activity = openPayment();
        assertEquals(3, activity.adapter.getItemCount());
        assertTrue(findText(activity, "500 verifications") != null && findText(activity, "Price: 45") != null);
        assertEquals("Balance: 0", text(activity, R.id.tv_balance));
        assertEquals("Recharge 100points", text(activity, R.id.tv_confirm_pay));

        // Not agreed yet: the agreement dialog with its two links, and no order.
        pay(activity);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_content);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        assertTrue(started(ContainerActivity.class).getStringExtra("__container_extra_fragment").endsWith("TermServiceFragment"));
        links[1].onClick(text);
        assertEquals(server.getBaseUrl() + "clientH5/data_policy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(activity.viewModel.getPayData().getValue());

        // Unpaid: the stand-in answers cancelled, the balance stays.
        PersistData.putBoolean("__policy_agreed", true);
        pay(activity);
        waitFor(() -> "Payment cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Balance: 0", text(activity, R.id.tv_balance));

        // Paid: the second charge type; Alipay's server notifies before the app queries the order.
        PayTask.setResultForTest("9000");
        click(((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(1));
        assertEquals("Recharge 500points", text(activity, R.id.tv_confirm_pay));
        notifyPaid(activity);
        waitFor(() -> "Balance: 500".equals(text(activity, R.id.tv_balance)));
        Intent result = started(ContainerActivity.class);

        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, result).setup().get();
        waitFor(() -> findText(page, "500") != null);
        click(page.findViewById(R.id.iv_auto_verify));
        click(findText(page, "Done"));
        assertTrue(PersistData.getBoolean("__auto_verify", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void paidAnswerWithoutNotificationLeavesOrderUnpaid() {
        PaymentActivity activity = openPayment();
        PersistData.putBoolean("__policy_agreed", true);
        PayTask.setResultForTest("9000");
        pay(activity);
        waitFor(() -> "Payment status unknown".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, activity.retryCount);
        assertEquals("Balance: 0", text(activity, R.id.tv_balance));
        assertNull(started(ContainerActivity.class));
    }

    @Test
    public void balanceDetailPagesTheAccountLog() throws Exception {
        PaymentActivity activity = openPayment();
        for (int i = 0; i < 21; i++) {
            String order = post("v2/payment/create_pay_order", "charge_type_id=1&payment_method=1&" + session());
            String orderId = order.replaceAll("(?s).*\"order_id\":(\\d+).*", "$1");
            post("v2/payment/alipay_notify", "out_trade_no=" + orderId + "&total_amount=10.00&trade_status=TRADE_SUCCESS");
        }
        RecyclerView rv = openBalanceDetail(activity);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        assertTrue(findText(rv, "Top-up of 100 points") != null);
        assertTrue(findText(rv, "2100") != null);

        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        rv.scrollBy(0, 100000);
        waitFor(() -> "no more entries".equals(((BalanceDetailFragment) fragmentOf(rv)).viewModel.getAccountLogData().getValue().message));
        assertEquals(21, rv.getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAccountLogShowsNoEntriesAndAsksNoMore() {
        RecyclerView rv = openBalanceDetail(openPayment());
        BalanceDetailFragment fragment = (BalanceDetailFragment) fragmentOf(rv);
        waitFor(() -> fragment.viewModel.getAccountLogData().getValue().status == Status.SUCCESS);
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(Status.SUCCESS, fragment.viewModel.getAccountLogData().getValue().status);
    }

    /** MainActivity signs in as a visitor; then the payment screen is started from it. */
    private PaymentActivity openPayment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PersistData.getUserSession() != null);
        PaymentActivity.start(main);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, started(PaymentActivity.class)).setup().get();
        waitFor(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    private RecyclerView openBalanceDetail(PaymentActivity activity) {
        click(findText(activity, "Details"));
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, started(ContainerActivity.class)).setup().get();
        return page.findViewById(R.id.rv);
    }

    /** The pay button takes one click a second. */
    private static void pay(PaymentActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity.findViewById(R.id.tv_confirm_pay));
    }

    /** The next activity started of the class, or null; others started before it are passed over. */
    private static Intent started(Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(cls.getName()));
        return intent;
    }

    private static String text(PaymentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object fragmentOf(RecyclerView rv) {
        return ((ContainerActivity) rv.getContext()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Pays, runs the main looper until the new pay order is created, then notifies the payment before the app can query it. */
    private void notifyPaid(PaymentActivity activity) {
        Object before = activity.viewModel.getPayData().getValue();
        pay(activity);
        long end = System.currentTimeMillis() + 15000;
        while (activity.viewModel.getPayData().getValue() == before) {
            assertTrue(System.currentTimeMillis() < end);
            idle();
        }
        PayOrder order = activity.viewModel.getPayData().getValue().data.getPayOrder();
        post("v2/payment/alipay_notify", order.getAlipayOrder().getResponse() + "&trade_status=TRADE_SUCCESS");
    }

    private static String session() {
        return "user_id=" + PersistData.getUserSession().getUserId() + "&access_token=" + PersistData.getUserSession().getAccessToken();
    }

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
