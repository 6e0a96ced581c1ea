/*
 * Walks through the settings screen as reached from the menu. The intent from the settings button
 * is fed to a built SettingsActivity, and each toggle is clicked while its stored value in
 * SettingsRegistry, its button image and its toast are checked. The difficulty change must also
 * reach GameSession at once.
 */
package au.com.veltelor.android.match.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.game.GameModeType;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    /**
     * Returns the resource id the button's drawable was created from, which shows the button's
     * current state.
     */
    private static int image(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsChangeDifficultyExtraLettersAndLock() {
        new SettingsRegistry(context).setGameMode(GameModeType.HARD);
        HomeActivity home = TestSupport.startMenu();
        home.findViewById(R.id.menu_settings_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // This one registry is read after each click, so stored values are checked without
        // rebuilding the screen.
        SettingsRegistry registry = new SettingsRegistry(context);

        ImageButton difficulty = settings.findViewById(R.id.button_settings_difficulty);
        // The image reflects the HARD mode stored before the menu started; one click moves the
        // mode to EASY.
        assertEquals(R.drawable.button_settings_difficulty_hard, image(difficulty));
        difficulty.performClick();
        assertEquals(GameModeType.EASY, registry.getGameMode());
        assertEquals(R.drawable.button_settings_difficulty_easy, image(difficulty));
        assertEquals("Difficulty set to Easy", ShadowToast.getTextOfLatestToast());
        // The next image name must have at most three characters, which shows that the easy mode
        // already drives GameSession's word choice.
        assertTrue(GameSession.getNextImage().name().length() <= 3);

        ImageButton extraLetters = settings.findViewById(R.id.button_settings_extra_letters);
        // Extra letters start off and switch on, then off again, with each click.
        assertEquals(R.drawable.button_settings_extra_letters_no, image(extraLetters));
        extraLetters.performClick();
        assertTrue(registry.isShowExtraLetters());
        assertEquals(R.drawable.button_settings_extra_letters_yes, image(extraLetters));
        extraLetters.performClick();
        assertFalse(registry.isShowExtraLetters());

        ImageButton lock = settings.findViewById(R.id.button_settings_lock);
        // The lock starts unlocked. Each click flips the stored value and the image and shows a
        // matching toast.
        assertEquals(R.drawable.button_settings_unlocked, image(lock));
        lock.performClick();
        assertTrue(registry.isLocked());
        assertEquals(R.drawable.button_settings_locked, image(lock));
        assertEquals("Buttons have been locked", ShadowToast.getTextOfLatestToast());
        lock.performClick();
        assertFalse(registry.isLocked());
        assertEquals("Buttons have been unlocked", ShadowToast.getTextOfLatestToast());

        // The close button must finish the settings screen.
        settings.findViewById(R.id.settings_close_button).performClick();
        assertTrue(settings.isFinishing());
    }
}
