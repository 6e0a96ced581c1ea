/*
 * Supplies the mixed mode. Every constant is sorted into one of three buckets by name length, and
 * each bucket is shuffled. Slices of the buckets are then merged into three groups that play one
 * after another, so the early words lean towards short names. Tolerance is a fixed 50.
 */
package au.com.veltelor.android.match.game;

import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EverythingGameModeTypeFactory extends AbstractGameModeTypeFactory implements GameModeTypeFactory {

    @Override
    public List<WordImageConfigurationType> getWords() {
        List<WordImageConfigurationType> firstList = new ArrayList<WordImageConfigurationType>();
        List<WordImageConfigurationType> secondList = new ArrayList<WordImageConfigurationType>();
        List<WordImageConfigurationType> thirdList = new ArrayList<WordImageConfigurationType>();
        for (WordImageConfigurationType word : WordImageConfigurationType.values()) {
            // The buckets hold names of up to three characters, of exactly four, and of five or
            // more.
            int length = word.name().length();
            if (length <= 3) {
                firstList.add(word);
            } else if (length == 4) {
                secondList.add(word);
            } else {
                thirdList.add(word);
            }
        }
        Collections.shuffle(firstList);
        Collections.shuffle(secondList);
        Collections.shuffle(thirdList);

        // words are grouped so that the game gets gradually harder
        List<WordImageConfigurationType> firstGroup = new ArrayList<WordImageConfigurationType>();
        List<WordImageConfigurationType> secondGroup = new ArrayList<WordImageConfigurationType>();
        List<WordImageConfigurationType> thirdGroup = new ArrayList<WordImageConfigurationType>();
        // Each slice size is a truncated fraction of a bucket size. With 10 short names, 0.1, 0.4
        // and 0.6 of 10 give 1, 4 and 6, and 4 four-letter names give fourthListElement 1. Each
        // subList call below needs its list to hold at least the count taken from it.
        int thirdListElement = (int) (firstList.size() * 0.1);
        int secondListElement = (int) (firstList.size() * 0.4);
        int firstListElement = (int) (firstList.size() * 0.6);
        int fourthListElement = (int) (secondList.size() * 0.4);
        // Copying the slices keeps them independent of the buckets, which removeAll changes next.
        List<WordImageConfigurationType> firstListItems = new ArrayList<WordImageConfigurationType>(firstList.subList(0, firstListElement));
        List<WordImageConfigurationType> secondListItems = new ArrayList<WordImageConfigurationType>(secondList.subList(0, secondListElement));
        List<WordImageConfigurationType> thirdListItems = new ArrayList<WordImageConfigurationType>(thirdList.subList(0, thirdListElement));
        firstGroup.addAll(firstListItems);
        firstGroup.addAll(secondListItems);
        firstGroup.addAll(thirdListItems);

        // Removing the taken entries leaves only unused words for the later groups. Enum constants
        // are distinct, so removeAll drops exactly the sliced items and nothing else.
        firstList.removeAll(firstListItems);
        secondList.removeAll(secondListItems);
        thirdList.removeAll(thirdListItems);

        List<WordImageConfigurationType> fourthListItems = new ArrayList<WordImageConfigurationType>(thirdList.subList(0, fourthListElement));
        // The second group gets everything left in the first two buckets plus a further slice of
        // the third bucket. Whatever remains in the third bucket becomes the last group.
        secondGroup.addAll(firstList);
        secondGroup.addAll(secondList);
        secondGroup.addAll(fourthListItems);

        thirdList.removeAll(fourthListItems);
        thirdGroup.addAll(thirdList);

        // Each group is shuffled on its own, so the order within a group is random while the order
        // of the groups stays fixed.
        Collections.shuffle(firstGroup);
        Collections.shuffle(secondGroup);
        Collections.shuffle(thirdGroup);
        List<WordImageConfigurationType> words = new ArrayList<WordImageConfigurationType>();
        words.addAll(firstGroup);
        words.addAll(secondGroup);
        words.addAll(thirdGroup);

        return words;
    }

    @Override
    public int getTolerance() {
        return 50;
    }
}
