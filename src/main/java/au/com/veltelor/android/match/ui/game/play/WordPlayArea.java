/*
 * A drag-and-drop word puzzle drawn on a SurfaceView. When the surface is created it builds a row
 * of shadow targets, one per letter, plus a draggable image for each letter and optional
 * distractor letters, then starts a GameThread that draws them through updatePlayArea. Touch
 * events pick up a letter, move it with the finger and snap it onto a free shadow it overlaps;
 * once every non-extra letter is placed, SuccessPlayer speaks the letters in left-to-right order
 * while a SuccessSoundPlayerListener animates them. stop() ends the game thread and the shared
 * checker and clears the activity, which the delayed controls thread checks.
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
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.game.GameModeTypeFactory;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.sounds.SoundPoolPlayer;
import au.com.veltelor.android.match.ui.game.GameActivity;
import au.com.veltelor.android.match.ui.game.WordImageConfiguration;
import au.com.veltelor.android.match.ui.game.WordImageConfigurationType;
import au.com.veltelor.android.match.ui.utils.ThreadActiveChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WordPlayArea extends SurfaceView implements SurfaceHolder.Callback, GenericPlayArea {

	/**
	 * Milliseconds of vibration when a letter snaps into place.
	 */
	private static final long CLICK_VIBRATION = 50;

	/**
	 * Milliseconds to wait after finishing before the back, retry and next controls are shown.
	 */
	private static int DELAY_FOR_SUCCESS_CONTROLS = 2500;

	/**
	 * Set to null by stop(); isValid and surfaceCreated check it before using it.
	 */
	GameActivity activity;

	private final GameModeTypeFactory gameModeTypeFactory;

	private final SettingsRegistry settingsRegistry;

	private final boolean adsEnabled;

	private GameThread gameThread;

	private WordImageConfigurationType wordImageConfigurationType;

	private final SuccessPlayer successPlayer;

	private final BackgroundFactory.BackgroundConfiguration backgroundColor;

	private final SoundPoolPlayer soundPoolPlayer;

	private final Vibrator vibratorService;

	/**
	 * Shared with successPlayer, so stop() also ends a success sequence in progress.
	 */
	private ThreadActiveChecker threadActiveChecker;

	/**
	 * False until surfaceCreated has built both image lists; drawing and isValid wait on it, and
	 * stop() resets it.
	 */
	private boolean ready = false;

	/**
	 * Set once every word letter is placed; it blocks further touch handling and is passed to each
	 * letter's draw.
	 */
	private boolean finished = false;

	/**
	 * Ensures the delayed thread that shows the controls starts only once; it is never reset.
	 */
	private boolean kickedOffThreadToShowGameControls = false;

	/**
	 * Copy-on-write because the game thread draws, the UI thread handles touches and SuccessPlayer
	 * callbacks glow images, all iterating this list; each iteration works on a snapshot.
	 */
	List<EnabledImage> enabledImages;

	private List<DisabledImage> disabledImages;

	/**
	 * Back, retry and next views, hidden each frame until the delay after finishing has passed.
	 */
	private final List<View> successControls;

	public WordPlayArea(final GameActivity activity,
			WordImageConfigurationType wordImageConfigurationType,
			BackgroundFactory backgroundFactory, GameModeTypeFactory gameModeTypeFactory) {

		super(activity);

		this.activity = activity;

		this.gameModeTypeFactory = gameModeTypeFactory;

		this.settingsRegistry = new SettingsRegistry(activity);
		this.adsEnabled = settingsRegistry.isAdsEnabled();

		// Registering the callback is what makes surfaceCreated build the board and start the game
		// thread.
		this.getHolder().addCallback(this);

		setBackgroundColor(getResources().getColor(android.R.color.transparent));

		this.soundPoolPlayer = new SoundPoolPlayer(activity);
		this.threadActiveChecker = new ThreadActiveChecker();
		this.successPlayer = new SuccessPlayer(soundPoolPlayer, threadActiveChecker);

		this.wordImageConfigurationType = wordImageConfigurationType;

		// Looked up in the activity's layout at construction, so that layout must already be set
		// or these entries come back null.
		this.successControls = Arrays.asList(new View[]{
				activity.findViewById(R.id.game_back_container),
				activity.findViewById(R.id.game_retry_container),
				activity.findViewById(R.id.game_next_arrow)
		});

		this.vibratorService = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		this.backgroundColor = backgroundFactory.getRandomColor();

		this.setFocusable(true);
	}

	@Override
	public void updatePlayArea(Canvas canvas) {
		// Nothing is drawn until surfaceCreated has filled the image lists.
		if (ready) {
			canvas.drawColor(Color.BLACK);

			drawBackground(canvas);

			for (DisabledImage i : disabledImages) {
				i.draw(canvas);
			}

			// Placed letters are drawn first, so unplaced ones sit above them; unplaced ones are
			// drawn last to first, putting the earliest in list order on top, which is also the
			// one handleActionDown picks first.
			List<EnabledImage> reachedDestination = new ArrayList<EnabledImage>();
			List<EnabledImage> notReachedDestination = new ArrayList<EnabledImage>();
			for (EnabledImage i : enabledImages) {

				if (i.isReachedDestination()) {
					reachedDestination.add(i);
				} else {
					notReachedDestination.add(i);
				}
			}

			for (EnabledImage e : reachedDestination) {
				e.draw(canvas, finished);
			}

			for (int i = notReachedDestination.size() - 1; i >= 0; i--) {
				notReachedDestination.get(i).draw(canvas, finished);
			}

			// Before finishing, each frame posts a runnable that hides the controls; after
			// finishing, a single delayed thread shows them, and from then on neither branch runs.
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

						// Reads the field once at run time, so if stop() cleared it during the
						// delay the controls stay hidden.
						GameActivity host = activity;
						if (host != null) {
							host.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									for (View view : successControls) {
										view.setVisibility(VISIBLE);
									}
								}
							});
						}
					}
				}.start();
			} else if (!kickedOffThreadToShowGameControls) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (View view : successControls) {
							view.setVisibility(GONE);
						}
					}
				});
			}
		}
	}

	/**
	 * Splits the screen into two bands at half height; with a height of 801, the top colour covers
	 * rows 0 to 400 and the bottom colour the rest.
	 */
	private void drawBackground(Canvas canvas) {
		int height = getHeight();
		int midway = (int) (getHeight() * 0.5d);
		int width = getWidth();

		Paint paint = new Paint();
		paint.setStrokeWidth(0);
		paint.setColor(this.backgroundColor.getTopColor());
		canvas.drawRect(0, 0, width, midway, paint);

		paint.setStrokeWidth(0);
		paint.setColor(this.backgroundColor.getBottomColor());
		canvas.drawRect(0, midway, width, height, paint);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		GameBoundry gameBoundries = new GameBoundry(0, 0, getHeight(), getWidth());

		// Fresh lists each time the surface is created, so a recreated surface starts a new board
		// rather than adding to the old one.
		this.disabledImages = new CopyOnWriteArrayList<DisabledImage>();
		this.enabledImages = new CopyOnWriteArrayList<EnabledImage>();

		// Margin for the first shadow target: 0.25% of the width and 2% of the height.
		double xMargin = getWidth() * 0.0025;
		double yMargin = getHeight() * 0.02;

		DisplayMetrics metrics = new DisplayMetrics();

		// After stop() the activity is null; returning leaves the lists empty and ready false, so
		// nothing is drawn.
		if (activity == null) {
			return;
		}

		WindowManager windowManager = this.activity.getWindowManager();
		if (windowManager == null) {
			this.activity.initializeRetry();
			return;
		}

		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metrics);

		int screenWidthPixels = metrics.widthPixels;
		BitmapScalingCalculator bitmapScalingCalculator =
				new BitmapScalingCalculator(this.activity, screenWidthPixels);
		// Every image of the word is added to the calculator before any letter is loaded through
		// it below.
		for (WordImageConfiguration wordImageConfiguration : wordImageConfigurationType
				.getImageConfigurations()) {
			bitmapScalingCalculator.addBitmap(wordImageConfiguration.getImage());
		}

		int disablePlayAreaNextX = (int) xMargin;
		int disablePlayAreaNextY = (int) yMargin;

		for (int i = 0; i < wordImageConfigurationType.getImageConfigurations().size(); i++) {

			WordImageConfiguration wordImageConfiguration = wordImageConfigurationType
					.getImageConfigurations().get(i);

			// CREATE ENABLED IMAGE
			EnabledImage enabledImage = addEnabledImage(gameBoundries, wordImageConfiguration,
					false, bitmapScalingCalculator);

			// The shadow is scaled to the letter's own size, and targets sit edge to edge in one
			// row; with letters 120 wide and an x margin of 2, targets start at x 2, 122 and 242.
			int w = enabledImage.getBitmap().getWidth();
			int h = enabledImage.getBitmap().getHeight();

			Bitmap placeholderImage = Bitmap.createScaledBitmap(
					wordImageConfiguration.createShadowImage(activity), w, h, true);

			// CREATE DISABLED IMAGE
			DisabledImage disabledImage =
					new DisabledImage(placeholderImage, disablePlayAreaNextX,
							disablePlayAreaNextY, wordImageConfiguration.getId());
			disabledImages.add(disabledImage);
			disablePlayAreaNextX += placeholderImage.getWidth();
		}

		// Extras are added after the word letters; the shadow loop above uses only the word's
		// configurations, so extras have no target.
		addExtraLetters(gameBoundries, bitmapScalingCalculator);

		// Shuffling changes the list order, which sets both draw stacking and which overlapping
		// letter a touch picks.
		Collections.shuffle(enabledImages);
		Collections.shuffle(enabledImages);
		Collections.shuffle(enabledImages);
		Collections.shuffle(enabledImages);

		// Set before begin() so the game thread's first frame draws the board.
		ready = true;

		begin();

		this.soundPoolPlayer.playReliably(wordImageConfigurationType.getSoundResource());
	}

	private EnabledImage addEnabledImage(GameBoundry gameBoundries,
			WordImageConfiguration wordImageConfiguration, boolean isExtra,
			BitmapScalingCalculator bitmapScalingCalculator) {
		// CREATE ENABLED IMAGE
		Bitmap letter = loadBitmap(bitmapScalingCalculator, wordImageConfiguration.getImage());

		int w = letter.getWidth();
		int h = letter.getHeight();

		// The glow image is scaled to the same size as the letter so swapping between them doesn't
		// shift it.
		Bitmap letterSelected = Bitmap.createScaledBitmap(
				wordImageConfiguration.createGlowImage(activity), w, h, true);

		double xMargin = (getWidth() * 0.4);

		double yMargin = (getHeight() * 0.2);

		// Random start near the bottom right: with width 1000, height 600 and a 100 by 80 letter,
		// x falls between about 450 and 850 and y between about 460 and 540.
		int newX = getMaxX() - (int) (xMargin * Math.random()) - letter.getWidth();
		int newY = getMaxY() - (int) (yMargin * Math.random()) - (letter.getHeight() / 2);

		EnabledImage enabledImage =
				new EnabledImage(letter, letterSelected, newX, newY, gameBoundries,
						wordImageConfiguration, gameModeTypeFactory.getTolerance(), isExtra);
		enabledImages.add(enabledImage);

		return enabledImage;
	}

	private void addExtraLetters(GameBoundry gameBoundries,
			BitmapScalingCalculator bitmapScalingCalculator) {
		// Candidates are every configuration not equivalent to any letter of the word and with the
		// same full-size flag; as many extras are taken as the word has letters, so there must be
		// at least that many candidates.
		if (settingsRegistry.isShowExtraLetters()) {
			List<WordImageConfiguration> imageConfigurations =
					wordImageConfigurationType.getImageConfigurations();
			List<WordImageConfiguration> possibleExtraImageConfigurations =
					new ArrayList<WordImageConfiguration>();
			WordImageConfiguration[] values = WordImageConfiguration.values();
			for (WordImageConfiguration c : values) {
				boolean handled = false;
				for (WordImageConfiguration e : imageConfigurations) {
					if (e.isEquivalent(c)) {
						handled = true;
						break;
					}
				}
				boolean correctType = c.isFullSize() == wordImageConfigurationType.isFullSize();
				if (!handled && correctType) {
					possibleExtraImageConfigurations.add(c);
				}
			}

			Collections.shuffle(possibleExtraImageConfigurations);
			Collections.shuffle(possibleExtraImageConfigurations);
			Collections.shuffle(possibleExtraImageConfigurations);

			for (int i = 0; i < imageConfigurations.size(); i++) {
				WordImageConfiguration wordImageConfiguration =
						possibleExtraImageConfigurations.get(i);
				addEnabledImage(gameBoundries, wordImageConfiguration, true,
						bitmapScalingCalculator);
			}
		}
	}

	private int getMaxY() {
		return getBaseY() - 20;
	}

	private int getMaxX() {
		return getWidth() - 50;
	}

	private int getMinY() {
		return 20;
	}

	private int getBaseX() {
		return 50;
	}

	private int getBaseY() {
		return getHeight();
	}

	/**
	 * A new GameThread is made each time, so the running check only guards this fresh instance.
	 */
	private void begin() {
		this.gameThread = new GameThread(this, getHolder());
		if (!gameThread.isRunning()) {
			gameThread.setRunning(true);
			gameThread.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Do Nothing.
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning true keeps the gesture's later move and up events coming here; once finished,
		// touches go to the default handling.
		if (!finished) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				handleActionDown(event);
				return true;
			} else if (action == MotionEvent.ACTION_UP) {
				handleActionUp();
				return true;
			} else if (action == MotionEvent.ACTION_MOVE) {
				handleActionMove(event);
				return true;
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Releases every unplaced letter and clears the shared touched flag so the next move can pick
	 * something up.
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
	 * The first hit in list order wins, matching the image drawn on top.
	 */
	private void handleActionDown(MotionEvent event) {
		for (EnabledImage enabledImage : enabledImages) {
			boolean handled = handleActionDown(event, enabledImage);
			if (handled) {
				break;
			}
		}
	}

	private void handleActionMove(MotionEvent event) {
		// Reads the field once, so the loop keeps the same list even if surfaceCreated replaces it
		// meanwhile.
		List<DisabledImage> currentDisabledImages = this.disabledImages;

		for (final EnabledImage enabledImage : enabledImages) {
			if (enabledImage.isTouched()) {
				if (!enabledImage.isReachedDestination()) {
					enabledImage.setX((int) event.getX());
					enabledImage.setY((int) event.getY());
					for (DisabledImage disabledImage : currentDisabledImages) {
						if (enabledImage.isOn(disabledImage)
								&& !disabledImage.isReachedDestination()) {
							// Snapping centres the letter on the target and marks both as placed,
							// which ends the drag and stops either being used again.
							enabledImage.setX(disabledImage.getMiddleX());
							enabledImage.setY(disabledImage.getMiddleY());
							QuickTouchCache.setSomethingTouched(false);
							enabledImage.setTouched(false);
							enabledImage.setReachedDestination(true);
							disabledImage.setReachedDestination(true);
							// Click and vibration run on a new thread so the touch handler doesn't
							// wait on them.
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
				// With nothing held, sliding a finger onto a letter picks it up mid-move, just as
				// a press would.
				if (!QuickTouchCache.isSomethingTouched()) {
					boolean handled = handleActionDown(event, enabledImage);
					if (handled) {
						// If something has just been touched, we will not
						// process any further enabled images.
						break;
					}
				}
			}
		}
	}

	/**
	 * Placed letters are ignored; a hit sets the shared touched flag and speaks the letter on a
	 * new thread.
	 */
	private boolean handleActionDown(MotionEvent event, final EnabledImage enabledImage) {
		if (!enabledImage.isReachedDestination()
				&& enabledImage.handleActionDown((int) event.getX(), (int) event.getY())) {
			QuickTouchCache.setSomethingTouched(true);
			new Thread() {
				@Override
				public void run() {
					soundPoolPlayer
							.playReliably(enabledImage.getWordImageConfiguration().getSoundResource());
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
	 * The local flag first means an unplaced word letter was found and is then inverted; extras
	 * never count, and an empty list counts as finished. A three-letter word with two letters
	 * placed returns false.
	 */
	private boolean isFinished() {
		boolean finished = false;

		for (EnabledImage enabledImage : enabledImages) {
			if (!enabledImage.isExtra()) {
				if (!enabledImage.isReachedDestination()) {
					finished = true;
					break;
				}
			}
		}

		finished = !finished;
		return finished;
	}

	private void playFinishScreen() {
		// Decoded directly from resources, without the scaling calculator used for the letters.
		Bitmap original = loadBitmap(wordImageConfigurationType.getOriginalImage());
		ImageView successImage = (ImageView) activity.findViewById(R.id.game_success_image);
		successImage.setImageBitmap(original);

		LinearLayout successContainer =
				((LinearLayout) activity.findViewById(R.id.game_success_container));

		SuccessAnimationFactory successAnimationFactory = new SuccessAnimationFactory(activity);
		successPlayer.play(wordImageConfigurationType, getCorrectlyOrderedLetters(),
				new SuccessSoundPlayerListener(this, successContainer, successAnimationFactory,
						soundPoolPlayer));
	}

	/**
	 * Orders placed letters by x, ascending, and drops extras; letters at x 300, 60 and 180 are
	 * spoken in the order 60, 180, 300.
	 */
	private List<WordImageConfiguration> getCorrectlyOrderedLetters() {
		List<WordImageConfiguration> order = new ArrayList<WordImageConfiguration>();
		List<EnabledImage> l = new ArrayList<EnabledImage>(enabledImages);
		Collections.sort(l, new Comparator<EnabledImage>() {
			@Override
			public int compare(EnabledImage lhs, EnabledImage rhs) {
				return lhs.getX() - rhs.getX();
			}
		});
		for (EnabledImage i : l) {
			if (!i.isExtra()) {
				order.add(i.getWordImageConfiguration());
			}
		}
		return order;
	}

	private Bitmap loadBitmap(BitmapScalingCalculator bitmapScalingCalculator, int resourceId) {
		return bitmapScalingCalculator.loadBitmap(resourceId);
	}

	private Bitmap loadBitmap(int backgroundResource) {
		return BitmapFactory.decodeResource(getResources(), backgroundResource);
	}

	/**
	 * Valid only between a completed surfaceCreated and stop(), while the activity and game thread
	 * are both set.
	 */
	@Override
	public boolean isValid() {
		return activity != null
				&& gameThread != null
				&& ready;
	}

	@Override
	public void stop() {

		// Loops until joining the game thread completes without interruption; only then is the
		// checker turned off and the state cleared, so drawing has ended before ready and the
		// activity go.
		boolean retry = true;
		while (retry) {
			try {
				if (this.gameThread != null) {
					this.gameThread.setRunning(false);
					this.gameThread.join();
				}
				threadActiveChecker.setRunning(false);
				retry = false;

				ready = false;
				activity = null;
				gameThread = null;
			} catch (InterruptedException e) {
				Log.w(WordPlayArea.class.getName(),
						"Could not shut down game thread yet with message [" + e.getMessage()
								+ "]... Re-trying again.");
			}
		}
	}

	/**
	 * Returns the live list, not a copy, so callers see and affect the same images the game thread
	 * draws.
	 */
	@Override
	public List<EnabledImage> getEnabledImages() {
		return enabledImages;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public View getView() {
		return this;
	}

}
