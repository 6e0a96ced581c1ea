/*
 * The shapes a user can be asked to tap, each tied to the drawable that names it on the gate
 * screen.
 */
package au.com.veltelor.android.match.ui.parents;

import au.com.veltelor.android.match.R;

public enum RandomTestButton {
	
	SQUARE(R.drawable.billing_child_proof_message_square), TRIANGLE(R.drawable.billing_child_proof_message_triangle), SUN(R.drawable.billing_child_proof_message_sun), STAR(R.drawable.billing_child_proof_message_star);
	private int nameDrawableId;
	private RandomTestButton(int nameDrawableId) {
		this.nameDrawableId = nameDrawableId;
	}
	public int getNameDrawableId() {
		return nameDrawableId;
	}

}
