/*
 * Plays the success sequence for a finished word on a new background thread, so play returns at
 * once: a randomly picked success sound, then each letter's sound in the order given, then the
 * sound of the whole word. The SoundPlayerListener hears of each stage in turn (start,
 * exclamation, start and end of every letter, all letters done, word done), so the screen can
 * follow the audio. The ThreadActiveChecker shared with the caller is polled between every step,
 * and the thread returns at the first check that reports not running.
 */
package au.com.veltelor.android.match.ui.game.play;

import au.com.veltelor.android.match.sounds.SoundPoolPlayer;
import au.com.veltelor.android.match.ui.game.SuccessSoundTypes;
import au.com.veltelor.android.match.ui.game.WordImageConfiguration;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;
import au.com.veltelor.android.match.ui.utils.ThreadActiveChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SuccessPlayer {

	/**
	 * Shared by every SuccessPlayer and shuffled in place on each play, so the order left by one
	 * play carries into the next.
	 */
	private static List<SuccessSoundTypes> SUCCESS_SOUND = new ArrayList<SuccessSoundTypes>(Arrays
			.asList(SuccessSoundTypes.values()));

	private final SoundPoolPlayer soundPoolPlayer;

	private final ThreadActiveChecker threadActiveChecker;

	public SuccessPlayer(SoundPoolPlayer soundPoolPlayer,
			ThreadActiveChecker threadActiveChecker) {
		this.soundPoolPlayer = soundPoolPlayer;
		this.threadActiveChecker = threadActiveChecker;
	}

	public void play(final WordImageConfigurationType wordImageConfigurationType,
			final List<WordImageConfiguration> wordImageConfigurations,
			final SoundPlayerListener soundPlayerListener) {

		new Thread() {
			@Override
			public void run() {
				// These checks are what make stopping prompt: once the owner turns the checker
				// off, the sequence ends at the next step instead of playing out its remaining
				// sounds and callbacks.
				if (!threadActiveChecker.isRunning()) {
					return;
				}

				soundPlayerListener.onStartSuccess();

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				Collections.shuffle(SUCCESS_SOUND);
				// Index 0 of the freshly shuffled list is the random pick, so at least one
				// SuccessSoundTypes constant must exist.
				soundPoolPlayer.playReliably(SUCCESS_SOUND.get(0).getSoundResource());

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				// Fixed 1200 ms gap between the success sound and the exclamation callback that
				// precedes the first letter.
				sleepSafely(1200);

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				soundPlayerListener.onCompleteExclamation(wordImageConfigurationType);

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				for (WordImageConfiguration l : wordImageConfigurations) {

					soundPlayerListener.onStartLetter(l);

					if (!threadActiveChecker.isRunning()) {
						return;
					}

					soundPoolPlayer.playReliably(l.getSoundResource());

					if (!threadActiveChecker.isRunning()) {
						return;
					}

					// Waits out the letter's own duration so letter sounds don't overlap; with
					// durations 400 and 600, the second letter starts about 400 ms after the
					// first.
					sleepSafely(l.getSoundDurationInMilliseconds());

					if (!threadActiveChecker.isRunning()) {
						return;
					}

					soundPlayerListener.onEndLetter(l);

					if (!threadActiveChecker.isRunning()) {
						return;
					}
				}

				sleepSafely(150);

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				soundPlayerListener.onCompleteAllLetters();

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				soundPoolPlayer.playReliably(wordImageConfigurationType.getSoundResource());

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				sleepSafely(wordImageConfigurationType.getSoundDurationInMilliseconds());

				if (!threadActiveChecker.isRunning()) {
					return;
				}

				soundPlayerListener.onCompleteWord();

				if (!threadActiveChecker.isRunning()) {
					return;
				}
			}
		}.start();
	}

	/**
	 * An interrupt is printed and swallowed, so the pause just ends early; stopping relies on the
	 * checker, not on interrupting this thread.
	 */
	private void sleepSafely(int milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
