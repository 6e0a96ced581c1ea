/*
 * Checks for, advertises and launches a separate puzzle app from an Activity. isAvailable queries
 * the app's content provider, findApp opens its store listing via a market: link and ignores the
 * absence of a store, and openApp starts its launcher activity by explicit component. Because
 * openApp has no catch, isAvailable is the check to run before calling it.
 */
package au.com.veltelor.android.match.maths;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class PuzzleGameAvalabilityService {

    private static final Uri APP_URI = Uri.parse("content://au.com.veltelor.android.playtime.providers.AvalabilityProvider");

    private final Activity activity;

    public PuzzleGameAvalabilityService(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        // A non-empty cursor gives true. A null cursor, which comes back when no provider handles
        // the URI, or an empty one gives false.
        Cursor query = activity.managedQuery(APP_URI, null, null, null, null);
        if (query != null && query.getCount() > 0) {
            return true;
        }
        return false;
    }

    public void findApp() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=au.com.veltelor.android.playtime"));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No store app handles market:, so there is nothing to open.
        }
    }

    public void openApp() {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        // The slash separates the package from the fully qualified activity class. A missing app
        // surfaces as ActivityNotFoundException from startActivity.
        launchIntent.setComponent(ComponentName.unflattenFromString("au.com.veltelor.android.playtime/au.com.veltelor.android.playtime" + ".ui.BootstrapActivity"));
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activity.startActivity(launchIntent);
    }

}
