/*
 * Robolectric tests drive the app's shared dialogs and its web page, each on a fully set-up
 * AuthActivity host. A test shows a dialog or follows a link, then idles so the fragment attaches
 * and its views exist. It clicks bindings or found views and records listener callbacks in a list,
 * whose toString is compared with the expected order. The web test also checks the URL the WebView
 * loaded against the test server's base URL, and what the share and copy menu actions received.
 */
package cn.zaldanor.receipt.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.PopupMenu;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.view.common.dialog.PermissionTipsDialog;
import cn.zaldanor.receipt.view.common.dialog.PrivacyUpdatedDialog;
import cn.zaldanor.receipt.view.common.dialog.ReceiptDatePickerDialog;
import cn.zaldanor.receipt.view.main.AuthActivity;

import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

public class DialogsAndWebTest extends AppTestBase {

    @Test
    public void privacyUpdatedAndPermissionTipsDialogs() {
        FragmentActivity host = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Callbacks append their names in the order they fire, so comparing the list's toString
        // checks both which callbacks ran and their sequence.
        List<String> calls = new ArrayList<>();
        PrivacyUpdatedDialog updated = PrivacyUpdatedDialog.newInstance(new PrivacyUpdatedDialog.PrivacyUpdateListener() {
            public void onAgree() { calls.add("agree"); }
            public void onDisagree() { calls.add("disagree"); }
            public void onDismiss() { calls.add("dismiss"); }
        });
        updated.show(host.getSupportFragmentManager(), "privacy");
        // Idling lets the show transaction commit; before that the dialog's binding is not yet
        // inflated and reading tvDetail would fail.
        idle();
        assertTrue(updated.binding.tvDetail.getText().toString().contains("《隐私政策》"));
        click(updated.binding.tvDisagree);
        // A single disagree tap is expected to fire onDisagree and then onDismiss, in that order,
        // with no agree.
        assertEquals("[disagree, dismiss]", calls.toString());

        calls.clear();
        // CAMERA is not granted yet, so the callback does not run at once. A tips dialog is shown
        // under the tag "permission_tips", and the callback runs only after its agree button is
        // tapped.
        PermissionTipsDialog.showIfPermissionMissing(host, Manifest.permission.CAMERA, "The camera photographs receipts.", () -> calls.add("asked"));
        idle();
        PermissionTipsDialog tips = (PermissionTipsDialog) host.getSupportFragmentManager().findFragmentByTag("permission_tips");
        assertEquals("The camera photographs receipts.", tips.binding.tvDetail.getText().toString());
        click(tips.binding.tvAgree);
        assertEquals("[asked]", calls.toString());
        // After CAMERA is granted, the second call runs its callback straight away, without idling
        // or tapping a dialog, so the list grows from one entry to two.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionTipsDialog.showIfPermissionMissing(host, Manifest.permission.CAMERA, "", () -> calls.add("granted"));
        assertEquals("[asked, granted]", calls.toString());
    }

    @Test
    public void permissionPageWithTitleShareAndCopyLink() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Taps the protocol text's link titled with permissionTitle and returns the page that
        // opened.
        Activity page = cn.zaldanor.receipt.view.account.PrivacyTest.followLink(auth, auth.binding.tvProtocol, auth.permissionTitle);
        String url = server.getBaseUrl() + "clientH5/permission_desc.html";
        assertTrue(findText(page, auth.permissionTitle) != null);
        // The WebView is the first child of the page's container view.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.container)).getChildAt(0));
        assertEquals(url, web.getLastLoadedUrl());

        click(page.findViewById(R.id.iv_setting));
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction runs the item's handler as if the user had picked it from the
        // popup.
        more.getMenu().performIdentifierAction(R.id.action_share, 0);
        assertEquals(url, ShareAction.getLastText());
        more.getMenu().performIdentifierAction(R.id.action_copy, 0);
        // The copy action is expected to put the same loaded URL on the clipboard.
        assertEquals(url, ((android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());

        click(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void datePickerWithItsExtraButton() {
        Activity host = Robolectric.buildActivity(AuthActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ReceiptDatePickerDialog picker = ReceiptDatePickerDialog.newInstance(
                (view, y, m, d) -> calls.add(y + "-" + m + "-" + d), 2020, 0, 15);
        picker.setListener(dialog -> calls.add("today"));
        // The picker is a platform fragment, so it is shown through getFragmentManager rather than
        // the support manager.
        picker.show(host.getFragmentManager(), "date");
        idle();
        Button today = (Button) findText(picker.getView(), host.getString(R.string.back_to_today));
        click(today);
        click(picker.getView().findViewById(R.id.mdtp_ok));
        // "today" comes first because the extra button's listener fires on its tap. The OK button
        // then delivers the date the dialog was opened with.
        assertEquals("[today, 2020-0-15]", calls.toString());
    }
}
