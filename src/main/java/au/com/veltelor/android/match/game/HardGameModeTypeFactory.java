/*
 * Supplies hard mode, which uses every constant whose name is longer than three characters,
 * shuffled, with a tolerance of 30.
 */
package au.com.veltelor.android.match.game;

import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HardGameModeTypeFactory extends AbstractGameModeTypeFactory implements GameModeTypeFactory {

    @Override
    public List<WordImageConfigurationType> getWords() {
        List<WordImageConfigurationType> words = new ArrayList<WordImageConfigurationType>();
        for (WordImageConfigurationType word : WordImageConfigurationType.values()) {
            // This is the complement of the easy filter, so the two modes together cover every
            // constant exactly once.
            if (word.name().length() > 3) {
                words.add(word);
            }
        }
        Collections.shuffle(words);
        return words;
    }

    @Override
    public int getTolerance() {
        // 3 × 10 gives 30, half the easy mode's value.
        return GameModeTypeFactory.DIFFICULTY_THRESHOLD * 10;
    }
}
