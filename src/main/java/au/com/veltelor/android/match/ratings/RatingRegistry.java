/*
 * Tracks app opens and whether the user has rated, stored in a private SharedPreferences file.
 * Callers bump the count with increaseOpenCount and then read isTimeToRate or
 * isTimeToShowInAppPurchase, which key off the same counter. The two prompts fall on different
 * opens: with a cycle of 4, the purchase prompt fires at counts 3, 7, 11 and the rating prompt at
 * 4, 8, 12.
 */
package au.com.veltelor.android.match.ratings;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingRegistry {

    private final static String OPEN_COUNT = "OPEN_COUNT";

    private final static String HAS_RATED = "HAS_RATED";

    private final static long OPENS_BETWEEN_REQUESTS = 4;

    private final Context context;

    private final static String PREFERENCE_FILE = "au.com.veltelor.android.match.ratings.RatingsRegistry";

    public RatingRegistry(Context context) {
        this.context = context;
    }

    public boolean isTimeToRate() {
        // The count is zero before the first increment; zero would pass the modulo test, so it is
        // excluded here.
        long openCount = getPreferences().getLong(OPEN_COUNT, 0);
        if (openCount == 0) {
            return false;
        }

        return openCount % OPENS_BETWEEN_REQUESTS == 0;
    }

    public boolean isTimeToShowInAppPurchase() {
        long openCount = getPreferences().getLong(OPEN_COUNT, 0);
        // Shifted by one so it fires one open before the rating prompt; at count 0, (0+1)%4 is 1,
        // so it stays false.
        return (openCount + 1) % OPENS_BETWEEN_REQUESTS == 0;
    }

    public void increaseOpenCount() {
        // Read and write are separate steps, so two concurrent callers could both write the same
        // value; commit saves synchronously before returning.
        long openCount = getPreferences().getLong(OPEN_COUNT, 0);
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putLong(OPEN_COUNT, openCount + 1);
        preferences.commit();
    }

    public boolean hasRated() {
        return getPreferences().getBoolean(HAS_RATED, false);
    }

    public void markHasRated() {
        SharedPreferences.Editor preferences = getPreferences().edit();
        preferences.putBoolean(HAS_RATED, true);
        preferences.commit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }
}
