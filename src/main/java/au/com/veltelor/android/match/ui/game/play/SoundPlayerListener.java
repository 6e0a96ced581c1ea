/*
 * Callbacks for the stages of success playback: each letter's start and end, all letters done, the
 * success start, the exclamation for a word type, and the whole word.
 */
package au.com.veltelor.android.match.ui.game.play;

import au.com.veltelor.android.match.ui.game.WordImageConfiguration;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

public interface SoundPlayerListener {
    void onCompleteAllLetters();

    void onEndLetter(WordImageConfiguration wordImageConfiguration);

    void onStartLetter(WordImageConfiguration wordImageConfiguration);

    void onStartSuccess();

    void onCompleteExclamation(WordImageConfigurationType wordImageConfigurationType);

    void onCompleteWord();
}
