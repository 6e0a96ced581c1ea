/*
 * A draggable image whose x and y mark its centre, kept within a GameBoundry. Touch handling marks
 * it touched when a point falls inside its bounds, setX and setY move it only while it stays
 * inside the boundary, and isOn reports a match when a DisabledImage with the same id has its
 * centre within the tolerance. After setReachedDestination(true), the position no longer changes.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import au.com.veltelor.android.match.ui.game.WordImageConfiguration;

public class EnabledImage {

	private boolean reachedDestination = false;

	private boolean glowing = false;

	private Bitmap bitmap;
	private final Bitmap glowBitmap;

	private int x;
	private int y;
	private final WordImageConfiguration wordImageConfiguration;

	private final boolean extra;

	/**
	 * Set on every handleActionDown, true only when that touch landed on this image.
	 */
	private boolean touched;
	private GameBoundry gameBoundry;
	private final int tolerance;

	public EnabledImage(Bitmap bitmap, Bitmap glowBitmap, int x, int y, GameBoundry gameBoundry, WordImageConfiguration wordImageConfiguration, int tolerance, boolean extra) {
		this.bitmap = bitmap;
		this.glowBitmap = glowBitmap;
		this.x = x;
		this.y = y;
		this.wordImageConfiguration = wordImageConfiguration;
		this.extra = extra;
		this.touched = false;
		this.gameBoundry = gameBoundry;
		this.tolerance = tolerance;
	}

	public boolean isExtra() {
		return extra;
	}

	public synchronized void glow() {
		glowing = true;
	}

	public synchronized void unglow() {
		glowing = false;
	}

	public Bitmap getGlowBitmap() {
		return glowBitmap;
	}

	public WordImageConfiguration getWordImageConfiguration() {
		return wordImageConfiguration;
	}

	public void setReachedDestination(boolean reachedDestination) {
		this.reachedDestination = reachedDestination;
	}

	public String getId() {
		return wordImageConfiguration.getId();
	}

	public boolean isReachedDestination() {
		return reachedDestination;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getX() {
		return x;
	}

	/**
	 * Half-width bounds are computed for the proposed x; if they leave the game boundary, or the
	 * image has reached its destination, the call is silently ignored and the old x stays.
	 */
	public void setX(int x) {
		if(!reachedDestination) {
			GameObjectBoundry gameObjectXBoundry = GameObjectBoundry.forXOnly(getMinX(x), getMaxX(x));
			if (gameBoundry.isWithinXBounds(gameObjectXBoundry)) {
				this.x = x;
			}
		}
	}

	private int getMinX(int x) {
		return x - (bitmap.getWidth() / 2);
	}

	private int getMaxX(int x) {
		return x + (bitmap.getWidth() / 2);
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		if(!reachedDestination) {
			if (isAbleToMoveToY(y)) {
				this.y = y;
			}
		}
	}

	/**
	 * Public so that callers can test a y position before committing it; unlike setY, it ignores
	 * reachedDestination.
	 */
	public boolean isAbleToMoveToY(int y) {
		GameObjectBoundry gameObjectYBoundry = GameObjectBoundry.forYOnly(getMinY(y), getMaxY(y));
		return gameBoundry.isWithinYBounds(gameObjectYBoundry);
	}

	private int getMaxY(int y) {
		return y + (bitmap.getHeight() / 2);
	}

	private int getMinY(int y) {
		return y - (bitmap.getHeight() / 2);
	}

	public void draw(Canvas canvas, boolean isPlayingListenTo) {

		// Extra images are hidden entirely while the listen-to playback is running.
		if(isPlayingListenTo && isExtra()) {
			return;
		}

		int xDrawPoint = getMinX(x);
		int yDrawPoint = getMinY(y);
		// The glow flag only swaps which bitmap is drawn; both are positioned with the normal
		// bitmap's size.
		Bitmap b = (glowing) ? glowBitmap : bitmap;
		canvas.drawBitmap(b, xDrawPoint, yDrawPoint, null);
	}

	public boolean handleActionDown(int eventX, int eventY) {

		// Inclusive box test on both axes around the centre, using the current bitmap's size.
		if (eventX >=getMinX(x) && eventX <= getMaxX(x)) {

			if (eventY >= getMinY(y) && eventY <= getMaxY(y)) {
				setTouched(true);
				return true;
			}

			setTouched(false);
			return false;

		}

		setTouched(false);
		return false;
	}

	/**
	 * Example: tolerance 20, x 100 and target centre 115 give 15 < 20; both axes must pass and the
	 * ids must match, and a distance equal to the tolerance fails.
	 */
	public boolean isOn(DisabledImage disabledImage) {

		boolean same = disabledImage.getId().equals(getId());

		if(same){

			int x2 = disabledImage.getMiddleX();
			int y2 = disabledImage.getMiddleY();

			boolean betweenX = Math.abs(x - x2) < tolerance;

			boolean betweenY = Math.abs(y - y2) < tolerance;

			if (betweenX && betweenY) {
				return true;
			}
		}

		return false;
	}
}
