/*
 * Names two reference points: the image's top-left corner or its container.
 */
package au.com.veltelor.android.match.ui.game;

public enum MeasurementType {

	RELATIVE_TO_TOP_LEFT_OF_IMAGE,

	RELATIVE_TO_CONTAINER;

}
