/*
 * Runs the app's start under Robolectric as a demo rather than a check. It starts a StubServer and
 * points the app at it, builds the consent screen with the package's launch intent and prints its
 * texts, then ticks the box and taps Agree. It builds whichever activity that tap started, pumps
 * the main looper for about five seconds, prints that screen's visible texts and draws it into
 * target/start-screen.png. texts() lays a view tree out at 1080×1920, and collectTexts() walks it
 * depth first.
 */
package cn.zaldanor.receipt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaldanor.receipt.view.main.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (see README): runs the stand-in server and the launcher that the manifest names,
 * the consent screen, under Robolectric; prints what it shows, ticks the box and taps Agree, follows
 * it into MainActivity, prints the texts the first screen shows and writes a PNG of it to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the stub.port system property; the default 0 lets the server take
        // any free port.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        // Set before any activity is built, so the app reads this base URL from the first screen
        // on.
        System.setProperty("receipt.server", server.getBaseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            AuthActivity consent = Robolectric.buildActivity(AuthActivity.class, launch).setup().get();
            System.out.println("== The consent screen shows:\n" + texts(consent.getWindow().getDecorView()));
            // The box is ticked first because the agree handler returns without doing anything
            // while it is unchecked.
            consent.binding.cb.setChecked(true);
            consent.binding.tvAgree.performClick();
            // Robolectric records started intents instead of launching them, so the next screen is
            // built by hand from the component class named in this intent.
            Intent next = shadowOf(consent).getNextStartedActivity();
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs for a fixed five seconds rather than until a condition holds. Each pass idles
            // the main looper once, because the condition is already true, and then sleeps 50 ms
            // so replies from other threads can arrive.
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                TestSupport.waitFor(() -> true);
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + texts(root));
            // The bitmap is the same 1080×1920 size that texts() laid the tree out at, so the
            // whole layout fits the drawing.
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
            System.clearProperty("receipt.server");
        }
    }

    /** Lays the screen out as a frame would and returns its visible texts, one a line. */
    private static String texts(View root) {
        // Without an exact measure and layout, views would have no size under Robolectric, and
        // both the text walk and the drawing would see an empty screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are skipped, so blank labels add no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
