/*
 * Value object for one favorited WordImageConfigurationType. FavoriteImageDao builds these from
 * stored names and matches them by enum constant identity.
 */
package au.com.veltelor.android.match.favorites;

import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;

public class FavoriteImage {

    private final WordImageConfigurationType wordImageConfigurationType;

    public FavoriteImage(WordImageConfigurationType wordImageConfigurationType) {
        this.wordImageConfigurationType = wordImageConfigurationType;
    }

    public WordImageConfigurationType getWordImageConfigurationType() {
        return wordImageConfigurationType;
    }
}
