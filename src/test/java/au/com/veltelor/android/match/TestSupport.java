package au.com.veltelor.android.match;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part that Robolectric leaves out: work posted from the app's own threads runs
 * when the main looper is idled, and animations advance with its clock.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until HomeActivity's bootstrap thread has ended and the loading logo is gone. */
    public static void waitForMenu(Activity home) {
        waitUntil(() -> home.findViewById(R.id.menu_loading_container).getVisibility() == View.GONE);
    }
}
