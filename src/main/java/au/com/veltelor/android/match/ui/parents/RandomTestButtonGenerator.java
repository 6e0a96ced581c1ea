/*
 * Draws a target by shuffling three copies of every shape and keeping the first three, so a shape
 * can repeat, e.g. SUN, STAR, SUN.
 */
package au.com.veltelor.android.match.ui.parents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RandomTestButtonGenerator {

	public List<RandomTestButton> getRandom() {
		List<RandomTestButton> buttons = new ArrayList<RandomTestButton>();
		buttons.addAll(Arrays.asList(RandomTestButton.values()));
		buttons.addAll(Arrays.asList(RandomTestButton.values()));
		buttons.addAll(Arrays.asList(RandomTestButton.values()));
		Collections.shuffle(buttons);
		return buttons.subList(0, 3);
	}

}
