/*
 * Shows a title-less dialog of buttons that each lead to another app, either opening it or showing
 * where to get it, and closes the dialog after any click. The constructor inflates the layout,
 * builds one availability service per promoted app, looks up the views and only then wires the
 * listeners. Each configure method asks its service once whether the app is available and installs
 * either an open listener or a find listener to match. The babyphone button skips that check and
 * always opens the store listing.
 */
package au.com.veltelor.android.match.ui.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.maths.CrossPromotionAvalabilityService;
import au.com.veltelor.android.match.maths.CrossPromotionReadSentencesAvalabilityService;
import au.com.veltelor.android.match.maths.CrossPromotionWhatsUnderAvalabilityService;
import au.com.veltelor.android.match.maths.FlashcardsAvalabilityService;
import au.com.veltelor.android.match.maths.MathAndNumbersAvalabilityService;
import au.com.veltelor.android.match.maths.PuzzleGameAvalabilityService;

public class CrossPromotionPreviewSafeDialog extends Dialog {

	private final TextView cross_promotion_preview_safe_title;
	private final View cross_promotion_preview_safe_button_babyphone;
	private final ImageButton cross_promotion_preview_safe_button_write;
	private final ImageButton cross_promotion_preview_safe_button_flashcards;
	private final ImageButton cross_promotion_preview_safe_button_puzzles;
	private final ImageButton cross_promotion_preview_safe_button_read;
	
	private FlashcardsAvalabilityService flashcardsAvalabilityService;
	private CrossPromotionAvalabilityService crossPromotionAvalabilityService;
	private CrossPromotionWhatsUnderAvalabilityService whatsUnderAvalabilityService;
	private CrossPromotionReadSentencesAvalabilityService readSentencesAvalabilityService;
	private MathAndNumbersAvalabilityService mathAndNumbersAvalabilityService;
	private PuzzleGameAvalabilityService puzzleGameAvalabilityService;
	
	private final Activity activity;

	/**
	 * The activity is kept so the babyphone listener can start the store intent from it rather
	 * than from the dialog.
	 */
	public CrossPromotionPreviewSafeDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		// Must come before setContentView, because Android refuses window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cross_promotion_preview_safe_dialog);
		
		// The services are created before the buttons are wired, because every configure method
		// calls isAvailable on its service while wiring.
		flashcardsAvalabilityService = new FlashcardsAvalabilityService(activity);
		crossPromotionAvalabilityService = new CrossPromotionAvalabilityService(activity);
		whatsUnderAvalabilityService = new CrossPromotionWhatsUnderAvalabilityService(activity);
		readSentencesAvalabilityService = new CrossPromotionReadSentencesAvalabilityService(activity);
		mathAndNumbersAvalabilityService = new MathAndNumbersAvalabilityService(activity);
		puzzleGameAvalabilityService = new PuzzleGameAvalabilityService(activity);
		
		// Kept as a plain View with no cast, since only its click listener is ever set.
		cross_promotion_preview_safe_button_babyphone = findViewById(R.id.cross_promotion_preview_safe_button_babyphone);
		cross_promotion_preview_safe_button_write = (ImageButton) findViewById(R.id.cross_promotion_preview_safe_button_write);
		cross_promotion_preview_safe_button_flashcards = (ImageButton) findViewById(R.id.cross_promotion_preview_safe_button_flashcards);
		cross_promotion_preview_safe_button_puzzles = (ImageButton) findViewById(R.id.cross_promotion_preview_safe_button_puzzles);
		cross_promotion_preview_safe_button_read = (ImageButton) findViewById(R.id.cross_promotion_preview_safe_button_read);
		cross_promotion_preview_safe_title = (TextView) findViewById(R.id.cross_promotion_preview_safe_title);
		// Runs last, once every button field has been looked up, so no configure method receives a
		// null view.
		initializeCrossPromotionButtons();
	}

	/**
	 * The four image buttons each get a listener chosen by their own service; the babyphone button
	 * gets a fixed store link.
	 */
	private void initializeCrossPromotionButtons() {
		configureLearnToWriteButton(cross_promotion_preview_safe_button_write);
		configureFlashcardsButton(cross_promotion_preview_safe_button_flashcards);
		configureLearnToRead(cross_promotion_preview_safe_button_read);
		configurePuzzlesButton(cross_promotion_preview_safe_button_puzzles);
		// No availability check here: a click always aims at the store listing and never at an
		// installed copy.
		cross_promotion_preview_safe_button_babyphone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=au.com.veltelor.android.babyphone"));
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No store app handles market:, so there is nothing to open.
				}
				// Dismisses whether or not a store activity was found, so the dialog never stays
				// open after a click.
				dismiss();
			}
		});
	}

	private void configureLearnToWriteButton(View cross_promotion_button_learn_to_write) {
		// Availability is read only once, at construction, so the chosen listener stays the same
		// for the dialog's life even if the app is installed or removed in the meantime.
		if (crossPromotionAvalabilityService.isAvailable()) {
			cross_promotion_button_learn_to_write.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				// Each listener dismisses after handing off to the service, so the dialog closes
				// whichever branch was chosen.
				crossPromotionAvalabilityService.openApp();
				dismiss();
			}});
		}
		else {
			cross_promotion_button_learn_to_write.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				crossPromotionAvalabilityService.findApp();
				dismiss();
			}});
		}

	}

	/**
	 * Same open-or-find choice as the write button, driven by the read-sentences service.
	 */
	private void configureLearnToRead(ImageButton cross_promotion_button_learn_to_read) {
		if (readSentencesAvalabilityService.isAvailable()) {
			cross_promotion_button_learn_to_read.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				readSentencesAvalabilityService.openApp();
				dismiss();
			}});
		}
		else {
			cross_promotion_button_learn_to_read.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				readSentencesAvalabilityService.findApp();
				dismiss();
			}});
		}
		
	}

	/**
	 * Same open-or-find choice, driven by the puzzle-game service.
	 */
	private void configurePuzzlesButton(ImageButton cross_promotion_button_puzzles) {
		if (puzzleGameAvalabilityService.isAvailable()) {
			cross_promotion_button_puzzles.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				puzzleGameAvalabilityService.openApp();
				dismiss();
			}});
		}
		else {
			cross_promotion_button_puzzles.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				puzzleGameAvalabilityService.findApp();
				dismiss();
			}});
		}
		
	}

	/**
	 * Same open-or-find choice, driven by the flashcards service.
	 */
	private void configureFlashcardsButton(ImageButton cross_promotion_button_flashcards) {
		if (flashcardsAvalabilityService.isAvailable()) {
			cross_promotion_button_flashcards.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				flashcardsAvalabilityService.openApp();
				dismiss();
			}});
		}
		else {
			cross_promotion_button_flashcards.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				flashcardsAvalabilityService.findApp();
				dismiss();
			}});
		}
	}
	
}
