/*
 * Finishes the given activity once the button has been clicked seven times, each click within 700
 * ms of the one before. A longer gap resets the count and shows a hint, and the late click then
 * counts as the first. For example, clicks every 500 ms finish on the seventh, but a pause of 800
 * ms after the fourth restarts the count at one.
 */
package au.com.veltelor.android.match.ui.game;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class HomeButtonClickListener implements View.OnClickListener {

	private static final int ACCEPTABLE_GAP_BETWEEN_ON_SCREEN_BACK_BUTTON_PRESSED_IN_MILLIS = 700;

	private final Activity activity;

	private int timesOnScreenBackButtonPressed = 0;

	private long timeOfLastOnScreenBackButtonPressed = 0;

	public HomeButtonClickListener(Activity activity) {
		this.activity = activity;
		timesOnScreenBackButtonPressed = 0;
		timeOfLastOnScreenBackButtonPressed = 0;
	}

	@Override
	public void onClick(View v) {
		final long currentTime = System.currentTimeMillis();
		// A zero timestamp means there is no earlier click, so the first click never triggers the
		// reset.
		if (timeOfLastOnScreenBackButtonPressed != 0) {
			if (currentTime - timeOfLastOnScreenBackButtonPressed > ACCEPTABLE_GAP_BETWEEN_ON_SCREEN_BACK_BUTTON_PRESSED_IN_MILLIS) {
				timesOnScreenBackButtonPressed = 0;
				timeOfLastOnScreenBackButtonPressed = 0;
				Toast.makeText(activity, "Press this button 7 times FAST to return to the Menu.", Toast.LENGTH_SHORT).show();
			}
		}

		timesOnScreenBackButtonPressed++;
		timeOfLastOnScreenBackButtonPressed = currentTime;
		if (timesOnScreenBackButtonPressed == 7) {
			activity.finish();
		}

	}

}
