/*
 * Shrinks a set of bitmaps laid out side by side so that together they fit within a maximum width
 * less 10% padding. Callers first call addBitmap once for each image to sum their widths, and only
 * then call loadBitmap for each. The scale factor is derived from the total, so an image loaded
 * before all are added gets the wrong size.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapScalingCalculator {

	private static final float PADDING_PERCENTAGE = 0.10f;

	private final Context context;
	private final int maxWidth;

	/**
	 * Sum of the raw widths reported by addBitmap; only ever grows.
	 */
	private int cumulativeImageWidths;

	public BitmapScalingCalculator(Context context, int maxWidth) {
		this.context = context;
		this.maxWidth = maxWidth;
		this.cumulativeImageWidths = 0;
	}

	public void addBitmap(int resourceId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only fills in outWidth and outHeight and returns
		// no pixels.
		BitmapFactory.decodeResource(context.getResources(), resourceId, options);
		int width = options.outWidth;
		cumulativeImageWidths += width;
	}

	public Bitmap loadBitmap(int resourceId){

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resourceId, options);
		int initialWidth = options.outWidth;
		int initialHeight = options.outHeight;

		// Example: maxWidth 1000 gives 900 usable; a total of 1800 needs scaling with proportion
		// 0.5.
		if(isScalingRequired()){
			float widthProportion = calculateWidthProportion();
			// Uses the density values filled in by the bounds-only decode to estimate the width
			// the resource would have after density scaling.
			int scaledWidth = (int)((float)(options.outWidth * options.inTargetDensity) / options.inDensity);
			int requestWidth = (int)(scaledWidth * widthProportion);
			// Decoding at a power-of-two subsample first keeps memory down; createScaledBitmap
			// then sets the exact size from the raw width and height times the proportion.
			options.inSampleSize = calculateInSampleSize(scaledWidth, requestWidth);
			options.inJustDecodeBounds = false;
			Bitmap result = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
			return Bitmap.createScaledBitmap(result, (int)(initialWidth * widthProportion), (int)(initialHeight* widthProportion), true);
		}

		return BitmapFactory.decodeResource(context.getResources(), resourceId);
	}

	/**
	 * Example: width 800, requestWidth 100 gives halfWidth 400; 400/2 = 200 > 100 doubles it to 4,
	 * then 400/4 = 100 is not above 100, so 4 is returned; any width not above requestWidth gives
	 * 1.
	 */
	public static int calculateInSampleSize(int width, int requestWidth) {

		int inSampleSize = 1;

		if (width > requestWidth) {
			inSampleSize = 2;

			int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps width larger
			// than the requested width.
			while ((halfWidth / inSampleSize) > requestWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	private float calculateWidthProportion() {
		return (float) getMaxWidthWithPadding() / cumulativeImageWidths;
	}

	private boolean isScalingRequired() {
		return cumulativeImageWidths > getMaxWidthWithPadding();
	}

	private int getMaxWidthWithPadding() {
		// The padding is truncated to an int, so with maxWidth 1005 it is 100 and 905 is usable.
		return maxWidth - ((int)(maxWidth * PADDING_PERCENTAGE));
	}
}
