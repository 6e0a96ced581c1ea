/*
 * Checks when the menu shows interstitial ads and where game screens put the banner, depending on
 * the install time kept in the settings preferences. Each test drops the cached database helper
 * and bootstraps again, which writes a fresh install time. installedThreeDaysAgo then moves that
 * time back past the two-day period. Interstitials are counted from "Ads" log messages on each
 * menu open, and banners are checked by which container each game screen makes visible.
 */
package au.com.veltelor.android.match.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.game.GameModeType;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.ui.game.GameActivity;
import au.com.veltelor.android.match.ui.game.MissingLetterGameActivity;
import au.com.veltelor.android.match.ui.menu.HomeActivity;
import au.com.veltelor.android.match.ui.rating.DoYouLikeDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Three days in milliseconds, 259,200,000. That is enough to put the install one day past the
     * two-day period the tests name.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.newProcess();
        // The database is created at the first start, which marks the install time.
        TestSupport.bootstrap(context);
    }

    /**
     * Overwrites the install time the bootstrap wrote, so the app now sees an install three days
     * old. commit writes at once, so the next menu open reads the new value.
     */
    private void installedThreeDaysAgo() {
        context.getSharedPreferences("au.com.veltelor.android.match.ratings.SettingsRegistry", Context.MODE_PRIVATE)
                .edit().putLong("INSTALLED_TIME", System.currentTimeMillis() - THREE_DAYS).commit();
    }

    /** The opens, counted from one, on which an interstitial was shown. */
    private List<Integer> opensShowingInterstitials(int opens) {
        List<Integer> shown = new ArrayList<>();
        // One menu activity is built once. Open 1 is its setup, and each later open is a pause and
        // resume of the same activity.
        ActivityController<HomeActivity> menu = Robolectric.buildActivity(HomeActivity.class).setup();
        for (int open = 1; open <= opens; open++) {
            if (open > 1) {
                menu.pause().resume();
            }
            // The log is cleared before each open, so a message is counted only for the open that
            // logged it.
            ShadowLog.clear();
            // The log is read only after the menu's loading container is gone, so everything
            // logged during this open's start-up is in it.
            TestSupport.waitForMenu(menu.get());
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
                if (item.msg.startsWith("Interstitial shown")) {
                    shown.add(open);
                }
            }
        }
        return shown;
    }

    @Test
    public void noInterstitialInTheFirstTwoDays() {
        // Without backdating, the install time is the bootstrap time, so all six opens fall inside
        // the first two days.
        assertTrue(opensShowingInterstitials(6).isEmpty());
    }

    @Test
    public void interstitialOnEveryThirdOpenAfterTwoDaysUnlessTheRatingPromptShows() {
        installedThreeDaysAgo();
        // Every third open of twelve would be 3, 6, 9 and 12. Open 12 is missing because the
        // rating prompt takes that open, which the next line confirms through the latest dialog.
        assertEquals(List.of(3, 6, 9), opensShowingInterstitials(12));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DoYouLikeDialog);
    }

    @Test
    public void bannerTakesTheTopSlotInTheFirstTwoDaysAndTheBottomSlotAfter() {
        // Before backdating, the banner must sit in the top container and the bottom container
        // must be gone. Afterwards the two swap.
        assertBannerInEachGame(R.id.global_admob_top_container, R.id.global_admob_top, R.id.global_admob_container);
        installedThreeDaysAgo();
        assertBannerInEachGame(R.id.global_admob_container, R.id.global_admob, R.id.global_admob_top_container);
    }

    private void assertBannerInEachGame(int shownSlot, int banner, int hiddenSlot) {
        // Both game screens are checked, each after a new EASY session, since a game screen is
        // built only after GameSession has been initialised.
        for (Class<? extends Activity> screen : List.of(GameActivity.class, MissingLetterGameActivity.class)) {
            GameSession.initialize(GameModeType.EASY, context);
            Activity game = Robolectric.buildActivity(screen).setup().get();
            assertEquals(View.VISIBLE, game.findViewById(shownSlot).getVisibility());
            assertEquals(View.GONE, game.findViewById(hiddenSlot).getVisibility());
            ViewGroup slot = game.findViewById(banner);
            // The banner container must hold exactly one child, and that child must be an AdView.
            assertEquals(1, slot.getChildCount());
            assertTrue(slot.getChildAt(0) instanceof AdView);
        }
    }
}
