/*
 * Turns the success-sequence callbacks into visual effects on the play area: the letter being
 * spoken glows alone, all letters glow while the word plays, an animated success image appears
 * that replays the word when tapped, and the area is stopped at the end. Callbacks arrive on the
 * SuccessPlayer's background thread; only the work on the success container is posted to the UI
 * thread, while glow changes are made directly on the enabled images.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.sounds.SoundPoolPlayer;
import au.com.veltelor.android.match.ui.game.WordImageConfiguration;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;
import au.com.veltelor.android.match.ui.utils.DownOnlyOnTouchListener;
import au.com.veltelor.android.match.ui.utils.OnDownListener;

class SuccessSoundPlayerListener implements SoundPlayerListener {

	private final LinearLayout successContainer;

	private final SuccessAnimationFactory successAnimationFactory;

	private final SoundPoolPlayer soundPoolPlayer;

	private GenericPlayArea area;

	public SuccessSoundPlayerListener(GenericPlayArea area, LinearLayout successContainer,
			SuccessAnimationFactory animationFactory, SoundPoolPlayer soundPoolPlayer) {
		this.area = area;
		this.successContainer = successContainer;
		this.successAnimationFactory = animationFactory;
		this.soundPoolPlayer = soundPoolPlayer;
	}

	@Override
	public void onCompleteExclamation(
			final WordImageConfigurationType wordImageConfigurationType) {
		// Both animations are loaded on the calling background thread, leaving the posted runnable
		// only to apply them.
		final Animation animation = successAnimationFactory.loadRandom();
		final Animation touchSuccessImageAnimation = AnimationUtils.loadAnimation(
				area.getActivity(), R.anim.touch_success_image);
		// View changes have to run on the UI thread, while this callback runs on the SuccessPlayer
		// thread.
		area.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Clearing first replaces any animation still running on the container.
				successContainer.clearAnimation();
				successContainer.startAnimation(animation);
				successContainer.setVisibility(View.VISIBLE);
				// Each tap restarts the tap animation and replays the word's sound, separately
				// from the success sequence.
				successContainer.setOnTouchListener(new DownOnlyOnTouchListener(new OnDownListener() {
					@Override
					public void onEvent(View view) {
						successContainer.startAnimation(touchSuccessImageAnimation);
						soundPoolPlayer.playReliably(wordImageConfigurationType.getSoundResource());
					}
				}));
			}
		});
	}

	@Override
	public void onCompleteAllLetters() {
		// With WordPlayArea the list includes the extra letters, so every image glows while the
		// word sound plays.
		for (EnabledImage i : area.getEnabledImages()) {
			i.glow();
		}
	}

	@Override
	public void onCompleteWord() {
		for (EnabledImage i : area.getEnabledImages()) {
			i.unglow();
		}

		// Stopping runs on its own thread after a 100 ms pause, so this callback returns at once;
		// stop() then joins the game thread and turns the shared checker off, ending the
		// SuccessPlayer thread at its next check.
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				area.stop();
			}
		}.start();
	}

	@Override
	public void onStartSuccess() {
		// Do Nothing.
	}

	@Override
	public void onStartLetter(WordImageConfiguration l) {
		for (EnabledImage e : area.getEnabledImages()) {
			// Matched by identity, so if one configuration appears twice in the word, both copies
			// glow together; every other image is unglowed so only the spoken letter stands out.
			if (e.getWordImageConfiguration() == l) {
				e.glow();
			} else {
				e.unglow();
			}
		}
	}

	@Override
	public void onEndLetter(WordImageConfiguration l) {
		for (EnabledImage e : area.getEnabledImages()) {
			e.unglow();
		}
	}

}
