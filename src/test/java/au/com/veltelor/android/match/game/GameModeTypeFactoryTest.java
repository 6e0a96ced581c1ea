/*
 * Checks the word lists built by each game mode's factory, and GameSession's stepping through a
 * list. EASY gets the words of up to three letters and HARD the longer ones. EVERYTHING gets every
 * word once, ordered so the first 23 mix lengths and the last 30 are all longer than four letters.
 * Favourites go to the front, and a session wraps past either end of its list.
 */
package au.com.veltelor.android.match.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.favorites.FavoriteImageDao;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameModeTypeFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.newProcess();
        TestSupport.bootstrap(context);
    }

    @Test
    public void easyAndHardSplitTheWordsAndEverythingGetsGraduallyHarder() {
        List<WordImageConfigurationType> easy = GameModeType.EASY.getGameModeTypeFactory().getWordImageConfigurationTypes(context);
        List<WordImageConfigurationType> hard = GameModeType.HARD.getGameModeTypeFactory().getWordImageConfigurationTypes(context);
        List<WordImageConfigurationType> all = GameModeType.EVERYTHING.getGameModeTypeFactory().getWordImageConfigurationTypes(context);
        for (WordImageConfigurationType word : easy) {
            assertTrue(word.name().length() <= 3);
        }
        for (WordImageConfigurationType word : hard) {
            assertTrue(word.name().length() > 3);
        }
        int total = WordImageConfigurationType.values().length;
        // Every easy word has at most three letters and every hard word more, so the two lists
        // share no word. Their sizes must therefore add up to the number of words.
        assertEquals(total, easy.size() + hard.size());
        assertEquals(total, all.size());
        // Equal size plus an equal set means EVERYTHING holds each word exactly once.
        assertEquals(new HashSet<>(Arrays.asList(WordImageConfigurationType.values())), new HashSet<>(all));

        // 22 short words: the first group takes 13 of them, 8 four-letter words and 2 longer ones.
        int shortInFirstGroup = 0;
        int longerInFirstGroup = 0;
        // Takes the first 23 words. With 13 short ones and 2 longer than four letters, the other 8
        // must be four-letter words, matching the comment above.
        for (WordImageConfigurationType word : all.subList(0, 23)) {
            shortInFirstGroup += word.name().length() <= 3 ? 1 : 0;
            longerInFirstGroup += word.name().length() > 4 ? 1 : 0;
        }
        assertEquals(13, shortInFirstGroup);
        assertEquals(2, longerInFirstGroup);
        // The last 30 words all have five or more letters, so the list ends on the longest words.
        for (WordImageConfigurationType word : all.subList(all.size() - 30, all.size())) {
            assertTrue(word.name().length() > 4);
        }
    }

    @Test
    public void favouritesComeFirstLatestFavouriteFirst() {
        FavoriteImageDao favourites = new FavoriteImageDao(context);
        // KETTLE is added before CAT. CAT has three letters and would not be in HARD's list, so
        // CAT leading that list shows favourites are added regardless of the mode's length split.
        favourites.add(WordImageConfigurationType.KETTLE);
        favourites.add(WordImageConfigurationType.CAT);

        List<WordImageConfigurationType> words = GameModeType.HARD.getGameModeTypeFactory().getWordImageConfigurationTypes(context);
        assertEquals(Arrays.asList(WordImageConfigurationType.CAT, WordImageConfigurationType.KETTLE), words.subList(0, 2));
    }

    @Test
    public void sessionWrapsAroundBothWays() {
        // getNextImage is called once for each word in the list, so the call after that must wrap
        // around to the first word.
        GameSession.initialize(GameModeType.EASY, context);
        WordImageConfigurationType first = GameSession.getNextImage();
        int size = GameModeType.EASY.getGameModeTypeFactory().getWordImageConfigurationTypes(context).size();
        for (int i = 1; i < size; i++) {
            GameSession.getNextImage();
        }
        assertEquals(first, GameSession.getNextImage());

        GameSession.initialize(GameModeType.EASY, context);
        first = GameSession.getNextImage();
        WordImageConfigurationType second = GameSession.getNextImage();
        // Say the next word is at position 2 after two calls. Three steps back reach position -1,
        // which wraps to the last word, so the following calls give the last, first and second
        // words.
        GameSession.goBack(context);
        GameSession.goBack(context);
        GameSession.goBack(context);
        WordImageConfigurationType last = GameSession.getNextImage();
        assertEquals(first, GameSession.getNextImage());
        assertEquals(second, GameSession.getNextImage());
        // Enum constants are compared by reference, so != means a different word. This check also
        // needs the EASY list to hold more than two words.
        assertTrue(last != first && last != second);
    }
}
