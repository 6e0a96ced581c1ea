package au.com.veltelor.android.match.ui.menu;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener that sets the view it was given to GONE when the animation ends. Start and
 * repeat events are ignored.
 */
class HideLayerOnFinishAnimation implements Animation.AnimationListener {
	
	private final View game_options_button_spelling;

	public HideLayerOnFinishAnimation(View game_options_button_spelling) {
		this.game_options_button_spelling = game_options_button_spelling;
	}

	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the view also gives up its layout space.
		game_options_button_spelling.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {}

}
