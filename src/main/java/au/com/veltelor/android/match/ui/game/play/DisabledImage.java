/*
 * A translucent, fixed-position target bitmap that a movable image is matched against, and that
 * stops being drawn once marked as reached.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DisabledImage {

	/**
	 * Top-left draw position, unlike EnabledImage, whose x and y are centre points.
	 */
	private final int x;
	private final int y;

	private final String id;

	private final Bitmap bitmap;

	private boolean reachedDestination;

	public DisabledImage(Bitmap bitmap, int x, int y, String id) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void draw(Canvas canvas) {
		if(!reachedDestination) {
			Paint p = new Paint();
			// An alpha of 70 out of 255 draws the target faint, as a placeholder.
			p.setAlpha(70);
			p.setAntiAlias(true);
			canvas.drawBitmap(bitmap, x, y, p);
		}
	}

	public boolean isReachedDestination() {
		return reachedDestination;
	}

	public void setReachedDestination(boolean reachedDestination) {
		this.reachedDestination = reachedDestination;
	}

	/**
	 * Centre point, compared with EnabledImage's centre coordinates in isOn.
	 */
	public int getMiddleX() {
		return x + (bitmap.getWidth() / 2);
	}

	public int getMiddleY() {
		return y + (bitmap.getHeight() / 2);
	}
}
