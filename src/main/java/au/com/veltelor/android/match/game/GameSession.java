/*
 * Holds one global game session in static fields. initialize picks a mode's factory and builds its
 * word list; getNextImage walks that list forward and goBack steps one place back, both wrapping
 * at the ends. Every caller shares this state, so calling initialize again resets the position to
 * the start.
 */
package au.com.veltelor.android.match.game;

import android.content.Context;

import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.List;

public class GameSession {

    private static GameModeTypeFactory gameModeTypeFactory;

    private static List<WordImageConfigurationType> images;

    private static int imagesIndex;

    public static boolean isInitialized() {
        return images != null && gameModeTypeFactory != null;
    }

    public static void initialize(GameModeType gameType, Context context) {
        imagesIndex = 0;
        gameModeTypeFactory = gameType.getGameModeTypeFactory();
        images = gameModeTypeFactory.getWordImageConfigurationTypes(context);
    }

    public static GameModeTypeFactory getGameModeTypeFactory() {
        return gameModeTypeFactory;
    }

    /**
     * With no list yet, this first starts an EVERYTHING session. getNextImage leaves the index
     * just past the image it returned, so one goBack makes the next getNextImage return that same
     * image again. From index 0, goBack wraps to the last image.
     */
    public static void goBack(Context context) {
        if (images == null) {
            initialize(GameModeType.EVERYTHING, context);
        }
        imagesIndex--;
        if (imagesIndex < 0) {
            imagesIndex = images.size() - 1;
        }
    }

    public static WordImageConfigurationType getNextImage() {
        // Running past the end wraps to the first image. For example, with 5 images the index is 5
        // after the fifth call, and the sixth call returns image 0. initialize must have run
        // first.
        if (imagesIndex >= images.size()) {
            imagesIndex = 0;
        }

        WordImageConfigurationType nextImage = images.get(imagesIndex);
        imagesIndex++;
        return nextImage;
    }

}
