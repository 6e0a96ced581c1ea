/*
 * Drives GameActivity through a full round and its controls. A round starts a session, builds the
 * screen, gives the play area its surface and reads the shown word from GameSession. It then moves
 * pieces with touch events, draws one frame and polls while the letters glow one at a time, until
 * the play area is no longer valid and the success view shows. Next, retry and back each finish
 * the screen and start a new GameActivity, whose word is checked again through GameSession.
 * Separate tests cover the favourite star, the home button's seven-press rule and the lock's key
 * handling.
 */
package au.com.veltelor.android.match.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.db.MatcherSqlHelper;
import au.com.veltelor.android.match.favorites.FavoriteImageDao;
import au.com.veltelor.android.match.game.GameModeType;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.sounds.SoundPoolCache;
import au.com.veltelor.android.match.ui.game.play.DisabledImage;
import au.com.veltelor.android.match.ui.game.play.EnabledImage;
import au.com.veltelor.android.match.ui.game.play.GenericPlayArea;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets a fresh database helper and a new run of the app's start-up.
        TestSupport.newProcess();
        TestSupport.bootstrap(context);
    }

    /** The word the screen shows: GameSession steps back onto it and on again. */
    private WordImageConfigurationType shownWord() {
        // Call this only after the screen is built, since it relies on the screen having taken its
        // word already. The session ends where it began, so later next, retry and back checks are
        // not thrown off.
        GameSession.goBack(context);
        return GameSession.getNextImage();
    }

    @Test
    public void spellingTheWordPlaysTheSuccessSequenceAndOffersNextRetryAndBack() {
        // Extra letters are switched on, so the board must hold twice as many pieces as the word
        // has letters.
        new SettingsRegistry(context).setShowExtraLetters(true);
        GameSession.initialize(GameModeType.EASY, context);
        GameActivity game = TestSupport.startGame(GameActivity.class);
        WordImageConfigurationType word = shownWord();
        // createSurface runs only after startGame has waited for a laid-out view, because it calls
        // the surface callbacks of the area's view.
        GenericPlayArea area = TestSupport.createSurface(game);

        List<WordImageConfiguration> letters = word.getImageConfigurations();
        // There must be one slot for each letter of the word.
        assertEquals(letters.size(), TestSupport.slots(area).size());
        assertEquals(2 * letters.size(), area.getEnabledImages().size());
        for (EnabledImage piece : area.getEnabledImages()) {
            for (WordImageConfiguration letter : letters) {
                // No extra piece may be equivalent to a letter of the word, so a distractor never
                // matches a slot.
                assertFalse(piece.isExtra() && letter.isEquivalent(piece.getWordImageConfiguration()));
            }
        }

        // A piece dragged onto another letter's slot stays loose.
        DisabledImage firstSlot = TestSupport.slots(area).get(0);
        // Tries each piece that is not the first slot's letter. A press can pick up another piece
        // lying on top, so the held piece's id is checked again before dragging. A press that
        // picks up nothing, or the first slot's letter, is released at 0,0, and the next piece is
        // tried.
        for (EnabledImage piece : area.getEnabledImages()) {
            if (!piece.getId().equals(firstSlot.getId())) {
                EnabledImage held = TestSupport.pressPiece(area, piece);
                if (held != null && !held.getId().equals(firstSlot.getId())) {
                    TestSupport.dragTo(area, firstSlot.getMiddleX(), firstSlot.getMiddleY());
                    // A wrong-letter piece dropped on the middle of the first slot must not count
                    // as placed.
                    assertFalse(held.isReachedDestination());
                    break;
                }
                TestSupport.touch(area, MotionEvent.ACTION_UP, 0, 0);
            }
        }

        TestSupport.placeWordPieces(area);
        // Only word pieces must end placed; extra pieces may stay loose.
        for (EnabledImage piece : area.getEnabledImages()) {
            if (!piece.isExtra()) {
                assertTrue(piece.isReachedDestination());
            }
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // waitUntil keeps idling the main looper, so feedback posted to it gets to run. The
        // finished word must produce a 50 ms vibration.
        TestSupport.waitUntil(() -> shadowOf(vibrator).getMilliseconds() == 50);
        assertTrue(shadowOf(SoundPoolCache.INSTANCE.getSoundPool()).wasResourcePlayed(R.raw.click));
        // The host draws a frame of the finished board.
        area.updatePlayArea(new Canvas(Bitmap.createBitmap(
                area.getView().getWidth(), area.getView().getHeight(), Bitmap.Config.ARGB_8888)));

        // Each letter glows on its own, in word order.
        List<WordImageConfiguration> glowedInTurn = new ArrayList<>();
        // On each poll, every piece draws onto a recording canvas. A letter is recorded only when
        // exactly one piece glows and its letter is a different object from the last one recorded,
        // so a glow seen over several polls counts once. Polling stops when the play area reports
        // it is no longer valid.
        TestSupport.waitUntil(() -> {
            List<WordImageConfiguration> glowing = new ArrayList<>();
            for (EnabledImage piece : area.getEnabledImages()) {
                if (TestSupport.isGlowing(piece)) {
                    glowing.add(piece.getWordImageConfiguration());
                }
            }
            if (glowing.size() == 1 && (glowedInTurn.isEmpty()
                    || glowedInTurn.get(glowedInTurn.size() - 1) != glowing.get(0))) {
                glowedInTurn.add(glowing.get(0));
            }
            return !area.isValid();
        });
        // Pieces of a repeated letter may sit in each other's slots, so the ids are compared.
        assertEquals(ids(letters), ids(glowedInTurn));
        // Once the glow sequence ends, the success view must be shown with a picture set.
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_success_container).getVisibility());
        assertNotNull(((ImageView) game.findViewById(R.id.game_success_image)).getDrawable());
        // A tap on the picture says the word again.
        ShadowSoundPool sounds = shadowOf(SoundPoolCache.INSTANCE.getSoundPool());
        // The playback count is taken before the tap, so the wait can look for exactly one more
        // playback of the word's sound.
        int said = sounds.getResourcePlaybacks(word.getSoundResource()).size();
        TestSupport.touch((View) game.findViewById(R.id.game_success_container), MotionEvent.ACTION_DOWN, 1, 1);
        TestSupport.waitUntil(() -> sounds.getResourcePlaybacks(word.getSoundResource()).size() == said + 1);
        // After the round, the back, retry and next controls must all be visible.
        for (int id : new int[]{R.id.game_back_container, R.id.game_retry_container, R.id.game_next_arrow}) {
            assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
        }

        // Next must finish this screen and start another GameActivity. open builds that screen
        // from the recorded intent.
        game.findViewById(R.id.game_next_arrow).performClick();
        assertTrue(game.isFinishing());
        Activity next = open(game);
        WordImageConfigurationType nextWord = shownWord();
        // The next screen must show a different word.
        assertNotEquals(word, nextWord);

        next.findViewById(R.id.game_retry).performClick();
        Activity retried = open(next);
        // Retry must show the same word again.
        assertEquals(nextWord, shownWord());

        retried.findViewById(R.id.game_back).performClick();
        open(retried);
        // Back from the retried screen must return to the word this test started with.
        assertEquals(word, shownWord());
    }

    private static List<String> ids(List<WordImageConfiguration> letters) {
        List<String> ids = new ArrayList<>();
        for (WordImageConfiguration letter : letters) {
            ids.add(letter.getId());
        }
        return ids;
    }

    /**
     * Reads the intent this activity last started, asserts that it targets GameActivity, and
     * builds the new screen from it.
     */
    private Activity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    @Test
    public void starAddsAndRemovesTheFavouriteWhichComesFirstNextSession() {
        GameSession.initialize(GameModeType.HARD, context);
        GameActivity game = TestSupport.startGame(GameActivity.class);
        WordImageConfigurationType word = shownWord();
        ImageView star = game.findViewById(R.id.game_success_star);

        // The star's image is polled until it comes from star_on. After that, exactly one row must
        // exist for the word.
        star.performClick();
        TestSupport.waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_on);
        assertEquals(1, favouriteRows(word));
        // The add toast has more text after the word, so only its start is compared. The remove
        // toast must match in full.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(word.name() + " added to your Favorites"));

        star.performClick();
        TestSupport.waitUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_off);
        assertEquals(0, favouriteRows(word));
        assertEquals(word.name() + " removed from your Favorites", ShadowToast.getTextOfLatestToast());

        // CAT is added through the dao and the cache is reloaded, so the next HARD session must
        // open on CAT.
        new FavoriteImageDao(context).add(WordImageConfigurationType.CAT);
        FavoriteImageDao.initialize(context);
        GameSession.initialize(GameModeType.HARD, context);
        assertEquals(WordImageConfigurationType.CAT, GameSession.getNextImage());
    }

    private int favouriteRows(WordImageConfigurationType word) {
        SQLiteDatabase db = MatcherSqlHelper.getInstance(context).getReadableDatabase();
        // Counts rows by the word's enum name, which is the value the favourites table stores in
        // word_type.
        Cursor cursor = db.rawQuery("select id from favorite_words where word_type = ?", new String[]{word.name()});
        int rows = cursor.getCount();
        cursor.close();
        db.close();
        return rows;
    }

    @Test
    public void homeButtonLeavesAfterSevenFastPressesAndRestartsAfterASlowOne() throws InterruptedException {
        GameSession.initialize(GameModeType.EASY, context);
        GameActivity game = TestSupport.startGame(GameActivity.class);
        View home = game.findViewById(R.id.game_home);

        // Six quick presses are followed by an 800 ms pause that breaks the run. The seventh press
        // therefore starts a new count: the screen stays and the hint toast shows.
        for (int i = 0; i < 6; i++) {
            home.performClick();
        }
        Thread.sleep(800);
        home.performClick();
        assertFalse(game.isFinishing());
        assertEquals("Press this button 7 times FAST to return to the Menu.", ShadowToast.getTextOfLatestToast());

        // Five more quick presses make six since the slow one, and the screen still stays. The
        // next press, the seventh fast one, finishes it.
        for (int i = 0; i < 5; i++) {
            home.performClick();
        }
        assertFalse(game.isFinishing());
        home.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void lockNeedsTwoBackPressesAndSwallowsOtherKeys() throws InterruptedException {
        GameSession.initialize(GameModeType.EASY, context);
        new SettingsRegistry(context).setLocked(true);
        GameActivity game = TestSupport.startGame(GameActivity.class);
        Thread.sleep(1100);

        // With the lock on, MENU must be consumed and answered with the lock toast. Volume up must
        // not be handled by onKeyDown.
        assertTrue(press(game, KeyEvent.KEYCODE_MENU));
        assertEquals("This button is currently Locked. Click the Back button twice to return to main menu.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // With the lock on, the first BACK only shows a hint and the second BACK finishes the
        // screen.
        press(game, KeyEvent.KEYCODE_BACK);
        assertFalse(game.isFinishing());
        assertEquals("Click the Back button twice to return to main menu.", ShadowToast.getTextOfLatestToast());
        press(game, KeyEvent.KEYCODE_BACK);
        assertTrue(game.isFinishing());

        // With the lock off, a single BACK finishes the screen.
        new SettingsRegistry(context).setLocked(false);
        GameSession.initialize(GameModeType.EASY, context);
        GameActivity unlocked = TestSupport.startGame(GameActivity.class);
        press(unlocked, KeyEvent.KEYCODE_BACK);
        assertTrue(unlocked.isFinishing());
    }

    /**
     * Sends a key down and a key up. Only whether the down event was handled is returned; the up
     * result is ignored.
     */
    private boolean press(Activity activity, int keyCode) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return handled;
    }
}
