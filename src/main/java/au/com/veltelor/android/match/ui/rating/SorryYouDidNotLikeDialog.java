/*
 * Shows a title-less feedback dialog over HomeActivity. Its submit button shows a long toast
 * thanking the user and then closes the dialog. The toast is built from the activity rather than
 * the dialog, so it belongs to the activity's context and stays visible after dismiss().
 */
package au.com.veltelor.android.match.ui.rating;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.ratings.RatingRegistry;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

public class SorryYouDidNotLikeDialog extends Dialog {

    private final HomeActivity activity;
    private final RatingRegistry ratingsRegistry;

    public SorryYouDidNotLikeDialog(HomeActivity activity) {
        super(activity);
        this.activity = activity;
        // This must precede setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sorry_you_did_not_like);
        ratingsRegistry = new RatingRegistry(activity);
        initializeSubmitButton();
    }

    private void initializeSubmitButton() {
        View submitButton = findViewById(R.id.dialog_rate_me_submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Toast.makeText(activity, "Thank you for your feedback.", Toast.LENGTH_LONG).show();
                dismiss();
            }
        });
    }
}
