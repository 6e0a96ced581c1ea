/*
 * Maps each of eight success exclamations to a raw sound resource id. The id is fixed in the
 * constructor and read through getSoundResource.
 */
package au.com.veltelor.android.match.ui.game;

import au.com.veltelor.android.match.R;

public enum SuccessSoundTypes {

	BRILLIANT(R.raw.success_exclamation_brilliant),
	EXCELLENT(R.raw.success_exclamation_excellent),
	FANTASTIC(R.raw.success_exclamation_fantastic),
	GOOD(R.raw.success_exclamation_good),
	MARVELLOUS(R.raw.success_exclamation_marvellous),
	OUTSTANDING(R.raw.success_exclamation_outstanding),
	SUPER(R.raw.success_exclamation_super),
	WELLDONE(R.raw.success_exclamation_welldone);

	/**
	 * An id from the generated R class that refers to a file packaged under res/raw.
	 */
	private final int soundResource;

	private SuccessSoundTypes(int soundResource) {
		this.soundResource = soundResource;
	}

	public int getSoundResource() {
		return soundResource;
	}

}
