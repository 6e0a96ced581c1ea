/*
 * Checks for, advertises and launches a separate alphabet flashcards app from an Activity.
 * isAvailable looks for rows from that app's content provider, findApp shows its store listing
 * through a market: link, and openApp starts its launcher activity by explicit component. findApp
 * swallows a missing store handler, whereas openApp lets the exception through, which is why
 * isAvailable should pass first.
 */
package au.com.veltelor.android.match.maths;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class FlashcardsAvalabilityService {

    private static final Uri APP_URI = Uri.parse("content://au.com.alexooi.android.flashcards.alphabets" + ".providers.AvalabilityProvider");

    private final Activity activity;

    public FlashcardsAvalabilityService(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        // Returns false both for a null cursor, which comes back when no provider handles the URI,
        // and for a cursor with zero rows.
        Cursor query = activity.managedQuery(APP_URI, null, null, null, null);
        if (query != null && query.getCount() > 0) {
            return true;
        }
        return false;
    }

    public void findApp() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=au.com.alexooi.android.flashcards.alphabets"));
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No store app handles market:, so there is nothing to open.
        }
    }

    public void openApp() {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        // The concatenated pieces form one flattened component, package and activity class
        // separated by a slash. An uninstalled target makes startActivity throw
        // ActivityNotFoundException.
        launchIntent.setComponent(ComponentName.unflattenFromString("au.com.alexooi.android" + ".flashcards.alphabets" + "/au.com" + ".alexooi.android.flashcards.alphabets" + ".ui.BootstrapActivity"));
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        activity.startActivity(launchIntent);
    }

}
