/*
 * Hands out the four success animations in turn. The shared list is shuffled once when the class
 * loads, and each loadRandom call moves the head to the tail, so four calls in a row return each
 * animation once.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import au.com.veltelor.android.match.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

public class SuccessAnimationFactory {
	/**
	 * Static, so the rotation carries on across factory instances and games.
	 */
	private static final LinkedList<Integer> ANIMATIONS = new LinkedList<>(Arrays.asList(
			R.anim.slide_in_from_left,
			R.anim.slide_in_from_right,
			R.anim.spin_from_background,
			R.anim.bounce_in_from_top
	));

	static {
		Collections.shuffle(ANIMATIONS);
	}

	private final Activity activity;

	public SuccessAnimationFactory(Activity activity) {
		this.activity = activity;
	}

	Animation loadRandom() {
		Integer resourceId = ANIMATIONS.removeFirst();
		ANIMATIONS.addLast(resourceId);
		return AnimationUtils.loadAnimation(activity, resourceId);
	}
}
