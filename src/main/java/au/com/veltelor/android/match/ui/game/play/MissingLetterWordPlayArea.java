/*
 * Runs a drag-the-letter spelling game on a SurfaceView. When the surface is created, it lays out
 * one slot per letter across the top, makes a draggable tile for each letter and pre-places the
 * tiles whose letters stay visible. It then adds decoy tiles, shuffles, starts the GameThread and
 * plays the spoken prompt. Each frame, updatePlayArea paints the background, slots and tiles.
 * Touch events pick up a tile, move it and snap it onto a free slot; once every non-extra tile
 * sits in a slot, the success playback runs. stop() ends the thread and clears activity, which
 * background threads check before touching the UI.
 */
package au.com.veltelor.android.match.ui.game.play;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.game.GameModeTypeFactory;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.sounds.SoundPoolPlayer;
import au.com.veltelor.android.match.ui.game.MissingLetterGameActivity;
import au.com.veltelor.android.match.ui.game.WordImageConfiguration;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;
import au.com.veltelor.android.match.ui.utils.ThreadActiveChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MissingLetterWordPlayArea extends SurfaceView implements SurfaceHolder.Callback, GenericPlayArea {

	/**
	 * Milliseconds waited after the "missing letter" prompt starts before the start image fades
	 * out.
	 */
	private static final int DURATION_OF_MISSING_LETTER_SOUND = 2000;
	private static final long CLICK_VIBRATION = 50L;
	/**
	 * Set only once surfaceCreated has built both image lists; until then updatePlayArea draws
	 * nothing and isValid is false, and stop clears it again.
	 */
	private boolean ready = false;
	private GameThread gameThread;
	/**
	 * Set once by checkIfFinished; it stops touch handling and is passed to every tile's draw.
	 */
	private boolean finished = false;
	private List<DisabledImage> disabledImages;
	/**
	 * Draggable tiles: the word's letters in order, then any extras, later shuffled; list order
	 * decides draw stacking and which tile a touch grabs.
	 */
	List<EnabledImage> enabledImages;
	MissingLetterGameActivity activity;
	private final GameModeTypeFactory gameModeTypeFactory;
    private final SoundPoolPlayer soundPoolPlayer;
    private WordImageConfigurationType wordImageConfigurationType;
	private final SuccessPlayer successPlayer;
	private final List<View> successControls;
	private ThreadActiveChecker threadActiveChecker;
	private final BackgroundFactory.BackgroundConfiguration background;
	/**
	 * When true, every letter starts as an empty underline slot instead of some being pre-placed.
	 */
	private boolean allLettersHidden;
	/**
	 * Milliseconds between finishing and showing the back, retry and next controls.
	 */
	private static int DELAY_FOR_SUCCESS_CONTROLS = 2500;
	/**
	 * Guards the reveal thread so it starts once; while false, every frame posts a runnable that
	 * hides the controls.
	 */
	private boolean kickedOffThreadToShowGameControls = false;
	private final Vibrator vibratorService;
	private final SettingsRegistry settingsRegistry;
	private final boolean adsEnabled;

	public MissingLetterWordPlayArea(final MissingLetterGameActivity context, final WordImageConfigurationType wordImageConfigurationType,
									 final BackgroundFactory backgroundFactory, final GameModeTypeFactory gameModeTypeFactory, final boolean allLettersHidden) {
		super(context);
		this.allLettersHidden = allLettersHidden;
		this.activity = context;
		this.gameModeTypeFactory = gameModeTypeFactory;
		this.settingsRegistry = new SettingsRegistry(context);
		this.adsEnabled = settingsRegistry.isAdsEnabled();

        getHolder().addCallback(this);
		setBackgroundColor(getResources().getColor(android.R.color.transparent));

		soundPoolPlayer = new SoundPoolPlayer(context);

		threadActiveChecker = new ThreadActiveChecker();

		successPlayer = new SuccessPlayer(soundPoolPlayer, threadActiveChecker);
		this.wordImageConfigurationType = wordImageConfigurationType;
		// Looked up from the activity's current layout at construction; they are shown or hidden
		// in updatePlayArea.
		successControls = Arrays.asList(
				context.findViewById(R.id.game_back_container),
				context.findViewById(R.id.game_retry_container),
				context.findViewById(R.id.game_next_arrow)
		);
		this.vibratorService = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		this.background = backgroundFactory.getRandomColor();
		// make the play area focusable so it can handle events
		setFocusable(true);
	}

	@Override
	public void updatePlayArea(Canvas canvas) {
		if (ready) {
			canvas.drawColor(Color.BLACK);
			drawBackground(canvas);

			for (DisabledImage disabledImage : disabledImages) {
				disabledImage.draw(canvas);
			}


			// Placed tiles are drawn first, then loose ones in reverse list order, so the earliest
			// loose tile in the list ends up on top, the same tile handleActionDown tries first.
			List<EnabledImage> enabledImagesToStay = new ArrayList<>();
			List<EnabledImage> enabledImagesToStaticallyGoToSlot = new ArrayList<>();
			for (EnabledImage enabledImage : enabledImages) {
				if (enabledImage.isReachedDestination()) {
					enabledImagesToStaticallyGoToSlot.add(enabledImage);
				} else {
					enabledImagesToStay.add(enabledImage);
				}
			}

			for (EnabledImage enabledImageToStatic : enabledImagesToStaticallyGoToSlot) {
				enabledImageToStatic.draw(canvas, finished);
			}
			for (int i = enabledImagesToStay.size() - 1; i >= 0; i--) {
				enabledImagesToStay.get(i).draw(canvas, finished);
			}

			// After the finish, one background thread waits DELAY_FOR_SUCCESS_CONTROLS and then
			// shows the controls on the UI thread; before the finish, each frame hides them.
			if (isFinished() && !kickedOffThreadToShowGameControls) {
				kickedOffThreadToShowGameControls = true;
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(DELAY_FOR_SUCCESS_CONTROLS);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// activity may have been cleared by stop during the sleep.
						if (activity != null) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									for (View view : successControls) {
										view.setVisibility(View.VISIBLE);
									}
								}
							});
						}
					}
				}.start();
			} else if (!kickedOffThreadToShowGameControls && activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (View view : successControls) {
							view.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	/**
	 * Fills two bands split at half height with the colours picked in the constructor; for
	 * example, at height 800 rows 0–400 get the top colour and 400–800 the bottom colour.
	 */
	private void drawBackground(Canvas canvas) {
		int height = getHeight();
		int middle = (int) (getHeight() * 0.5);
		int width = getWidth();

		Paint paint = new Paint();
		paint.setStrokeWidth(0);
		paint.setColor(background.getTopColor());
		canvas.drawRect(0, 0, width, middle, paint);

		paint.setStrokeWidth(0);
		paint.setColor(background.getBottomColor());
		canvas.drawRect(0, middle, width, height, paint);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		GameBoundry gameBoundry = new GameBoundry(0, 0, getHeight(), getWidth());

		disabledImages = new CopyOnWriteArrayList<>();
		enabledImages = new CopyOnWriteArrayList<>();

		// For example, width 1000 and height 800 put the first slot 2 px from the left and 16 px
		// from the top.
		double gapLeft = getWidth() * 0.0025;
		double gapTop = getHeight() * 0.02;

		DisplayMetrics metrics = new DisplayMetrics();

		// A null activity means stop already ran; ready stays false, so nothing is drawn.
		if (activity == null) {
			return;
		}
		WindowManager windowManager = activity.getWindowManager();
		// Without a window manager the activity is asked to retry, and this surface stays not
		// ready.
		if (windowManager == null) {
			activity.initializeRetry();
			return;
		}
		windowManager.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;

		// Every letter image is registered before addEnabledImage loads any of them through the
		// calculator.
		BitmapScalingCalculator bitmapScalingCalculator = new BitmapScalingCalculator(activity, width);
		for (WordImageConfiguration wordImageConfiguration : wordImageConfigurationType.getImageConfigurations()) {
			bitmapScalingCalculator.addBitmap(wordImageConfiguration.getImage());
		}

		int currentLeft = (int) gapLeft;
		int currentTop = (int) gapTop;

		int total = wordImageConfigurationType.getImageConfigurations().size();

		// Indexes of the letters to hide; they are ignored when allLettersHidden is set.
		Set<Integer> removedLetters = getMissingLetterIndexesForTotal(total);

		for (int i = 0; i < wordImageConfigurationType.getImageConfigurations().size(); i++) {
			WordImageConfiguration wordImageConfiguration = wordImageConfigurationType.getImageConfigurations().get(i);

			// The tile is built first so that its scaled bitmap size sets the size of the slot
			// image.
			EnabledImage enabledImage = addEnabledImage(gameBoundry, wordImageConfiguration, false, bitmapScalingCalculator);

			int desiredWidth = enabledImage.getBitmap().getWidth();
			int desiredHeight = enabledImage.getBitmap().getHeight();

			Bitmap disabledBitmap;
			DisabledImage disabledImage;
			boolean removeLetterFromAppearingInWord = removedLetters.contains(i);
			// A visible letter gets a shadow slot, and its tile is centred on it with both marked
			// reached, so the tile cannot be grabbed and already counts as placed; a hidden letter
			// gets an underline slot and its tile stays at its random start.
			if (!removeLetterFromAppearingInWord && !allLettersHidden) {

				disabledBitmap = Bitmap.createScaledBitmap(wordImageConfiguration.createShadowImage(activity), desiredWidth, desiredHeight, true);
				disabledImage = new DisabledImage(disabledBitmap, currentLeft, currentTop, wordImageConfiguration.getId());

				enabledImage.setX(disabledImage.getMiddleX() );
				enabledImage.setY(disabledImage.getMiddleY());
				enabledImage.setReachedDestination(true);
				disabledImage.setReachedDestination(true);

			} else {
				disabledBitmap = Bitmap.createScaledBitmap(wordImageConfiguration.createUnderlineBitmap(activity), desiredWidth, desiredHeight, true);
				disabledImage = new DisabledImage(disabledBitmap, currentLeft, currentTop, wordImageConfiguration.getId());
			}
			disabledImages.add(disabledImage);

			// Slots sit edge to edge from left to right; nothing wraps to a new row.
			currentLeft += disabledBitmap.getWidth();
		}

		// Decoys are skipped only when all letters are hidden and the extra-letters setting is
		// off.
		if (settingsRegistry.isShowExtraLetters() || !allLettersHidden) {
			addExtraLetters(gameBoundry, bitmapScalingCalculator);
		}

		// Shuffle the deck.
		Collections.shuffle(enabledImages);
		Collections.shuffle(enabledImages);
		Collections.shuffle(enabledImages);
		Collections.shuffle(enabledImages);

		// ready is set before the thread starts, so the first frames draw.
		ready = true;
		begin();

		// This count picks the singular or plural prompt; for example, 3 hidden letters select
		// missing_letter_multiple.
		int numberOfMissingLetters = allLettersHidden ? total : removedLetters.size();
		playStarting(numberOfMissingLetters);
	}

	/**
	 * Shows the whole-word image with a fade-in and plays the word's sound. A background thread
	 * then waits the sound's length plus 150 ms, plays the prompt, waits 2000 ms, fades the image
	 * out, and hides it 1000 ms later. threadActiveChecker stops the prompt and fade once stop has
	 * run.
	 */
	private void playStarting(final int missingLettersCount) {
		Bitmap bitmap = loadBitmap(wordImageConfigurationType.getOriginalImage());
		ImageView imageView = (ImageView)activity.findViewById(R.id.game_success_image);
		imageView.setImageBitmap(bitmap);

		Animation startImageFadeIn = AnimationUtils.loadAnimation(activity, R.anim.missing_letter_start_image_fade_in);
		final LinearLayout successContainer = (LinearLayout) activity.findViewById(R.id.game_success_container);
		successContainer.startAnimation(startImageFadeIn);
		successContainer.setVisibility(View.VISIBLE);

		soundPoolPlayer.playReliably(wordImageConfigurationType.getSoundResource());


		new Thread() {
			@Override
			public void run() {
				sleepSafely(wordImageConfigurationType.getSoundDurationInMilliseconds() + 150);
				int missingLetterSound = getWhatIsTheMissingLetterSoundResource(missingLettersCount);
				if (threadActiveChecker.isRunning()) {
					soundPoolPlayer.playReliably(missingLetterSound);
				}
				sleepSafely(DURATION_OF_MISSING_LETTER_SOUND);
				// Read once, as stop() may clear the field at any time.
				MissingLetterGameActivity host = activity;
				if (threadActiveChecker.isRunning() && host != null) {
					host.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Checked again on the UI thread, since stop may have run after the
							// runnable was posted.
							if (activity != null) {
								Animation startImageFadeOut = AnimationUtils.loadAnimation(activity, R.anim.missing_letter_start_image_fade_out);
								successContainer.startAnimation(startImageFadeOut);
							}

							new Thread() {
								@Override
								public void run() {
									sleepSafely(1000);
									MissingLetterGameActivity host = activity;
									if (host != null) {
										host.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												successContainer.setVisibility(View.GONE);
											}
										});
									}
								}
							}.start();
						}
					});
				}
			}

		}.start();
	}

	private int getWhatIsTheMissingLetterSoundResource(int missingLettersCount) {
		int missingLetterSound;
		if (missingLettersCount == 1) {
			missingLetterSound = R.raw.missing_letter_single;
		} else {
			missingLetterSound = R.raw.missing_letter_multiple;
		}
		return missingLetterSound;
	}

	/**
	 * Picks 2 distinct indexes for words of 5 or more letters, otherwise 1; the set drops repeats,
	 * so the loop draws until it has enough. For example, total 6 might give {1, 4}, and total 1
	 * always gives {0}. total must be at least 1, because Random.nextInt rejects 0.
	 */
	private Set<Integer> getMissingLetterIndexesForTotal(int total) {
		Set<Integer> set = new HashSet<>();
		int number = total >= 5 ? 2 : 1;
		Random random = new Random();
		while (set.size() < number) {
			int index = random.nextInt(total);
			set.add(index);
		}
		return set;
	}

	/**
	 * Creates a tile, appends it to enabledImages and returns it. Its start point is random in a
	 * band near the bottom right: with width 1000, a 100 px bitmap and randomX 0.5, x = 950 - 200
	 * - 100 = 650.
	 */
	private EnabledImage addEnabledImage(GameBoundry gameBoundry, WordImageConfiguration wordImageConfiguration, boolean extra, BitmapScalingCalculator bitmapScalingCalculator) {
		Bitmap bitmap = loadBitmap(bitmapScalingCalculator, wordImageConfiguration.getImage());
		int desiredWidth = bitmap.getWidth();
		int desiredHeight = bitmap.getHeight();

		Bitmap glowBitmap = Bitmap.createScaledBitmap(wordImageConfiguration.createGlowImage(activity), desiredWidth, desiredHeight, true);

		double gapX = getWidth() * 0.4;
		double gapY = getHeight() * 0.2;
		double randomX = Math.random();
		double randomY = Math.random();

		int x = getMaxX() - (int) (gapX * randomX) - bitmap.getWidth();
		// Example: height 800, a 100 px tall bitmap and randomY 0 give y = 780 - 0 - 50 = 730.
		int y = getMaxY() - (int) (gapY * randomY) - (bitmap.getHeight() / 2);

		EnabledImage enabledImage = new EnabledImage(bitmap, glowBitmap, x, y, gameBoundry, wordImageConfiguration, gameModeTypeFactory.getTolerance(), extra);
		enabledImages.add(enabledImage);
		return enabledImage;
	}

	/**
	 * Candidates are the configurations that are not equivalent to any letter of the word and have
	 * the same full-size flag. After shuffling, the first N are added as extras, where N is the
	 * word's length, so a 4-letter word gets 4 decoys; at least N candidates must exist.
	 */
	private void addExtraLetters(GameBoundry gameBoundry, BitmapScalingCalculator bitmapScalingCalculator) {
		List<WordImageConfiguration> wordImageConfigurations = wordImageConfigurationType.getImageConfigurations();

		List<WordImageConfiguration> remainingIds = new ArrayList<>();
		for (WordImageConfiguration wordImageConfiguration : WordImageConfiguration.values()) {
			boolean usedAlready = false;
			for (WordImageConfiguration existing : wordImageConfigurations) {
				if (existing.isEquivalent(wordImageConfiguration)) {
					usedAlready = true;
					break;
				}
			}
			boolean correctType = wordImageConfiguration.isFullSize() == wordImageConfigurationType.isFullSize();

			if (!usedAlready && correctType) {
				remainingIds.add(wordImageConfiguration);
			}
		}

		Collections.shuffle(remainingIds);
		Collections.shuffle(remainingIds);
		Collections.shuffle(remainingIds);

		for (int i = 0; i < wordImageConfigurations.size(); i++) {
			WordImageConfiguration wordImageConfiguration = remainingIds.get(i);
			addEnabledImage(gameBoundry, wordImageConfiguration, true, bitmapScalingCalculator);
		}

	}


	private int getBaseX() {
		return 50;
	}

	private int getMinY() {
		return 20;
	}

	/**
	 * 20 px above the bottom edge; the band in addEnabledImage extends upward from here.
	 */
	private int getMaxY() {
		return getBaseY() - 20;
	}

	/**
	 * 50 px in from the right edge.
	 */
	private int getMaxX() {
		return getWidth() - 50;
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	/**
	 * After stop, activity is null, so a later surfaceCreated on this view returns early and never
	 * becomes ready.
	 */
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		stop();
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Once finished, events go to the default handling and no tile moves.
		if (!finished) {
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					handleActionDown(event);
					return true;
				case MotionEvent.ACTION_UP:
					handleActionUp();
					return true;
				case MotionEvent.ACTION_MOVE:
					handleActionMove(event);
					return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Lifting the finger drops any loose tile where it is and clears the shared held flag; placed
	 * tiles are left alone.
	 */
	private void handleActionUp() {
		for (EnabledImage enabledImage : enabledImages) {
			if (!enabledImage.isReachedDestination()) {
				enabledImage.setTouched(false);
			}
		}
		QuickTouchCache.setSomethingTouched(false);
	}

	/**
	 * The first tile in list order that accepts the touch is grabbed, and the break keeps it to
	 * one.
	 */
	private void handleActionDown(MotionEvent event) {
		for (EnabledImage enabledImage : enabledImages) {
			if (handleActionDown(event, enabledImage))
				break;
		}
	}

	/**
	 * A held tile follows the finger. If it lies on a slot that has no tile yet, it is centred
	 * there, released, and both are marked reached, followed by a click and a vibration and a
	 * finish check. When nothing is held, a drag that slides over a loose tile picks it up.
	 */
	private void handleActionMove(MotionEvent event) {

		for (EnabledImage enabledImage : enabledImages) {
			if (enabledImage.isTouched()) {
				if (!enabledImage.isReachedDestination()) {
					enabledImage.setX((int) event.getX());
					enabledImage.setY((int) event.getY());
					// Make it sticky.
					for (DisabledImage disabledImage : disabledImages) {
						if (enabledImage.isOn(disabledImage) && !disabledImage.isReachedDestination()) {
							enabledImage.setX(disabledImage.getMiddleX() );
							enabledImage.setY(disabledImage.getMiddleY());
							QuickTouchCache.setSomethingTouched(false);
							enabledImage.setTouched(false);
							enabledImage.setReachedDestination(true);
							disabledImage.setReachedDestination(true);

							// Sound and vibration run on their own thread, keeping them off the
							// touch thread.
							new Thread() {
								@Override
								public void run() {
									soundPoolPlayer.playReliably(R.raw.click);
									vibratorService.vibrate(CLICK_VIBRATION);
								}
							}.start();


							checkIfFinished();
						}
					}
				}
			} else {
				if (!QuickTouchCache.isSomethingTouched()) {
					if (handleActionDown(event, enabledImage)) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Only loose tiles can be grabbed. On a hit, the shared flag is set and the letter's sound
	 * plays on a new thread.
	 */
	private boolean handleActionDown(MotionEvent event, final EnabledImage enabledImage) {
		if (!enabledImage.isReachedDestination() && enabledImage.handleActionDown((int) event.getX(), (int) event.getY())) {
			QuickTouchCache.setSomethingTouched(true);
			new Thread() {
				@Override
				public void run() {
					soundPoolPlayer.playReliably(enabledImage.getWordImageConfiguration().getSoundResource());
				}
			}.start();
			return true;
		}
		return false;
	}

	private void checkIfFinished() {
		if (isFinished()) {
			finished = true;
			playFinishScreen();
		}
	}

	/**
	 * True when every non-extra tile is placed; pre-placed letters count as placed, and decoys are
	 * ignored.
	 */
	private boolean isFinished() {
		boolean notFinishedYet = false;
		for (EnabledImage enabledImage : enabledImages) {
			if (!enabledImage.isExtra() && !enabledImage.isReachedDestination()) {
				notFinishedYet = true;
				break;
			}
		}
		return !notFinishedYet;
	}

	/**
	 * Shows the whole-word image on the finish background, then gives the letters in slot order to
	 * successPlayer, whose listener drives the success animations.
	 */
	private void playFinishScreen() {
		Bitmap bitmap = loadBitmap(wordImageConfigurationType.getOriginalImage());
		ImageView imageView = (ImageView)activity.findViewById(R.id.game_success_image);
		imageView.setImageBitmap(bitmap);

		final LinearLayout successContainer = (LinearLayout) activity.findViewById(R.id.game_success_container);
		successContainer.setBackgroundColor(activity.getResources().getColor(R.color.game_missing_letter_finished_background));

		SuccessAnimationFactory successAnimationFactory = new SuccessAnimationFactory(activity);

		List<WordImageConfiguration> correctlyOrderedLetters = getCorrectlyOrderedLetters();
		SoundPlayerListener soundPlayerListener = new SuccessSoundPlayerListener(this, successContainer, successAnimationFactory, soundPoolPlayer);
		successPlayer.play(wordImageConfigurationType, correctlyOrderedLetters, soundPlayerListener);
	}

	/**
	 * Placed tiles sit at their slots' middles, so sorting all tiles by x gives slot order, and
	 * the extras are then filtered out. For example, x values 300, 100 and 200 become 100, 200,
	 * 300.
	 */
	private List<WordImageConfiguration> getCorrectlyOrderedLetters() {
		final List<WordImageConfiguration> list = new ArrayList<>();

		List<EnabledImage> correctlyOrdered = new ArrayList<>(enabledImages);
		Collections.sort(correctlyOrdered, new Comparator<EnabledImage>() {
			@Override
			public int compare(EnabledImage enabledImage1, EnabledImage enabledImage2) {
				return enabledImage1.getX() - enabledImage2.getX();
			}
		});

		for (EnabledImage enabledImage : correctlyOrdered) {
			if (!enabledImage.isExtra()) {
				list.add(enabledImage.getWordImageConfiguration());
			}
		}

		return list;
	}

	private int getBaseY() {
		return getHeight();
	}

	/**
	 * Creates a new GameThread on each call.
	 */
	private void begin() {
		gameThread = new GameThread(this, getHolder());
        if (!gameThread.isRunning()) {
            gameThread.setRunning(true);
            gameThread.start();
        }
	}

	@SuppressWarnings("ConstantConditions")
    private Bitmap loadBitmap(BitmapScalingCalculator bitmapScalingCalculator, int resourceId) {
        return bitmapScalingCalculator.loadBitmap(resourceId);
    }

	@SuppressWarnings("ConstantConditions")
    private Bitmap loadBitmap(int resourceId) {
        return BitmapFactory.decodeResource(getResources(), resourceId);
    }

	@Override
	public boolean isValid() {
		// True only between a completed surfaceCreated and stop.
		return activity != null && gameThread != null && ready;
	}

	@Override
	public void stop() {
		// Retries until the join completes. Clearing activity makes pending callbacks that check
		// it skip their UI work. Stopping threadActiveChecker halts the opening prompt.
		boolean retry = true;
		while (retry) {
			try {
				if (gameThread != null) {
					gameThread.setRunning(false);
					gameThread.join();
				}
				threadActiveChecker.setRunning(false);
				retry = false;
				// Cleared only after the join, so the render thread has stopped reading these
				// fields.
				ready = false;
				activity = null;
				gameThread = null;
			} catch (InterruptedException e) {
				Log.w(MissingLetterWordPlayArea.class.getName(), "Could not shut down game thread yet with message [" + e.getMessage() + "]... Re-trying again.");
			}
		}
	}

	@Override
	public List<EnabledImage> getEnabledImages() {
		// Returns a copy, so callers cannot change this view's list.
		return new ArrayList<>(enabledImages);
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public View getView() {
		return this;
	}

	/**
	 * An interrupt is printed and swallowed, which cuts the wait short.
	 */
	private void sleepSafely(int milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
