/*
 * Tests the privacy policy and account-removal pages. It covers following link spans out of a
 * screen's text, the page each web view loads from the server, agree and disagree state, and back
 * handling through web history. It also covers removing an account and coming back as a new
 * visitor. followLink and hosted take a test from a screen's clickable text to the
 * ContainerActivity it starts and the fragment inside. fetch reads a page's raw text, so a test
 * can check that the loaded URL serves the expected content.
 */
package cn.zaldanor.receipt.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.receipt.core.state.AppState;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.databinding.FragmentPrivacyPolicyBinding;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.main.AuthActivity;
import cn.zaldanor.receipt.view.main.DataManageActivity;
import cn.zaldanor.receipt.view.main.MainActivity;

import com.zaldanor.commons.storage.PersistData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class PrivacyTest extends AppTestBase {

    /** Taps the link span of a text view that covers the given title, and opens what it starts. */
    public static Activity followLink(Activity from, TextView tv, String title) {
        // The text must be Spanned; any other text makes this cast fail.
        Spanned text = (Spanned) tv.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // A span is clicked only when the text it covers equals the title; every such span is
            // clicked.
            if (title.equals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                span.onClick(tv);
            }
        }
        // Opens whatever the click started as a ContainerActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
    }

    static Fragment hosted(Activity container) {
        // The page's fragment is the one in fragment_container of the container's support fragment
        // manager.
        return ((ContainerActivity) container).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // With "\\A" as delimiter, next returns the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void privacyPolicyPageFromConsentAgreeWithdrawAndBackThroughItsPages() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Follows the titled link in the auth screen's consent text.
        Activity page = followLink(auth, auth.binding.tvProtocol, "《隐私政策》");
        PrivacyPolicyFragment fragment = (PrivacyPolicyFragment) hosted(page);
        FragmentPrivacyPolicyBinding b = DataBindingUtil.findBinding(fragment.getView());
        ShadowWebView web = shadowOf(b.wv);
        // The page URL is the server's base URL plus a fixed path.
        assertEquals(server.getBaseUrl() + "clientH5/data_policy.html", web.getLastLoadedUrl());
        assertTrue(fetch(web.getLastLoadedUrl()).contains("Privacy policy"));

        // tvTips shows until agreement; agree hides it and sets the preference, and disagree
        // undoes both.
        assertEquals(View.VISIBLE, b.tvTips.getVisibility());
        click(b.tvAgree);
        assertEquals(View.GONE, b.tvTips.getVisibility());
        assertTrue(PrefUtils.isPolicyAgreed());
        click(b.tvDisagree);
        assertFalse(PrefUtils.isPolicyAgreed());
        assertEquals(View.VISIBLE, b.tvTips.getVisibility());
        click(b.tvAgree);

        String link = server.getBaseUrl() + "clientH5/terms_service_page.html";
        // The web view client loads links in the same view and reports them as handled.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(b.wv, link));
        assertEquals(link, web.getLastLoadedUrl());
        // Two history entries give back something to step back to before leaving.
        web.pushEntryToHistory(server.getBaseUrl() + "clientH5/data_policy.html"); // as the engine records loads
        web.pushEntryToHistory(link);
        // The first back steps back in the web history, so the page stays open; the second finds
        // no history and finishes.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertFalse(b.wv.canGoBack());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Leaving after agreeing leaves the app-wide privacyAgreed state true.
        assertTrue(AppState.privacyAgreed.getValue());

        // The remove-user control starts DataManageActivity.
        click(b.removeUser);
        assertEquals(DataManageActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingTheAccountClearsItOnTheServerAndComesBackAsANewVisitor() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting MainActivity logs in a visitor; its id is kept to compare with the visitor made
        // after removal.
        waitFor(() -> PersistData.getUserSession() != null);
        long visitor = PersistData.getUser().getId();
        DataManageActivity manage = Robolectric.buildActivity(DataManageActivity.class).setup().get();
        // Confirm stays disabled until the check box is ticked.
        assertFalse(manage.binding.btConfirm.isEnabled());

        Activity policy = followLink(manage, manage.binding.tvAgreement, "《用户注销协议》");
        UserClearPolicyFragment clear = (UserClearPolicyFragment) hosted(policy);
        FragmentPrivacyPolicyBinding b = DataBindingUtil.findBinding(clear.getView());
        assertEquals(server.getBaseUrl() + "clientH5/user_clear_policy.html", shadowOf(b.wv).getLastLoadedUrl());
        assertTrue(fetch(shadowOf(b.wv).getLastLoadedUrl()).contains("Account clearing policy"));
        policy.onBackPressed(); // not agreed: the page stays
        assertFalse(policy.isFinishing());
        // After agreeing, back closes the policy page.
        click(b.tvAgree);
        policy.onBackPressed();
        assertTrue(policy.isFinishing());

        click(manage.binding.ivCheck);
        assertTrue(manage.binding.btConfirm.isEnabled());
        click(manage.binding.btConfirm);
        // The cancelled view shows at once, and the session is cleared after the server removes
        // the account.
        assertEquals(View.VISIBLE, manage.binding.llCancelled.getVisibility());
        waitFor(() -> PersistData.getUserSession() == null);

        manage.onBackPressed();
        // Back from the management screen starts MainActivity, which logs in a visitor with a new
        // id.
        Intent home = shadowOf(manage).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, home).setup();
        waitFor(() -> PersistData.getUserSession() != null);
        assertNotEquals(visitor, (long) PersistData.getUser().getId());
    }

    @Test
    public void aRefusedRemovalOnlyTellsWhyAndKeepsTheCancelledView() {
        DataManageActivity manage = Robolectric.buildActivity(DataManageActivity.class).setup().get();
        click(manage.binding.ivCheck);
        click(manage.binding.btConfirm); // no session: the server refuses
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refusal still leaves the cancelled view shown and the main view hidden; only the toast
        // says why.
        assertEquals(View.VISIBLE, manage.binding.llCancelled.getVisibility());
        assertEquals(View.GONE, manage.binding.llMain.getVisibility());
    }
}
