/*
 * Checks for, advertises and launches a separate maths app from an Activity. isAvailable probes
 * that app's content provider, findApp opens its store page with a market: link, and openApp
 * starts its launcher activity by explicit component name. Unlike findApp, openApp does not catch
 * ActivityNotFoundException, so it relies on isAvailable having returned true.
 */
package au.com.veltelor.android.match.maths;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class MathAndNumbersAvalabilityService {

    private final Activity activity;

    private static final Uri MATHS_APP_URI = Uri.parse("content://au" + ".com.veltelor.android.math.providers.AvalabilityProvider");

    public MathAndNumbersAvalabilityService(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        // available stays false unless the cursor is non-null and has at least one row. A null
        // cursor is what arrives when no provider answers the URI.
        Cursor query = activity.managedQuery(MATHS_APP_URI, null, null, null, null);
        boolean available = false;
        if (query != null && query.getCount() > 0) {
            available = true;
        }
        return available;
    }

    public void findApp() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=au.com.veltelor.android.math"));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No store app handles market:, so there is nothing to open.
        }
    }

    public void openApp() {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        // unflattenFromString splits at the slash into the package and the activity class.
        // startActivity throws ActivityNotFoundException if that activity is not installed.
        launchIntent.setComponent(ComponentName.unflattenFromString("au.com.veltelor.android" + ".math/au.com.veltelor.android.math.ui" + ".BootstrapActivity"));
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activity.startActivity(launchIntent);
    }

}
