/*
 * Checks for, advertises and launches a separate sentence-reading app from an Activity.
 * isAvailable queries that app's content provider, findApp opens its store listing via a market:
 * link with failures ignored, and openApp starts its launcher activity by explicit component.
 * openApp does not catch a missing app, so isAvailable should return true before it is called.
 */
package au.com.veltelor.android.match.maths;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class CrossPromotionReadSentencesAvalabilityService {

    private static final Uri APP_URI = Uri.parse("content://au.com.veltelor.android.readsentences" + ".providers.AvalabilityProvider");

    private final Activity activity;

    public CrossPromotionReadSentencesAvalabilityService(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        // Returns true only when a cursor comes back with at least one row. A null cursor, which
        // is what comes back when no provider serves the URI, gives false.
        Cursor query = activity.managedQuery(APP_URI, null, null, null, null);
        if (query != null && query.getCount() > 0) {
            return true;
        }
        return false;
    }

    public void findApp() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=au.com.veltelor.android.readsentences"));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No store app handles market:, so there is nothing to open.
        }
    }

    public void openApp() {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        // The string is one flattened component name: the package, a slash, then the full activity
        // class. Without the target app installed, startActivity throws ActivityNotFoundException
        // here.
        launchIntent.setComponent(ComponentName.unflattenFromString("au.com.veltelor.android" + ".readsentences/au.com.veltelor.android.readsentences.ui" + ".BootstrapActivity"));
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activity.startActivity(launchIntent);
    }

}
