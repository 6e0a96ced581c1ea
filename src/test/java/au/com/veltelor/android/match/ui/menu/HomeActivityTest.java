/*
 * Exercises HomeActivity, the main menu, through Robolectric clicks. The tests cover start-up side
 * effects (layout on a landscape screen, the database schema, sound loading and open counters),
 * the difficulty button, the game-options panel and the games it launches, the cross-promotion
 * links and their dialog, and behaviour when no store app can take a link. Each test begins with
 * TestSupport.newProcess and opens the menu through TestSupport.startMenu. Started activities are
 * read from the shadow activity in order, and each getNextStartedActivity call consumes one
 * intent.
 */
package au.com.veltelor.android.match.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageButton;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.game.GameModeType;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.game.HardGameModeTypeFactory;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.providers.AvalabilityProvider;
import au.com.veltelor.android.match.sounds.SoundPoolCache;
import au.com.veltelor.android.match.ui.game.GameActivity;
import au.com.veltelor.android.match.ui.game.MissingLetterGameActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void startUpCreatesTheDatabaseCountsTheOpenAndShowsTheMenu() {
        HomeActivity home = TestSupport.startMenu();

        for (int id : new int[]{R.id.menu_start_button_container, R.id.parents_button_container,
                R.id.settings_button_container, R.id.menu_menu_background,
                R.id.menu_animated_cross_promotion_container, R.id.menu_animated_cross_promotion_1_container,
                R.id.menu_animated_cross_promotion_babyphone_container}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // On a landscape phone the cross-promotion block lies below the Start button and within the window.
        View start = home.findViewById(R.id.menu_start_button);
        View babyphone = home.findViewById(R.id.menu_animated_cross_promotion_babyphone);
        View crossPromotion = (View) home.findViewById(R.id.menu_animated_cross_promotion_container).getParent();
        // windowTop gives each view's top edge in window coordinates. The first check keeps the
        // babyphone view's bottom inside the root view, and the second puts the promotion block at
        // or below the Start button's bottom edge.
        assertTrue(windowTop(babyphone) + babyphone.getHeight() <= babyphone.getRootView().getHeight());
        assertTrue(windowTop(crossPromotion) >= windowTop(start) + start.getHeight());
        // Opening the database file read-only checks what start-up created: schema version 3 with
        // a favorite_words table.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("au.com.veltelor.android.match.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(3, db.getVersion());
        Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{"favorite_words"});
        assertEquals(1, tables.getCount());
        tables.close();
        db.close();

        // The shared SoundPoolCache must return a non-null result for each listed sound once the
        // menu is up.
        for (int sound : new int[]{R.raw.click, R.raw.a_letter, R.raw.success_exclamation_good}) {
            assertNotNull(SoundPoolCache.INSTANCE.load(sound));
        }

        // Building a second menu counts as a second open, so both stored counters must read 2.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(2L, openCount("au.com.veltelor.android.match.ratings.RatingsRegistry", "OPEN_COUNT"));
        assertEquals(2L, openCount("au.com.veltelor.android.match.ratings.AdRegistry", "AD_REGISTRY_OPEN_COUNT"));
    }

    /**
     * Returns the y half of getLocationInWindow, which is the view's top in window coordinates.
     */
    private static int windowTop(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Reads a long from the named preferences file. An absent key gives 0, so a counter that was
     * never written reads as no opens.
     */
    private long openCount(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, 0);
    }

    @Test
    public void difficultyButtonCyclesStoresAndShowsTheMode() {
        // Starting from HARD, three clicks must give EASY, EVERYTHING and then HARD again, so the
        // cycle wraps around.
        new SettingsRegistry(context).setGameMode(GameModeType.HARD);
        HomeActivity home = TestSupport.startMenu();
        ImageButton difficulty = home.findViewById(R.id.button_settings_difficulty);

        GameModeType[] expected = {GameModeType.EASY, GameModeType.EVERYTHING, GameModeType.HARD};
        for (GameModeType mode : expected) {
            difficulty.performClick();
            assertEquals(mode, new SettingsRegistry(context).getGameMode());
            // Each click must update the stored mode, the button's image and a toast naming the
            // mode's label.
            assertEquals(mode.getDifficultyGrayButtonResource(), shadowOf(difficulty.getDrawable()).getCreatedFromResId());
            assertEquals("Difficulty set to " + mode.getLabel(), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void gameOptionsCloseByCloseButtonBackgroundAndBack() {
        HomeActivity home = TestSupport.startMenu();
        View options = home.findViewById(R.id.menu_game_options_container);

        // The three ways of closing the options panel are tried in turn, each after reopening the
        // panel with the Start button; none of them may finish the activity.
        for (Runnable close : new Runnable[]{
                () -> home.findViewById(R.id.menu_game_options_button_close).performClick(),
                () -> options.performClick(),
                home::onBackPressed}) {
            home.findViewById(R.id.menu_start_button).performClick();
            assertEquals(View.VISIBLE, options.getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.menu_game_options_button_spelling_container).getVisibility());

            close.run();
            // Closing is awaited rather than checked at once, since the panel may hide after a
            // delay.
            TestSupport.waitUntil(() -> options.getVisibility() == View.GONE);
            assertFalse(home.isFinishing());
        }
        // With the panel already hidden, back now finishes the menu itself.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void gameOptionsStartEachGameInTheStoredMode() {
        new SettingsRegistry(context).setGameMode(GameModeType.HARD);
        HomeActivity home = TestSupport.startMenu();

        // Each row holds a button id, the expected activity and the expected allLettersHidden;
        // null means the flag is not checked.
        Object[][] options = {
                {R.id.menu_game_options_button_spelling, GameActivity.class, null},
                {R.id.menu_game_options_button_missing_letter_blurb, MissingLetterGameActivity.class, false},
                {R.id.menu_game_options_button_missing_letters_many, MissingLetterGameActivity.class, true}};
        for (Object[] option : options) {
            // The flag is preset to the opposite of the expected value, so the assertion below can
            // pass only if the button set it. For the spelling row the flag becomes true and is
            // not checked.
            MissingLetterGameActivity.allLettersHidden = !Boolean.TRUE.equals(option[2]);
            // The session is reset to EASY before each click, so the HardGameModeTypeFactory check
            // proves that the launch re-initialised the session from the stored HARD mode.
            GameSession.initialize(GameModeType.EASY, context);
            home.findViewById(R.id.menu_start_button).performClick();
            home.findViewById((Integer) option[0]).performClick();

            // The start may come after a delay, so the peek is polled before the intent is taken.
            TestSupport.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) option[1]).getName(), started.getComponent().getClassName());
            assertTrue(GameSession.getGameModeTypeFactory() instanceof HardGameModeTypeFactory);
            if (option[2] != null) {
                assertEquals(option[2], MissingLetterGameActivity.allLettersHidden);
            }
        }
    }

    @Test
    public void crossPromotionOpensTheStoreOrTheInstalledApp() {
        HomeActivity home = TestSupport.startMenu();
        String[] apps = {"au.com.veltelor.android.drawing", "au.com.alexooi.android.flashcards.alphabets",
                "au.com.veltelor.android.readsentences", "au.com.veltelor.android.playtime"};
        int[] buttons = {R.id.menu_animated_cross_promotion_1, R.id.menu_animated_cross_promotion_2,
                R.id.menu_animated_cross_promotion_3, R.id.menu_animated_cross_promotion_4};
        // With no availability providers registered, each cross-promotion button opens the store's
        // details page for its app.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals("market://details?id=" + apps[i], shadowOf(home).getNextStartedActivity().getDataString());
        }
        home.findViewById(R.id.menu_animated_cross_promotion_babyphone).performClick();
        assertEquals("market://details?id=com.example.babyphone", shadowOf(home).getNextStartedActivity().getDataString());

        // The other apps answer through their availability providers.
        for (String app : apps) {
            Robolectric.setupContentProvider(AvalabilityProvider.class, app + ".providers.AvalabilityProvider");
        }
        // A new menu is started after the providers are registered. Its buttons must then send
        // ACTION_MAIN intents into each app's package instead of store links.
        HomeActivity again = TestSupport.startMenu();
        for (int i = 0; i < buttons.length; i++) {
            again.findViewById(buttons[i]).performClick();
            Intent open = shadowOf(again).getNextStartedActivity();
            assertEquals(Intent.ACTION_MAIN, open.getAction());
            assertEquals(apps[i], open.getComponent().getPackageName());
        }
    }

    @Test
    public void previewSafeDialogButtonsOpenTheAppsAndDismiss() {
        HomeActivity home = TestSupport.startMenu();
        int[] buttons = {R.id.cross_promotion_preview_safe_button_write, R.id.cross_promotion_preview_safe_button_flashcards,
                R.id.cross_promotion_preview_safe_button_read, R.id.cross_promotion_preview_safe_button_puzzles,
                R.id.cross_promotion_preview_safe_button_babyphone};
        String[] apps = {"au.com.veltelor.android.drawing", "au.com.alexooi.android.flashcards.alphabets",
                "au.com.veltelor.android.readsentences", "au.com.veltelor.android.playtime",
                "au.com.veltelor.android.babyphone"};
        // Each dialog button dismisses the dialog, so the loop reopens it through the preview-safe
        // button every time.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(R.id.menu_animated_cross_promotion_container_preview_safe_button).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CrossPromotionPreviewSafeDialog);
            assertTrue(dialog.isShowing());

            dialog.findViewById(buttons[i]).performClick();
            assertEquals("market://details?id=" + apps[i], shadowOf(home).getNextStartedActivity().getDataString());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void storeLinksWithNoStoreAppLeaveTheMenuOpen() {
        HomeActivity home = TestSupport.startMenu();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // nothing resolves, so these clicks complete only if the menu handles the failed start.
        // The dialog must still dismiss, and the menu must stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int button : new int[]{R.id.menu_animated_cross_promotion_1, R.id.menu_animated_cross_promotion_2,
                R.id.menu_animated_cross_promotion_3, R.id.menu_animated_cross_promotion_4,
                R.id.menu_animated_cross_promotion_babyphone}) {
            home.findViewById(button).performClick();
        }
        home.findViewById(R.id.menu_animated_cross_promotion_container_preview_safe_button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cross_promotion_preview_safe_button_babyphone).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
