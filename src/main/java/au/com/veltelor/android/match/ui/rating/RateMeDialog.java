/*
 * Asks the user to rate the app now or later. The rate button marks the rating registry, sends an
 * ACTION_VIEW intent for a market: URI naming the app's package, and closes the dialog. The later
 * button only closes it, so that path leaves the registry unmarked.
 */
package au.com.veltelor.android.match.ui.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.ratings.RatingRegistry;

public class RateMeDialog extends Dialog {

    private RatingRegistry ratingsRegistry;
    private final Activity activity;

    public RateMeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must run before setContentView; requesting a window feature after the content is set
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_me);
        ratingsRegistry = new RatingRegistry(activity);
        initializeRateButton(activity);
        initializeLaterButton();
    }

    private void initializeLaterButton() {
        View laterButton = findViewById(R.id.dialog_rate_me_later_button);
        laterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // There is no registry call here, unlike the rate button, so choosing later does
                // not count as rated.
                dismiss();
            }
        });
    }

    private void initializeRateButton(final Activity activity) {
        View rateButton = findViewById(R.id.dialog_rate_me_rate_button);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The rating is marked before the launch, so the mark holds even if no app
                // handles market: URIs. The dialog closes either way.
                ratingsRegistry.markHasRated();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=au.com.veltelor.android.match"));
                try {
                    // The intent is started from the activity passed in, not from the dialog's own
                    // context.
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app handles market:, so there is nothing to open.
                }
                dismiss();
            }
        });
    }
}
