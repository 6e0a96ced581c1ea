/*
 * Contract for a play surface that holds EnabledImages, draws them onto a canvas, can be stopped
 * and requests redraws.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

public interface GenericPlayArea {

	boolean isValid();

	List<EnabledImage> getEnabledImages();

	View getView();

	Activity getActivity();

	void stop();

	void updatePlayArea(Canvas canvas);

	void postInvalidate();
}
