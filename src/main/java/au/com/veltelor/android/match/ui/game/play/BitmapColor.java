/*
 * Fixed palette of fill and border colour strings for drawn bitmaps, plus a shuffled rotation that
 * hands them out one after another.
 */
package au.com.veltelor.android.match.ui.game.play;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

public enum BitmapColor {

	GREEN("#03AB01", "#016202"),

	BLUE_LIGHT("#A1FDF6", "#4F7C79"),

	RED("#FF2101", "#680D00"),

	BLUE("#002EFF", "#132C46"),

	BLUE_PASTEL("#0092FF", "#005696"),

	RED_PASTEL("#FF5252", "#680D00"),

	PINK("#FF8CB5", "#87495F"),

	ORANGE("#FF8802", "#A95801"),

	LIME("#D1F322", "#7C9114"),

	GREEN_STRANGE("#C3FBB9", "#668662"),

	PURPLE("#BA34FE", "#5D1A7F"),

	BLUE_HOT("#00FDF8", "#009291"),

	BROWN("#AA4800", "#552400"),

	ORANGE_YELLOW("#FFC002", "#9D7601"),

	PURPLE_DARKER("#6A1B9A", "#431879"),

	YELLOW("#FFFA03", "#6E6D01"),

	GREEN_LIGHT("#B9FA6D", "#618339"),

	PINK_HOT("#E91E63", "#941340"),

	TEAL("#009688", "#004c43"),

	BLUE_GRAY("#607D8B", "#2f3d44");
	
	/**
	 * Filled and shuffled once when the class loads; getNextRandom then rotates it, so all 20
	 * colours come out in that one shuffled order before any repeats, and the order restarts on
	 * the 21st call.
	 */
	private static final LinkedList<BitmapColor> RANDOMS = new LinkedList<BitmapColor>();

	private final String fillColor;
	private final String borderColor;

	public static BitmapColor getNextRandom() {
		// Taking from the front and putting back at the end keeps the list at 20 entries, so
		// removeFirst never finds it empty.
		BitmapColor result = RANDOMS.removeFirst();
		RANDOMS.addLast(result);
		return result;
	}
	
	private BitmapColor(String fillColor, String borderColor) {
		this.fillColor = fillColor;
		this.borderColor = borderColor;
	}

	public String getFillColor() {
		return fillColor;
	}

	public String getBorderColor() {
		return borderColor;
	}
	
	static {
		RANDOMS.addAll(Arrays.asList(BitmapColor.values()));
		Collections.shuffle(RANDOMS);
	}
}
