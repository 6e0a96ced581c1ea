/*
 * Holds back the parents' screen until the user taps three shape buttons in the order that three
 * images name. Each resume draws a fresh target and clears the input. Every tap appends to the
 * input and checks it as a prefix of the target, clearing the input at the first wrong shape. A
 * full match starts ParentsActivity and finishes the gate, so Back does not return to it.
 */
package au.com.veltelor.android.match.ui.parents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.ui.AbstractMatchActivity;

import java.util.ArrayList;
import java.util.List;

public class ParentsGateActivity extends AbstractMatchActivity {

	private ImageView billing_child_proof_message_ordered_1;
	private ImageView billing_child_proof_message_ordered_2;
	private ImageView billing_child_proof_message_ordered_3;
	private View settings_close_button;
	private List<RandomTestButton> randomTestButtons;
	/**
	 * Taps entered so far, in order; emptied after a wrong tap and on every resume.
	 */
	private List<RandomTestButton> currentlyEnteredTestButtons = new ArrayList<RandomTestButton>();
	private RandomTestButtonGenerator randomTestButtonGenerator = new RandomTestButtonGenerator();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parents_gate);
		billing_child_proof_message_ordered_1 = (ImageView) findViewById(R.id.billing_child_proof_message_ordered_1);
		billing_child_proof_message_ordered_2 = (ImageView) findViewById(R.id.billing_child_proof_message_ordered_2);
		billing_child_proof_message_ordered_3 = (ImageView) findViewById(R.id.billing_child_proof_message_ordered_3);
		settings_close_button = findViewById(R.id.settings_close_button);
		
		initializeCloseButton();
		initializeTestButtons();
	}

	@Override
	protected void onResume() {
		super.onResume();
		reInitializeTestButtons();
	}

	private void reInitializeTestButtons() {
		currentlyEnteredTestButtons.clear();
		// Filled here rather than in onCreate. onResume always runs after onCreate and before the
		// user can tap, so the target exists before any click arrives.
		randomTestButtons = randomTestButtonGenerator.getRandom();
		// The target always has three entries, one per image, and shapes may repeat.
		billing_child_proof_message_ordered_1.setImageResource(randomTestButtons.get(0).getNameDrawableId());
		billing_child_proof_message_ordered_2.setImageResource(randomTestButtons.get(1).getNameDrawableId());
		billing_child_proof_message_ordered_3.setImageResource(randomTestButtons.get(2).getNameDrawableId());
	}

	/**
	 * Example: with a target of SUN, STAR, SUN, the taps SUN then STAR pass the prefix check and
	 * wait, and a third SUN opens the parents' screen; the taps SUN then SQUARE fail at index 1
	 * and clear the input.
	 */
	private void checkIfCurrentTestButtonsMatchExpected() {
		if (currentlyEnteredTestButtons.size() > randomTestButtons.size()) {
			reInitializeTestButtons();
			return;
		}
		for (int i = 0; i < currentlyEnteredTestButtons.size(); i++) {
			RandomTestButton expected = randomTestButtons.get(i);
			RandomTestButton entered = currentlyEnteredTestButtons.get(i);
			// Comparing references is enough here, because each enum constant is a single
			// instance.
			if (entered != expected) {
				// Only the input is cleared and the target stays, so the user retries the same
				// sequence.
				currentlyEnteredTestButtons.clear();
				return;
			}
		}
		// A correct but incomplete prefix returns here and waits for more taps.
		if (currentlyEnteredTestButtons.size() != randomTestButtons.size()) {
			return;
		}
		moveToNextActivity();
	}
	
	private void moveToNextActivity() {
		startActivity(new Intent(this, ParentsActivity.class));
		finish();
	}

	/**
	 * Each of the four shape buttons gets a listener bound to its own constant, so the same
	 * listener class serves all of them.
	 */
	private void initializeTestButtons() {
		View billing_child_proof_square_button = findViewById(R.id.billing_child_proof_square_button);
		View billing_child_proof_triangle_button = findViewById(R.id.billing_child_proof_triangle_button);
		View billing_child_proof_star_button = findViewById(R.id.billing_child_proof_star_button);
		View billing_child_proof_sun_button = findViewById(R.id.billing_child_proof_sun_button);
		
		billing_child_proof_square_button.setOnClickListener(new OnClickedTestButtonListener(RandomTestButton.SQUARE));
		billing_child_proof_triangle_button.setOnClickListener(new OnClickedTestButtonListener(RandomTestButton.TRIANGLE));
		billing_child_proof_star_button.setOnClickListener(new OnClickedTestButtonListener(RandomTestButton.STAR));
		billing_child_proof_sun_button.setOnClickListener(new OnClickedTestButtonListener(RandomTestButton.SUN));
	}

	private class OnClickedTestButtonListener implements View.OnClickListener {
		
		private final RandomTestButton type;

		public OnClickedTestButtonListener(RandomTestButton type) {
			this.type = type;
		}

		public void onClick(View v) {
			currentlyEnteredTestButtons.add(type);
			checkIfCurrentTestButtonsMatchExpected();
		}
		
	}
	
	private void initializeCloseButton() {
		settings_close_button.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			ParentsGateActivity.this.finish();
		}});
	}

}
