/*
 * Lists the three selectable difficulty modes. Each mode ties a word-list factory to a normal and
 * a gray button drawable and to a display label, and getNextMode steps through the modes in a
 * fixed cycle. Each factory instance is created once with its constant and is shared by every use
 * of that mode.
 */
package au.com.veltelor.android.match.game;

import au.com.veltelor.android.match.R;

public enum GameModeType {

    EASY(new EasyGameModeTypeFactory(), R.drawable.button_settings_difficulty_easy, R.drawable.button_settings_difficulty_easy_gray, "Easy"),
    HARD(new HardGameModeTypeFactory(), R.drawable.button_settings_difficulty_hard, R.drawable.button_settings_difficulty_hard_gray, "Hard"),
    /**
     * EVERYTHING is shown with the "Normal" label and the normal-difficulty drawables.
     */
    EVERYTHING(new EverythingGameModeTypeFactory(), R.drawable.button_settings_difficulty_normal, R.drawable.button_settings_difficulty_normal_gray, "Normal");

    private final GameModeTypeFactory gameModeTypeFactory;

    private final int difficultyButtonResource;

    private final int difficultyGrayButtonResource;

    private final String label;

    GameModeType(GameModeTypeFactory gameModeTypeFactory, int difficultyButtonResource, int difficultyGrayButtonResource, String label) {
        this.gameModeTypeFactory = gameModeTypeFactory;
        this.difficultyButtonResource = difficultyButtonResource;
        this.difficultyGrayButtonResource = difficultyGrayButtonResource;
        this.label = label;
    }

    public int getDifficultyGrayButtonResource() {
        return difficultyGrayButtonResource;
    }

    public String getLabel() {
        return label;
    }

    public int getDifficultyButtonResource() {
        return difficultyButtonResource;
    }

    public GameModeTypeFactory getGameModeTypeFactory() {
        return gameModeTypeFactory;
    }

    /**
     * The cycle runs HARD to EASY, EASY to EVERYTHING and EVERYTHING to HARD, so three calls
     * return to the starting mode.
     */
    public GameModeType getNextMode() {
        switch (this) {
            case HARD:
                return EASY;
            case EASY:
                return EVERYTHING;
            case EVERYTHING:
                return HARD;
            // Not reached while only these three constants exist; it falls back to EVERYTHING.
            default:
                return EVERYTHING;
        }
    }
}
