/*
 * Animation listener that hides the given view with GONE when an animation ends; the start and
 * repeat callbacks do nothing.
 */
package au.com.veltelor.android.match.ui.menu;

import android.view.View;
import android.view.animation.Animation;

class HideLayerOnFinishAnimation implements Animation.AnimationListener {
	
	private final View layer;

	public HideLayerOnFinishAnimation(View layer) {
		this.layer = layer;
	}

	public void onAnimationEnd(Animation animation) {
		layer.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {}

	public void onAnimationStart(Animation animation) {}

}
