/*
 * Builds the word list for a game mode: a subclass supplies its words through getWords, and the
 * favorite images saved on the device are then placed in front of them.
 */
package au.com.veltelor.android.match.game;

import android.content.Context;

import au.com.veltelor.android.match.favorites.FavoriteImage;
import au.com.veltelor.android.match.favorites.FavoriteImageDao;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

import java.util.List;

abstract class AbstractGameModeTypeFactory implements GameModeTypeFactory {

    @Override
    public List<WordImageConfigurationType> getWordImageConfigurationTypes(Context context) {
        List<WordImageConfigurationType> words = getWords();
        FavoriteImageDao favoriteImageDao = new FavoriteImageDao(context);
        List<FavoriteImage> allFavoriteImages = favoriteImageDao.getAll();
        for (FavoriteImage favoriteImage : allFavoriteImages) {
            // Inserting each favorite at index 0 puts every favorite ahead of the mode's words, in
            // the reverse of the order getAll returned them. getWords must therefore return a list
            // that accepts add.
            words.add(0, favoriteImage.getWordImageConfigurationType());
        }
        return words;
    }

    protected abstract List<WordImageConfigurationType> getWords();

}
