/*
 * Supplies integer values for an enabled and a disabled image, plus the disabled image's
 * percentage offsets.
 */
package au.com.veltelor.android.match.ui.game;

public interface ImageConfiguration {

	public int getDisabledImageYPercentageFromTop();

	public int getDisabledImageXPercentageFromRight();

	public int getEnabledImage();

	public int getDisabledImage();
}
