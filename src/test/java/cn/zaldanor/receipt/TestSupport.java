/*
 * Polls a condition from the test thread, idling Robolectric's main looper between checks so
 * posted callbacks run while replies arrive on other threads. It fails with an AssertionError
 * after 15 seconds.
 */
package cn.zaldanor.receipt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while replies arrive on other threads. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the work that satisfied the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
