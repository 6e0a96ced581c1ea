/*
 * Reads and writes the app's settings in one private SharedPreferences file. It covers the install
 * time, the selected game mode, the extra-letters and locked flags, and a pro flag, plus a time
 * check that decides whether cross-promotion buttons show. Each setter opens an editor and commits
 * at once. getPreferences fetches the preferences again on every access instead of caching them.
 */
package au.com.veltelor.android.match.game.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import au.com.veltelor.android.match.game.GameModeType;

public class SettingsRegistry {

    private static final long ONE_SECOND = 1000;

    private static final long ONE_MINUTE = 60 * ONE_SECOND;

    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    private static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * 2 × 86,400,000 ms = 172,800,000 ms.
     */
    private static final long PREVIEW_SAFE_TIME_PERIOD_SINCE_LAST_UPDATE = 2 * ONE_DAY;

    /**
     * A fixed point in epoch milliseconds from which the preview window is measured.
     */
    private static final long LAST_UPDATE_DATE_IN_MILLIESCONDS_FROM_EPOCH = 1497089770000L;

    private final Context context;

    public SettingsRegistry(Context context) {
        this.context = context;
    }

    public void markInstalledTime() {
        // commit writes to storage before returning, unlike apply.
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putLong(INSTALLED_TIME, System.currentTimeMillis());
        preferences.commit();
    }

    public long getInstalledTime() {
        // -1 marks a missing value. The first call records the current time, so later calls return
        // that first-seen time.
        long installedTime = getPreferences().getLong(INSTALLED_TIME, -1);
        if (installedTime == -1) {
            markInstalledTime();
            installedTime = System.currentTimeMillis();
        }
        return installedTime;
    }

    public GameModeType getGameMode() {
        // Falls back to EVERYTHING when nothing is stored. valueOf throws IllegalArgumentException
        // if the stored name matches no constant, for example after a constant is renamed.
        String gameModeTypeName = getPreferences().getString(GAME_MODE_TYPE, GameModeType.EVERYTHING.name());
        return GameModeType.valueOf(gameModeTypeName);
    }

    public void setGameMode(GameModeType gameModeType) {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putString(GAME_MODE_TYPE, gameModeType.name());
        preferences.commit();
    }

    public boolean isShowExtraLetters() {
        return getPreferences().getBoolean(SHOW_EXTRA_LETTERS, false);
    }

    public boolean isLocked() {
        return getPreferences().getBoolean(LOCKED, false);
    }

    public boolean isAdsEnabled() {
        // Ads are on exactly when isPro is false. The result is also logged under the
        // "MATCH_AND_SPELL" tag.
        boolean adsEnabled = !isPro();
        Log.i("MATCH_AND_SPELL", "isAdsEnabled? " + adsEnabled);
        return adsEnabled;
    }

    public boolean isPro() {
        return false;
    }

    public void setPro(boolean isPro) {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putBoolean(IS_PRO, isPro);
        preferences.commit();
    }

    public void setLocked(boolean isLocked) {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putBoolean(LOCKED, isLocked);
        preferences.commit();
    }

    public void setShowExtraLetters(boolean isShowExtraLetters) {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putBoolean(SHOW_EXTRA_LETTERS, isShowExtraLetters);
        preferences.commit();
    }

    public boolean isPreviewSafeCrossPromoButtonsVisible() {
        long currentTime = System.currentTimeMillis();
        // Returns true while less than two days have passed since the fixed point. It also returns
        // true when the device clock is set before that point, because the difference is then
        // negative.
        if (currentTime - LAST_UPDATE_DATE_IN_MILLIESCONDS_FROM_EPOCH < PREVIEW_SAFE_TIME_PERIOD_SINCE_LAST_UPDATE) {
            return true;
        }
        return false;
    }

    private SharedPreferences getPreferences() {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    private static final String PREFERENCE_FILE = "au.com.veltelor.android.match.ratings.SettingsRegistry";

    private static final String GAME_MODE_TYPE = "GAME_MODE_TYPE";

    private static final String SHOW_EXTRA_LETTERS = "SHOW_EXTRA_LETTERS";

    private static final String LOCKED = "LOCKED";

    private static final String IS_PRO = "IS_PRO";

    private static final String INSTALLED_TIME = "INSTALLED_TIME";

}
