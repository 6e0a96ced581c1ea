package au.com.veltelor.android.match.ui.parents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RandomTestButtonGenerator {

	/**
	 * Three copies of each of the four values (12 items) are shuffled and the first three
	 * returned, so a shape can repeat, e.g. SUN, STAR, SUN.
	 */
	public List<RandomTestButton> getRandom() {
		List<RandomTestButton> unshuffedArray = new ArrayList<RandomTestButton>();
		unshuffedArray.addAll(Arrays.asList(RandomTestButton.values()));
		unshuffedArray.addAll(Arrays.asList(RandomTestButton.values()));
		unshuffedArray.addAll(Arrays.asList(RandomTestButton.values()));
		Collections.shuffle(unshuffedArray);
		return unshuffedArray.subList(0, 3);
	}

}
