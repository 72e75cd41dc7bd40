/*
 * Covers launch up to the main screen: the launcher intent reaching the consent screen, the splash
 * screen the main screen starts and its timed close, and the visitor login and the account tab. It
 * also covers the dialogs the version check shows for an update, a forced update and maintenance.
 * Screens are built under Robolectric and read either by laying out the decor view and searching
 * it or by taking the latest dialog.
 */
package cn.zaldanor.receipt.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.util.PrefUtils;

import com.zaldanor.commons.storage.PersistData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: consent, splash, visitor login, the bill tab's project list and the "me" tab. */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentThenLaterLaunchesGoStraightOn() {
        AuthActivity consent = Robolectric.buildActivity(AuthActivity.class, launcher()).setup().get();
        assertTrue(shown(consent, "Agree"));
        consent.binding.cb.setChecked(true);
        click(consent.binding.tvAgree);
        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Opening the main screen starts the splash screen first.
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefUtils.isPolicyAgreed());

        AuthActivity again = Robolectric.buildActivity(AuthActivity.class, launcher()).setup().get();
        assertNull(again.binding); // straight on, the consent is not shown again
        Intent straight = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), straight.getComponent().getClassName());
        // On a later launch the first-open extra is absent, unlike on the agree path.
        assertNull(straight.getStringExtra("__is_first_open_app"));
        assertTrue(again.isFinishing());
    }

    /** The launch intent of the manifest's launcher, as the home screen starts the app. */
    private static Intent launcher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This check confirms that the manifest makes the consent screen the launcher entry.
        assertEquals(AuthActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    @Test
    public void startShowsSplashThenProjectsAndAccountPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertFalse(splashActivity.isFinishing());
        // Advancing the main looper by one second is enough for the splash screen to finish
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splashActivity.isFinishing());

        // The server's default project can be listed only with the session of the visitor login.
        waitFor(() -> shown(main, "DefaultDefault project"));
        // The visitor login leaves a stored session and the visitor flag set.
        assertNotNull(PersistData.getUserSession());
        assertTrue(PersistData.getBoolean("__is_visitor", false));

        // The ll_item5 tab shows the not-logged-in text and hides the project list.
        click(main.findViewById(R.id.ll_item5));
        assertTrue(shown(main, main.getString(R.string.text_not_login)));
        assertFalse(shown(main, "DefaultDefault project"));
    }

    @Test
    public void versionCheckAtStart() {
        // Before any latest version is set on the server, the launch shows no dialog.
        assertNull(versionDialog());
        server.setLatestVersion("1.3.0", false);
        Dialog update = versionDialog();
        assertTrue(message(update).contains("1.3.0"));
        // An optional update can be dismissed; the forced update and maintenance dialogs cannot.
        assertTrue(shadowOf(update).isCancelable());
        server.setLatestVersion("1.4.0", true);
        Dialog forced = versionDialog();
        assertTrue(message(forced).contains("1.4.0"));
        assertFalse(shadowOf(forced).isCancelable());
        server.setMaintenance(true);
        Dialog maintenance = versionDialog();
        assertEquals(maintenance.getContext().getString(R.string.error_system_maintenance), message(maintenance));
        assertFalse(shadowOf(maintenance).isCancelable());
    }

    /** Starts the app as on a new launch and returns the dialog shown once the version check is answered. */
    private static Dialog versionDialog() {
        ReceiptApp.analyticsEnabled = false;
        // Resetting forgets earlier dialogs, so getLatestDialog returns only one from this launch,
        // or null if none was shown.
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the view model holds a version-check result, whether or not a dialog
        // followed.
        waitFor(() -> main.accountViewModel.getCheckClientVersionResult().getValue() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Lays the screen out as a frame would, then looks for the text. */
    public static boolean shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Measuring exactly 1080 by 1920 and laying out at that size gives the views the sizes a
        // drawn frame would before the text search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return findText(root, text) != null;
    }
}
