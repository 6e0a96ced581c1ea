/*
 * Picks a random gradient background: a fixed table pairs each bottom colour string with a top
 * colour string, and getRandomColor chooses one pair at random, parses both strings into colour
 * ints and wraps them in a BackgroundConfiguration.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackgroundFactory {

	/**
	 * Keyed by the bottom colour so that one random key also fixes its matching top colour,
	 * keeping each pair together.
	 */
	private static final Map<String, String> BOTTOM_COLOR_TO_TOP_COLOR_MAP = new HashMap<String, String>();

	static {
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#ECDFD9", "#ECCDFE");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#73B9C9", "#A5D1CD");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#9BBDC9", "#E8F0F4");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#8449BA", "#BD9CDC");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#FFF572", "#FFFFA7");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#FCB15F", "#FDD25A");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#82A478", "#A4C088");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#FB8749", "#FDC37e");
		BOTTOM_COLOR_TO_TOP_COLOR_MAP.put("#B2F39C", "#D5F39B");
	}

	BackgroundConfiguration getRandomColor() {
		List<String> keys = new ArrayList<String>(BOTTOM_COLOR_TO_TOP_COLOR_MAP.keySet());
		// Copying the keys into a list and shuffling it makes the first element a random key,
		// since a HashMap's key set has no order that could be indexed.
		Collections.shuffle(keys);
		Collections.shuffle(keys);
		Collections.shuffle(keys);

		String bottomKey = keys.get(0);
		String topKey = BOTTOM_COLOR_TO_TOP_COLOR_MAP.get(bottomKey);
		// Color.parseColor takes "#RRGGBB" strings, and the mixed-case hex in the table is
		// accepted as well.
		int bottomColor = Color.parseColor(bottomKey);
		int topColor = Color.parseColor(topKey);

		return new BackgroundConfiguration(topColor, bottomColor);
	}

	/**
	 * Immutable holder for the two parsed colour ints; the constructor takes top first, bottom
	 * second.
	 */
	public static class BackgroundConfiguration {

		private final int topColor;
		private final int bottomColor;

		public BackgroundConfiguration(int topColor, int bottomColor) {
			this.topColor = topColor;
			this.bottomColor = bottomColor;
		}

		public int getTopColor() {
			return topColor;
		}

		public int getBottomColor() {
			return bottomColor;
		}
	}
}
