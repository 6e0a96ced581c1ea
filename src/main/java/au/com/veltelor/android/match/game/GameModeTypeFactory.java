/*
 * Contract for a game mode: it builds the ordered word list for a session from a Context and
 * reports an integer tolerance.
 */
package au.com.veltelor.android.match.game;

import android.content.Context;

import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.List;

public interface GameModeTypeFactory {

    /**
     * The easy and hard factories multiply this value, giving 60 and 30.
     */
    public static final int DIFFICULTY_THRESHOLD = 3;

    public List<WordImageConfigurationType> getWordImageConfigurationTypes(Context context);

    public int getTolerance();

}
