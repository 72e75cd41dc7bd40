/*
 * Drives the consent screen under Robolectric. It first checks the clickable links in the two
 * notice texts. It then presses agree and disagree, each time reading which activity the screen
 * started and which agreement flags `PrefUtils` now reports. Agreeing only goes on once the
 * checkbox is ticked.
 */
package cn.zaldanor.receipt.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.common.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import receipt.app.core.ui.main.NoticePrivacyPolicySpan;
import receipt.app.core.ui.main.NoticeUserAgreementSpan;
import receipt.app.core.ui.main.PermissionDescriptionSpan;

public class ConsentTest extends AppTestBase {

    @Test
    public void agreeingNeedsTheBoxAndOpensTheAppAsFirstOpen() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Spanned notice = (Spanned) auth.binding.tvProtocol.getText();
        // The indexes below assume the spans come back as user agreement, privacy policy, then
        // permission description.
        ClickableSpan[] links = notice.getSpans(0, notice.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        assertTrue(links[0] instanceof NoticeUserAgreementSpan);
        assertEquals("《隐私政策》", notice.subSequence(notice.getSpanStart(links[1]), notice.getSpanEnd(links[1])).toString());
        assertTrue(links[1] instanceof NoticePrivacyPolicySpan && links[2] instanceof PermissionDescriptionSpan);
        Spanned consent = (Spanned) auth.binding.tvCbtext.getText();
        assertEquals(2, consent.getSpans(0, consent.length(), ClickableSpan.class).length);

        click(auth.binding.tvAgree); // the box is not ticked yet
        // The screen still not finishing shows that the unticked click was ignored.
        assertFalse(auth.isFinishing());
        auth.binding.cb.setChecked(true);
        click(auth.binding.tvAgree);
        Intent main = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The first-open flag travels as the string "true", so it is read with getStringExtra
        // rather than as a boolean extra.
        assertEquals("true", main.getStringExtra("__is_first_open_app"));
        assertTrue(auth.isFinishing() && PrefUtils.isPolicyAgreed() && PrefUtils.isAuthHandled());
    }

    @Test
    public void disagreeingStillEntersButLeavesThePolicyUnagreed() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        click(auth.binding.tvNoagree);
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // Refusing still reaches the main screen; only the policy flag differs, while the handled
        // flag is set in both cases.
        assertFalse(PrefUtils.isPolicyAgreed());
        assertTrue(PrefUtils.isAuthHandled());
    }
}
