/*
 * Drives the missing-letter game under Robolectric. Each test sets the static allLettersHidden
 * flag and initialises a GameSession before starting the activity. The helpers count loose pieces
 * on the GenericPlayArea, ask the shadow SoundPool whether a spoken prompt played, and play a
 * round to its end. Together they check how many letters are left out, whether distractor pieces
 * appear, and which prompt is spoken.
 */
package au.com.veltelor.android.match.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.favorites.FavoriteImageDao;
import au.com.veltelor.android.match.game.GameModeType;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.sounds.SoundPoolCache;
import au.com.veltelor.android.match.ui.game.play.EnabledImage;
import au.com.veltelor.android.match.ui.game.play.GenericPlayArea;

@RunWith(RobolectricTestRunner.class)
public class MissingLetterGameActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.newProcess();
        TestSupport.bootstrap(context);
    }

    /**
     * Counts enabled pieces whose extra flag equals the argument and that are not yet on their
     * slot. With false this is the number of word letters still to place; with true it is the
     * number of distractors left.
     */
    private static int loose(GenericPlayArea area, boolean extra) {
        int loose = 0;
        for (EnabledImage piece : area.getEnabledImages()) {
            if (piece.isExtra() == extra && !piece.isReachedDestination()) {
                loose++;
            }
        }
        return loose;
    }

    /**
     * True once the shadow of the shared SoundPool records the given raw resource as played; it
     * only reads that record, so it can be polled.
     */
    private static boolean promptPlayed(int sound) {
        return shadowOf(SoundPoolCache.INSTANCE.getSoundPool()).wasResourcePlayed(sound);
    }

    private static void finish(MissingLetterGameActivity game, GenericPlayArea area) {
        // The word's picture shows first, then fades away.
        View preview = game.findViewById(R.id.game_success_container);
        TestSupport.waitUntil(() -> preview.getVisibility() == View.GONE);
        // Pieces are placed only after the picture has hidden; zero loose word pieces afterwards
        // confirms that every letter reached a slot.
        TestSupport.placeWordPieces(area);
        assertEquals(0, loose(area, false));
        // The area turning invalid is what marks the end of the round; the success container must
        // then be visible again.
        TestSupport.waitUntil(() -> !area.isValid());
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_success_container).getVisibility());
    }

    @Test
    public void oneLetterOfAShortWordAndTwoOfALongWordAreMissing() {
        // With allLettersHidden false, the first game must leave exactly one word piece loose, as
        // asserted below.
        MissingLetterGameActivity.allLettersHidden = false;
        GameSession.initialize(GameModeType.EASY, context);
        MissingLetterGameActivity game = TestSupport.startGame(MissingLetterGameActivity.class);
        GenericPlayArea area = TestSupport.createSurface(game);

        // Right after start the success container shows the word's picture, proven by a non-null
        // drawable, before any piece is placed.
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_success_container).getVisibility());
        assertNotNull(((ImageView) game.findViewById(R.id.game_success_image)).getDrawable());
        assertEquals(1, loose(area, false));
        finish(game, area);
        // The one-letter prompt must have played by the end of the round, whereas the many-letter
        // prompt below is polled rather than checked once.
        assertTrue(promptPlayed(R.raw.missing_letter_single));

        // KETTLE is stored as a favourite and the session is re-initialised before the second
        // start, whose game must leave two word pieces loose.
        new FavoriteImageDao(context).add(WordImageConfigurationType.KETTLE);
        GameSession.initialize(GameModeType.EASY, context);
        MissingLetterGameActivity longWord = TestSupport.startGame(MissingLetterGameActivity.class);
        assertEquals(2, loose(TestSupport.createSurface(longWord), false));
        TestSupport.waitUntil(() -> promptPlayed(R.raw.missing_letter_multiple));
    }

    @Test
    public void allLettersHiddenLeavesEverySlotEmptyWithDistractorsOnlyWhenAskedFor() {
        // With every letter hidden, the loose word pieces must equal the slot count, and no
        // distractors appear while the extra-letters setting is off.
        MissingLetterGameActivity.allLettersHidden = true;
        GameSession.initialize(GameModeType.EASY, context);
        MissingLetterGameActivity game = TestSupport.startGame(MissingLetterGameActivity.class);
        GenericPlayArea area = TestSupport.createSurface(game);

        int letters = TestSupport.slots(area).size();
        assertEquals(letters, loose(area, false));
        assertEquals(0, loose(area, true));
        finish(game, area);

        // Turning the extra-letters setting on gives the next game as many distractor pieces as
        // slots; the check that follows rules out both counts being zero.
        new SettingsRegistry(context).setShowExtraLetters(true);
        MissingLetterGameActivity withExtras = TestSupport.startGame(MissingLetterGameActivity.class);
        GenericPlayArea extrasArea = TestSupport.createSurface(withExtras);
        assertEquals(TestSupport.slots(extrasArea).size(), loose(extrasArea, true));
        assertTrue(loose(extrasArea, true) > 0);
    }
}
