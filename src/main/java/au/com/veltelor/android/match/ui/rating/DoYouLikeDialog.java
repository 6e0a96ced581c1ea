/*
 * Shows a title-less yes/no prompt over HomeActivity and hands the answer to the next rating
 * dialog. Yes closes it and opens RateMeDialog without touching the rating registry. No marks the
 * registry as rated, closes it and opens SorryYouDidNotLikeDialog.
 */
package au.com.veltelor.android.match.ui.rating;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.ratings.RatingRegistry;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

public class DoYouLikeDialog extends Dialog {

    private final HomeActivity activity;
    private final RatingRegistry ratingsRegistry;

    public DoYouLikeDialog(HomeActivity activity) {
        super(activity);
        this.activity = activity;
        // Window features must be requested before setContentView, or Android throws when the
        // feature is added after the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_do_you_like);
        ratingsRegistry = new RatingRegistry(activity);
        initializeYesButton(activity);
        initializeNoButton();
    }

    private void initializeNoButton() {
        View noButton = findViewById(R.id.dialog_rate_me_no_button);
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the No path marks the registry here; on the Yes path that is left to
                // RateMeDialog's rate button.
                ratingsRegistry.markHasRated();
                dismiss();
                new SorryYouDidNotLikeDialog(activity).show();
            }
        });
    }

    private void initializeYesButton(final Activity activity) {
        View rateMeYesButton = findViewById(R.id.dialog_rate_me_yes_button);
        rateMeYesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
                new RateMeDialog(activity).show();
            }
        });
    }
}
