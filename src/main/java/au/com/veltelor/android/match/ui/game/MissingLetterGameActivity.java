/*
 * Runs one missing-letter round with the same flow as the word game. onCreate takes the next image
 * from GameSession, builds a MissingLetterWordPlayArea configured by the static allLettersHidden
 * flag, and reads the favourite star state off the UI thread. Before hiding the success container,
 * onCreate makes it clickable and gives it its own background colour. The next, retry and back
 * controls replace this activity with a fresh instance after stepping GameSession back zero, one
 * or two times. A second onResume also moves on. With settings locked, non-volume keys are blocked
 * and Back must be pressed twice within one second.
 */
package au.com.veltelor.android.match.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.favorites.FavoriteImageDao;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.ui.AbstractMatchActivity;
import au.com.veltelor.android.match.ui.game.play.BackgroundFactory;
import au.com.veltelor.android.match.ui.game.play.GenericPlayArea;
import au.com.veltelor.android.match.ui.game.play.MissingLetterWordPlayArea;

public class MissingLetterGameActivity extends AbstractMatchActivity {

	/**
	 * Static, so every instance shares it. This class reads it only when building the play area in
	 * onCreate, so a change applies from the next round created.
	 */
	public static boolean allLettersHidden = false;

	private BackgroundFactory backgroundFactory;
	private WordImageConfigurationType image;
	private GenericPlayArea playArea;

	private FavoriteImageDao favoriteImageDao;

	/**
	 * False until the first onResume. Any later resume starts the next round in place of this one.
	 */
	private boolean used = false;

	/**
	 * Initialized at construction, so a Back press within one second of creation already counts as
	 * the second press.
	 */
	private long lastTimeBackWasClicked = System.currentTimeMillis();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game);
		initializeSuccessControls();

		View successContainer = findViewById(R.id.game_success_container);
		// A clickable view consumes its touches, so taps on it do not reach views beneath it.
		successContainer.setClickable(true);
		successContainer.setBackgroundColor(getResources().getColor(R.color.game_missing_letter_preview_background));

		successContainer.setVisibility(View.GONE);

		backgroundFactory = new BackgroundFactory();
		// Without an initialized session there is no image, so the activity closes without
		// building a play area.
		if (GameSession.isInitialized()) {
			image = GameSession.getNextImage();
			playArea = new MissingLetterWordPlayArea(this, image, backgroundFactory, GameSession.getGameModeTypeFactory(), allLettersHidden);

			initializeFavorite(image);

			ViewGroup layout = (ViewGroup) findViewById(R.id.game_play_area);
			// The container is emptied first so it holds only this round's play area view.
			layout.removeAllViews();
			layout.addView(playArea.getView());
		}
		else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initializeAdmob();
		// The first resume follows onCreate and is skipped. A return from the background moves on
		// to a new round.
		if (used) {
			initializeNextPage();
		}
		used = true;
	}

	@Override
	protected void onDestroy() {
		cleanupAdmob();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Locked mode handles Back here and swallows every other key except mute, volume up and
		// volume down.
		if (this.getSettingsRegistry().isLocked()) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (allowToGoBack()) {
					finish();
					return true;
				}
				else {
					Toast.makeText(this, "Click the Back button twice to return to main menu.",
							Toast.LENGTH_LONG).show();
					return true;
				}
			}
			else if (keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_VOLUME_UP
					&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
				Toast.makeText(this, "This button is currently Locked. Click the Back button twice to return to main menu.", Toast.LENGTH_SHORT)
						.show();
				return true;
			}
			// Returning false leaves the volume keys unhandled, so the system still acts on them.
			return false;

		}

		return super.onKeyDown(keyCode, event);
	}

	private boolean allowToGoBack() {
		long currentTime = System.currentTimeMillis();
		long timeSinceLastBackWasClicked = currentTime - lastTimeBackWasClicked;
		lastTimeBackWasClicked = currentTime;
		// Example: presses 600 ms apart return true and finish the activity. A press 3000 ms after
		// the previous one returns false but records the time, so another press within 1000 ms
		// exits.
		return (timeSinceLastBackWasClicked < 1000);
	}

	private void initializeFavorite(final WordImageConfigurationType theImage) {
		favoriteImageDao = new FavoriteImageDao(this);
		// The favourite lookup runs on a worker thread. The star is updated through runOnUiThread,
		// because views may only be changed on the UI thread.
		new Thread() {
			@Override
			public void run() {
				final boolean isFavorite = favoriteImageDao.contains(theImage);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final ImageView starView = (ImageView) findViewById(R.id.game_success_star);
						if (isFavorite) {
							starView.setImageResource(R.drawable.star_on);
						}
						else {
							starView.setImageResource(R.drawable.star_off);
						}
					}
				});
			}
		}.start();

		final View.OnClickListener starClickListener = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				new Thread() {

					@Override
					public void run() {

						// The state is looked up again on every click, so taps alternate between
						// removing an existing favourite and adding a new one.
						final boolean latestIsFavorite = favoriteImageDao.contains(theImage);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final ImageView starView = (ImageView) findViewById(R.id.game_success_star);
								if (latestIsFavorite) {
									starView.setImageResource(R.drawable.star_off);
									favoriteImageDao.delete(theImage);
									Toast.makeText(
											MissingLetterGameActivity.this,
											theImage.name() + " removed from your Favorites",
											Toast.LENGTH_LONG).show();
								}
								else {
									starView.setImageResource(R.drawable.star_on);
									favoriteImageDao.add(theImage);
									Toast.makeText(
											MissingLetterGameActivity.this,
											theImage.name()
													+ " added to your Favorites. This word will be shown more often.",
											Toast.LENGTH_LONG).show();
								}
							}
						});
					}
				}.start();
			}
		};
		ImageView starView = (ImageView) findViewById(R.id.game_success_star);
		starView.setOnClickListener(starClickListener);
	}

	private void initializeSuccessControls() {
		// Seven rapid presses are needed before Home finishes the activity.
		findViewById(R.id.game_home).setOnClickListener(new HomeButtonClickListener(this));
		findViewById(R.id.game_next_arrow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initializeNextPage();
			}
		});

		findViewById(R.id.game_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initializeRetry();
			}
		});

		findViewById(R.id.game_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initializeBack();
			}
		});
	}

	@Override
	protected void onPause() {
		pauseAdmob();
		super.onPause();
		// The play area is stopped each time the activity is paused.
		playArea.stop();
	}

	/**
	 * A new instance asks GameSession for the next image in its onCreate, and this one finishes.
	 */
	public void initializeNextPage() {
		startActivity(new Intent(MissingLetterGameActivity.this, MissingLetterGameActivity.class));
		finish();
	}

	public void initializeRetry() {
		// One step back in the session before the new instance requests its image.
		GameSession.goBack(this);
		startActivity(new Intent(MissingLetterGameActivity.this, MissingLetterGameActivity.class));
		finish();
	}

	public void initializeBack() {
		// Two steps back, one more than retry, before the new instance requests its image.
		GameSession.goBack(this);
		GameSession.goBack(this);
		startActivity(new Intent(MissingLetterGameActivity.this, MissingLetterGameActivity.class));
		finish();
	}

}
