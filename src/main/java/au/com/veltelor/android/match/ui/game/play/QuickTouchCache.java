/*
 * Holds one process-wide flag, guarded by the class lock, that is set while a touch holds a letter
 * tile.
 */
package au.com.veltelor.android.match.ui.game.play;

public class QuickTouchCache {
	private static boolean isSomethingTouched;

	public static synchronized boolean isSomethingTouched() {
		return isSomethingTouched;
	}

	public static synchronized void setSomethingTouched(boolean isSomethingTouched) {
		QuickTouchCache.isSomethingTouched = isSomethingTouched;
	}
}
