/*
 * Tests the rating prompts that HomeActivity shows. setUp builds one menu and waits for its
 * start-up, and openUntil pauses and resumes that same menu, so each cycle counts as another open
 * within a test. Dialogs are found as ShadowDialog's latest dialog and driven through their
 * buttons. RatingRegistry.hasRated shows whether the user counts as having rated.
 */
package au.com.veltelor.android.match.ui.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.ratings.RatingRegistry;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogsTest {

    /**
     * The store details page that the rate buttons must open.
     */
    private static final String STORE_PAGE = "market://details?id=au.com.veltelor.android.match";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The menu built in setUp, reused by openUntil for every further open.
     */
    private ActivityController<HomeActivity> menu;

    @Before
    public void setUp() {
        TestSupport.newProcess();
        menu = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitForMenu(menu.get());
    }

    /** Leaves the menu and comes back until it has been opened this many times in all. */
    private Dialog openUntil(int opens) {
        // Counting starts at 2 because the build in setUp was the first open; each pass pauses and
        // resumes the menu and waits for its start-up. Only a dialog that is still showing is
        // returned, so a dismissed earlier dialog reads as null.
        for (int open = 2; open <= opens; open++) {
            menu.pause().resume();
            TestSupport.waitForMenu(menu.get());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void everyFourthOpenAsksUntilRatedAndYesLeadsToTheStore() {
        // The early opens show no prompt; the next call must bring up the DoYouLikeDialog.
        assertNull(openUntil(3));
        Dialog doYouLike = openUntil(4);
        assertTrue(doYouLike instanceof DoYouLikeDialog);

        // Yes replaces the question with RateMeDialog. Later dismisses it without marking the user
        // as rated and without starting anything.
        doYouLike.findViewById(R.id.dialog_rate_me_yes_button).performClick();
        Dialog rateMe = ShadowDialog.getLatestDialog();
        assertTrue(rateMe instanceof RateMeDialog);
        assertFalse(doYouLike.isShowing());
        rateMe.findViewById(R.id.dialog_rate_me_later_button).performClick();
        assertFalse(rateMe.isShowing());
        assertFalse(new RatingRegistry(context).hasRated());
        assertNull(shadowOf(menu.get()).getNextStartedActivity());

        // Because Later left the user unrated, further opens ask again. Rating then marks the user
        // as rated and opens the store page.
        Dialog again = openUntil(8);
        assertTrue(again instanceof DoYouLikeDialog);
        again.findViewById(R.id.dialog_rate_me_yes_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rate_me_rate_button).performClick();
        assertTrue(new RatingRegistry(context).hasRated());
        assertEquals(STORE_PAGE, shadowOf(menu.get()).getNextStartedActivity().getDataString());

        // After rating, no open may create a new dialog, so the latest dialog must be the same
        // object.
        Dialog latest = ShadowDialog.getLatestDialog();
        openUntil(12);
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noMarksRatedAndAsksForFeedback() {
        Dialog doYouLike = openUntil(4);
        // No also marks the user as rated and then shows the feedback dialog; its submit button
        // shows a thank-you toast and closes it.
        doYouLike.findViewById(R.id.dialog_rate_me_no_button).performClick();
        assertTrue(new RatingRegistry(context).hasRated());

        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry instanceof SorryYouDidNotLikeDialog);
        sorry.findViewById(R.id.dialog_rate_me_submit_button).performClick();
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        assertFalse(sorry.isShowing());
    }

    @Test
    public void reviewSafeDialogRatesOrAsksForFeedback() {
        // ReviewSafeLikeDialog is shown directly. Its rate button marks the user as rated, opens
        // the store page and closes, while its feedback button closes it and opens
        // SorryYouDidNotLikeDialog.
        ReviewSafeLikeDialog rate = new ReviewSafeLikeDialog(menu.get());
        rate.show();
        rate.findViewById(R.id.dialog_rate_me_rate_button).performClick();
        assertTrue(new RatingRegistry(context).hasRated());
        assertEquals(STORE_PAGE, shadowOf(menu.get()).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());

        ReviewSafeLikeDialog feedback = new ReviewSafeLikeDialog(menu.get());
        feedback.show();
        feedback.findViewById(R.id.dialog_rate_me_feedback_button).performClick();
        assertFalse(feedback.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SorryYouDidNotLikeDialog);
    }

    @Test
    public void noPromptOnAMenuLeftBeforeItsStartUpEnds() {
        openUntil(3);
        // This resume is the next open after openUntil(3), and the final pause comes before the
        // wait for start-up. The menu is therefore left early, and no dialog may appear.
        menu.pause().resume().pause();
        TestSupport.waitForMenu(menu.get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateWithNoStoreAppStillMarksRatedAndCloses() {
        // checkActivities(true) makes the store intent throw, yet both dialog kinds must close and
        // the user must still count as rated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Dialog rate : new Dialog[]{new RateMeDialog(menu.get()), new ReviewSafeLikeDialog(menu.get())}) {
            rate.show();
            rate.findViewById(R.id.dialog_rate_me_rate_button).performClick();
            assertFalse(rate.isShowing());
        }
        assertTrue(new RatingRegistry(context).hasRated());
    }
}
