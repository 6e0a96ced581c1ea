/*
 * Presents a two-button prompt over HomeActivity in which both choices mark the rating registry
 * before the dialog closes. The rate button then tries to open the app's store page through a
 * market: ACTION_VIEW intent and ignores the case where nothing handles it. The feedback button
 * opens SorryYouDidNotLikeDialog instead. Unlike DoYouLikeDialog, no path here closes the prompt
 * without marking.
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
import au.com.veltelor.android.match.ui.menu.HomeActivity;

public class ReviewSafeLikeDialog extends Dialog {

    private final HomeActivity activity;
    private final RatingRegistry ratingsRegistry;

    public ReviewSafeLikeDialog(HomeActivity activity) {
        super(activity);
        this.activity = activity;
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_review_safe_like);
        ratingsRegistry = new RatingRegistry(activity);
        initializeYesButton(activity);
        initializeFeedbackButton();
    }

    private void initializeFeedbackButton() {
        View feedbackButton = findViewById(R.id.dialog_rate_me_feedback_button);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The mark comes before the dialog closes, so choosing feedback also counts as
                // rated.
                ratingsRegistry.markHasRated();
                dismiss();
                new SorryYouDidNotLikeDialog(activity).show();
            }
        });
    }

    private void initializeYesButton(final Activity activity) {
        View rateButton = findViewById(R.id.dialog_rate_me_rate_button);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This follows the same order as RateMeDialog: mark first, then launch, then
                // dismiss whether or not the launch succeeded.
                ratingsRegistry.markHasRated();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=au.com.veltelor.android.match"));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app handles market:, so there is nothing to open.
                }
                dismiss();
            }
        });
    }
}
