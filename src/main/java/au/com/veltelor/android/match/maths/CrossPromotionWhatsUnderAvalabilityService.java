/*
 * Checks for, advertises and launches a companion reveal app for an Activity. The content-provider
 * query in isAvailable detects it, findApp opens its store page with a market: link, and openApp
 * launches its entry activity by explicit component. Only findApp guards against a missing
 * handler, so isAvailable is the test to run before openApp.
 */
package au.com.veltelor.android.match.maths;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class CrossPromotionWhatsUnderAvalabilityService {

    private static final Uri APP_URI = Uri.parse("content://au.com.veltelor.android.reveal" + ".providers.AvalabilityProvider");

    private final Activity activity;

    public CrossPromotionWhatsUnderAvalabilityService(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        // Any row in the cursor means the app is present. A null cursor, returned when no provider
        // serves the URI, and an empty cursor both mean absent.
        Cursor query = activity.managedQuery(APP_URI, null, null, null, null);
        if (query != null && query.getCount() > 0) {
            return true;
        }
        return false;
    }

    public void findApp() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=au.com.veltelor.android.reveal"));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No store app handles market:, so there is nothing to open.
        }
    }

    public void openApp() {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        // The package and class are joined by a slash for unflattenFromString. If no such activity
        // exists, startActivity throws ActivityNotFoundException to the caller.
        launchIntent.setComponent(ComponentName.unflattenFromString("au.com.veltelor.android" + ".reveal/au.com.veltelor.android.reveal.ui" + ".BootstrapActivity"));
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activity.startActivity(launchIntent);
    }

}
