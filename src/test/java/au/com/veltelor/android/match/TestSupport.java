package au.com.veltelor.android.match;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import au.com.veltelor.android.match.db.MatcherSqlHelper;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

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

    /**
     * The app keeps its database helper in a static field for the whole process; each test starts
     * a new process's worth of app state, so the helper is dropped too.
     */
    public static void newProcess() {
        MatcherSqlHelper.instance = null;
    }

    /** Starts the menu as the launcher hands over to it and waits for its start-up to end. */
    public static HomeActivity startMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForMenu(home);
        return home;
    }

    /** Waits until HomeActivity's bootstrap thread has ended and the loading logo is gone. */
    public static void waitForMenu(Activity home) {
        waitUntil(() -> home.findViewById(R.id.menu_loading_container).getVisibility() == View.GONE);
    }
}
