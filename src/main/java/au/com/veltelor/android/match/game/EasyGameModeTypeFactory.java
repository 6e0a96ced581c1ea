/*
 * Supplies easy mode, which uses every enumeration constant whose name has at most three
 * characters, in random order, with a tolerance of 60.
 */
package au.com.veltelor.android.match.game;

import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyGameModeTypeFactory extends AbstractGameModeTypeFactory implements GameModeTypeFactory {

    @Override
    public List<WordImageConfigurationType> getWords() {
        List<WordImageConfigurationType> words = new ArrayList<WordImageConfigurationType>();
        for (WordImageConfigurationType word : WordImageConfigurationType.values()) {
            // The length of the constant's name decides difficulty, so a name of three letters or
            // fewer counts as easy. HardGameModeTypeFactory takes exactly the remaining constants.
            if (word.name().length() <= 3) {
                words.add(word);
            }
        }
        Collections.shuffle(words);
        return words;
    }

    @Override
    public int getTolerance() {
        // 3 × 20 gives 60, twice the hard mode's value.
        return GameModeTypeFactory.DIFFICULTY_THRESHOLD * 20;
    }
}
