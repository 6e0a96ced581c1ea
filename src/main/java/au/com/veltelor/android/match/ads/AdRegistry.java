/*
 * Decides when ads may appear from two inputs: how long ago the install time in SettingsRegistry
 * was recorded, and an open counter kept in private shared preferences. Both checks apply the same
 * two-day gate. The interstitial check also requires the counter to be a multiple of three, and
 * that counter changes only through increaseOpenCount.
 */
package au.com.veltelor.android.match.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import au.com.veltelor.android.match.game.settings.SettingsRegistry;

public class AdRegistry {

    private static final String PREFERENCE_FILE = "au.com.veltelor.android.match.ratings.AdRegistry";
    private static final String OPEN_COUNT = "AD_REGISTRY_OPEN_COUNT";

    /**
     * With a divisor of 3, counts 0, 3 and 6 allow an interstitial, while 1, 2, 4 and 5 do not.
     */
    private static final long OPENS_BETWEEN_REQUESTS = 3L;

    private static final long ONE_SECOND = 1000;
    private static final long ONE_MINUTE = ONE_SECOND * 60;
    private static final long ONE_HOUR = ONE_MINUTE * 60;
    private static final long ONE_DAY = ONE_HOUR * 24;
    private static final long TWO_DAYS = ONE_DAY * 2;

    /**
     * The threshold is 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms.
     */
    private static final long THRESHOLD_TO_SHOW_INTERSTITIALS = TWO_DAYS;


    private final Context context;

    public AdRegistry(Context context) {
        this.context = context;
    }

    /**
     * The banner uses only the two-day gate and ignores the open counter.
     */
    public boolean isTimeToShowBannerAtBottom() {
        SettingsRegistry settingsRegistry = new SettingsRegistry(context);
        long installedTime = settingsRegistry.getInstalledTime();
        long diff = System.currentTimeMillis() - installedTime;
        return diff >= THRESHOLD_TO_SHOW_INTERSTITIALS;
    }

    public boolean isTimeToShowInterstitial() {
        SettingsRegistry settingsRegistry = new SettingsRegistry(context);
        long installedTime = settingsRegistry.getInstalledTime();
        long diff = System.currentTimeMillis() - installedTime;
        if (diff < THRESHOLD_TO_SHOW_INTERSTITIALS) {
            Log.i("MATCH_AND_SPELL", "isTimeToShowInterstitial? NO");
            return false;
        }
        SharedPreferences preferences = getPreferences();
        long count = preferences.getLong(OPEN_COUNT, 0L);
        // A count that has never been increased reads as 0, and 0 % 3 == 0, so the first check
        // after two days says yes. A count of 4 gives 1, which says no.
        long modulo = count % OPENS_BETWEEN_REQUESTS;
        if (modulo == 0L) {
            Log.i("MATCH_AND_SPELL", "isTimeToShowInterstitial? YES");
            return true;
        }
        Log.i("MATCH_AND_SPELL", "isTimeToShowInterstitial? NO");
        return false;
    }

    public void increaseOpenCount() {
        SharedPreferences preferences = getPreferences();
        long count = preferences.getLong(OPEN_COUNT, 0L);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(OPEN_COUNT, count + 1);
        // commit writes synchronously, so the new count is stored before this method returns.
        editor.commit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
