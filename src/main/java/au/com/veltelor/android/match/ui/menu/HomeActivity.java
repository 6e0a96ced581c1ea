/*
 * Home menu activity. On each resume it counts the open, resets the menu to its loading state and
 * rewires the cross-promotion tiles. It then animates the logo while ApplicationBootstrapper runs
 * on a background thread. When bootstrap finishes, the UI thread may show a rating dialog or load
 * an interstitial, and then animates in the background, buttons and cross-promotion tiles. The
 * start button opens a game options overlay with three choices; closeGameOptionsMenu plays the
 * exit animations and, after a 400 ms delay, runs a completion that sets up GameSession and starts
 * the chosen game. gameModePressed records whether the overlay is open, and bootstrapRun ties each
 * bootstrap completion to the resume that started it.
 */
package au.com.veltelor.android.match.ui.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.ads.AdRegistry;
import au.com.veltelor.android.match.game.GameModeType;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.maths.CrossPromotionAvalabilityService;
import au.com.veltelor.android.match.maths.CrossPromotionReadSentencesAvalabilityService;
import au.com.veltelor.android.match.maths.CrossPromotionWhatsUnderAvalabilityService;
import au.com.veltelor.android.match.maths.FlashcardsAvalabilityService;
import au.com.veltelor.android.match.maths.MathAndNumbersAvalabilityService;
import au.com.veltelor.android.match.maths.PuzzleGameAvalabilityService;
import au.com.veltelor.android.match.ratings.RatingRegistry;
import au.com.veltelor.android.match.ui.AbstractMatchActivity;
import au.com.veltelor.android.match.ui.bootstrapping.ApplicationBootstrapListener;
import au.com.veltelor.android.match.ui.bootstrapping.ApplicationBootstrapper;
import au.com.veltelor.android.match.ui.game.GameActivity;
import au.com.veltelor.android.match.ui.game.MissingLetterGameActivity;
import au.com.veltelor.android.match.ui.parents.ParentsGateActivity;
import au.com.veltelor.android.match.ui.rating.DoYouLikeDialog;
import au.com.veltelor.android.match.ui.rating.ReviewSafeLikeDialog;
import au.com.veltelor.android.match.ui.settings.SettingsActivity;
import au.com.veltelor.android.match.utils.GenericListener;
import au.com.veltelor.android.match.utils.NoOpGenericListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class HomeActivity extends AbstractMatchActivity {
    /**
     * Counts opens and decides whether the rating dialog is due; isShowRatingDialog reads it after
     * each bootstrap.
     */
    private RatingRegistry ratingRegistry;
    /**
     * Counts opens and decides when an interstitial is due; initializeStuffThatCanPopUp asks it
     * only when no rating dialog is due.
     */
    private AdRegistry adRegistry;
    /**
     * Source of the ads-enabled flag, the preview-safe cross-promotion flag and the stored game
     * mode; each is read again on every resume or tap, never cached here.
     */
    private SettingsRegistry settingsRegistry;
    /**
     * Each availability service backs one cross-promotion tile: its isAvailable result, read when
     * the tile is configured, decides whether a tap calls openApp or findApp.
     */
    private CrossPromotionAvalabilityService crossPromotionAvalabilityService;
    private CrossPromotionReadSentencesAvalabilityService readSentencesAvalabilityService;
    private MathAndNumbersAvalabilityService mathAndNumbersAvalabilityService;
    private PuzzleGameAvalabilityService puzzleGameAvalabilityService;
    private FlashcardsAvalabilityService flashcardsAvalabilityService;
    private CrossPromotionWhatsUnderAvalabilityService whatsUnderAvalabilityService;
    /**
     * Holds the ad from the most recent successful load; the failure callback sets it back to
     * null.
     */
    private InterstitialAd interstitial;
    /**
     * Marks the latest resume's bootstrap run. onPause clears it, so a run that ends after the
     * menu was left, or after a later resume, shows no pop-up.
     */
    private Object bootstrapRun;
    /**
     * True while the game options overlay is open. The start button sets it, closeGameOptionsMenu
     * clears it, and onBackPressed reads it to choose between closing the overlay and leaving the
     * activity.
     */
    private boolean gameModePressed = false;
    /**
     * Logo views that animateLogo plays while bootstrap is running; clearAllAnimations stops them.
     */
    private View logoOffView, logoOnView;
    private View menu_after_loaded_logo_onView;
    /**
     * Assigned only in resetAllViews, either to the normal or to the preview-safe container. It is
     * null until the first onResume, so clearAllAnimations and closeGameOptionsMenu depend on
     * onResume having run.
     */
    private View menu_animated_cross_promotion_container;
    /**
     * The four tiles are wired in initializeCrossPromotionButtons: tile 1 write, 2 flashcards, 3
     * read, 4 puzzles. Each button only gets an image and a click listener; its container is the
     * view that is animated and hidden.
     */
    private ImageButton menu_animated_cross_promotion_1;
    private View menu_animated_cross_promotion_1_container;
    private ImageButton menu_animated_cross_promotion_2;
    private View menu_animated_cross_promotion_2_container;
    private ImageButton menu_animated_cross_promotion_3;
    private View menu_animated_cross_promotion_3_container;
    private ImageButton menu_animated_cross_promotion_4;
    private View menu_animated_cross_promotion_4_container;
    private View menu_animated_cross_promotion_title_container;
    /**
     * Like the container field above, chosen per resume by resetAllViews and null before the first
     * onResume.
     */
    private View menu_animated_cross_promotion_background_container;
    private ImageButton menu_animated_cross_promotion_babyphone;
    private View menu_animated_cross_promotion_babyphone_container;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.menu);

        // Registries and availability services are built once, each given the activity as its
        // context, and are reused across every resume.
        adRegistry = new AdRegistry(this);
        ratingRegistry = new RatingRegistry(this);
        settingsRegistry = new SettingsRegistry(this);
        flashcardsAvalabilityService = new FlashcardsAvalabilityService(this);
        crossPromotionAvalabilityService = new CrossPromotionAvalabilityService(this);
        whatsUnderAvalabilityService = new CrossPromotionWhatsUnderAvalabilityService(this);
        readSentencesAvalabilityService = new CrossPromotionReadSentencesAvalabilityService(this);
        mathAndNumbersAvalabilityService = new MathAndNumbersAvalabilityService(this);
        puzzleGameAvalabilityService = new PuzzleGameAvalabilityService(this);

        // Views that the reset and animation methods touch on each resume are looked up once here
        // and kept in fields.
        menu_animated_cross_promotion_title_container = findViewById(
                R.id.menu_animated_cross_promotion_title_container);

        menu_animated_cross_promotion_babyphone = (ImageButton) findViewById(
                R.id.menu_animated_cross_promotion_babyphone);
        menu_animated_cross_promotion_babyphone_container = findViewById(
                R.id.menu_animated_cross_promotion_babyphone_container);

        menu_animated_cross_promotion_4 = (ImageButton) findViewById(
                R.id.menu_animated_cross_promotion_4);
        menu_animated_cross_promotion_3 = (ImageButton) findViewById(
                R.id.menu_animated_cross_promotion_3);
        menu_animated_cross_promotion_2 = (ImageButton) findViewById(
                R.id.menu_animated_cross_promotion_2);
        menu_animated_cross_promotion_1 = (ImageButton) findViewById(
                R.id.menu_animated_cross_promotion_1);

        menu_animated_cross_promotion_4_container = findViewById(
                R.id.menu_animated_cross_promotion_4_container);
        menu_animated_cross_promotion_3_container = findViewById(
                R.id.menu_animated_cross_promotion_3_container);
        menu_animated_cross_promotion_2_container = findViewById(
                R.id.menu_animated_cross_promotion_2_container);
        menu_animated_cross_promotion_1_container = findViewById(
                R.id.menu_animated_cross_promotion_1_container);

        logoOffView = findViewById(R.id.menu_logo_off);
        logoOnView = findViewById(R.id.menu_logo_on);
        menu_after_loaded_logo_onView = findViewById(R.id.menu_menu_after_loaded_logo_on);

        // The start, parents and settings listeners hold no state that changes between resumes, so
        // they are bound once here. The cross-promotion tiles are rebound in onResume instead.
        initializeStartButton();
        initializeSettingsButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops logo and cross-promotion animations still running, including wiggles started when
        // a spot-in animation ends.
        clearAllAnimations();
        bootstrapRun = null;
    }

    /**
     * initializeStuffThatCanPopUp compares System.currentTimeMillis() with this value. Strictly
     * before it, ReviewSafeLikeDialog is shown; at or after it, DoYouLikeDialog is shown.
     */
    private final static long REVIEW_SAFE_LIKE_TURN_OFF_TIME_IN_MILLISECONDS_FROM_EPOCH = 1497312000000L;//to make sure it does NOT show after that date
    private static final String MY_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Shows at most one pop-up per bootstrap, and the rating dialog takes priority. For example,
     * with hasRated false and isTimeToRate true, a dialog is shown and no ad is loaded, even if
     * adRegistry says an interstitial is due.
     */
    private void initializeStuffThatCanPopUp() {
        if (isShowRatingDialog()) {
            long now = System.currentTimeMillis();

            // Because the comparison is strict, a time exactly equal to the constant already picks
            // DoYouLikeDialog.
            if (now < REVIEW_SAFE_LIKE_TURN_OFF_TIME_IN_MILLISECONDS_FROM_EPOCH) {
              new ReviewSafeLikeDialog(this).show();
            } else {
              new DoYouLikeDialog(this).show();
            }

        } else if (settingsRegistry.isAdsEnabled() && adRegistry.isTimeToShowInterstitial()) {
            // Reached only when no rating dialog is due, ads are enabled in settings and
            // adRegistry reports that it is time.
            Log.i("MATCH_AND_SPELL", "Interstitial trying to show");
            // A default request with no extra options. The load below is asynchronous, and the ad
            // is shown from onAdLoaded as soon as it arrives rather than being kept for later.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Prepare the load callback and show the interstitial.
            InterstitialAd.load(this, MY_INTERSTITIAL_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
              @Override
              public void onAdLoaded(final InterstitialAd ad) {
                  // If this callback occurs, the ad loaded.
                  HomeActivity.this.interstitial = ad;
                  // Only the ad just stored is shown; the null check guards the show call.
                  if (HomeActivity.this.interstitial != null) {
                      HomeActivity.this.interstitial.show(HomeActivity.this);
                  }
              }

              @Override
              public void onAdFailedToLoad(LoadAdError adError) {
                  // Clears any earlier ad on failure. Nothing is shown and no retry is made here;
                  // the next chance comes after the next bootstrap.
                  HomeActivity.this.interstitial = null;
              }
            });
          }
    }

    @Override
    public void onBackPressed() {
        // While the overlay is open, back closes it with a no-op completion instead of finishing
        // the activity.
        if (gameModePressed) {
            closeGameOptionsMenu(new NoOpGenericListener());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the logo animation and runs ApplicationBootstrapper on a new background thread. A
     * fresh thread and bootstrap run are started on every resume. Everything after bootstrap
     * touches views, so it is posted back with runOnUiThread.
     */
    private void startBootstrap() {
        animateLogo();
        // Example: resume A creates token A, onPause nulls the field, and resume B creates token
        // B. When run A finishes, A != bootstrapRun, so it shows no pop-up, though its entry
        // animations still play.
        final Object run = bootstrapRun = new Object();

        new Thread() {
            @Override
            public void run() {
                new ApplicationBootstrapper().bootstrap(HomeActivity.this, new ApplicationBootstrapListener() {
                    @Override
                    public void onFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Pop-ups are decided only after bootstrap has finished. The
                                // loading screen then animates out, and the menu, buttons and
                                // cross-promotions animate in. Only the run of the resume
                                // still showing may pop up.
                                if (run == bootstrapRun && !isFinishing()) {
                                    initializeStuffThatCanPopUp();
                                }
                                // These entry animations run for every finished bootstrap, stale
                                // or not; only the pop-up decision above is gated.
                                animateOutLoading();
                                animateInRealBackground();
                                animateStartButton();
                                animateSettingsButton();
                                animateButtonContainer();
                            }
                        });
                    }
                });
            }
        }.start();
    }

    /**
     * Puts the menu back into its loading state before a new bootstrap. The preview-safe pair is
     * hidden first, so it stays gone when the normal pair is chosen.
     */
    private void resetAllViews() {
        View menu_animated_cross_promotion_container_preview_safe = findViewById(
                R.id.menu_animated_cross_promotion_container_preview_safe);
        View menu_animated_cross_promotion_background_container_preview_safe = findViewById(
                R.id.menu_animated_cross_promotion_container_preview_safe_background);

        menu_animated_cross_promotion_container_preview_safe.setVisibility(View.GONE);
        menu_animated_cross_promotion_background_container_preview_safe.setVisibility(View.GONE);

        // The flag is read again on every resume, so a change made in settings takes effect on
        // return to this menu.
        if (settingsRegistry.isPreviewSafeCrossPromoButtonsVisible()) {
            menu_animated_cross_promotion_container = menu_animated_cross_promotion_container_preview_safe;
            menu_animated_cross_promotion_background_container =
                    menu_animated_cross_promotion_background_container_preview_safe;

        } else {
            menu_animated_cross_promotion_container = findViewById(
                    R.id.menu_animated_cross_promotion_container);
            menu_animated_cross_promotion_background_container = findViewById(
                    R.id.menu_animated_cross_promotion_background_container);
        }

        // clearAllAnimations uses the background container just assigned above, so it must come
        // after the choice.
        clearAllAnimations();

        // Only the loading container is left visible; each view that the post-bootstrap animations
        // reveal starts out GONE.
        findViewById(R.id.menu_loading_container).setVisibility(View.VISIBLE);
        findViewById(R.id.settings_button_container).setVisibility(View.GONE);
        findViewById(R.id.parents_button_container).setVisibility(View.GONE);
        findViewById(R.id.menu_menu_background).setVisibility(View.GONE);
        findViewById(R.id.menu_after_loaded_container).setVisibility(View.GONE);
        findViewById(R.id.menu_start_button_container).setVisibility(View.GONE);
        menu_animated_cross_promotion_title_container.setVisibility(View.GONE);

        menu_animated_cross_promotion_babyphone_container.setVisibility(View.GONE);

        menu_animated_cross_promotion_background_container.setVisibility(View.GONE);
        menu_animated_cross_promotion_1_container.setVisibility(View.GONE);
        menu_animated_cross_promotion_2_container.setVisibility(View.GONE);
        menu_animated_cross_promotion_3_container.setVisibility(View.GONE);
        menu_animated_cross_promotion_4_container.setVisibility(View.GONE);


    }

    /**
     * Called from onPause and resetAllViews. It reads
     * menu_animated_cross_promotion_background_container, which resetAllViews sets, so it needs at
     * least one onResume beforehand.
     */
    private void clearAllAnimations() {
        findViewById(R.id.menu_after_loaded_container).clearAnimation();

        logoOnView.clearAnimation();
        logoOffView.clearAnimation();
        menu_after_loaded_logo_onView.clearAnimation();

        menu_animated_cross_promotion_background_container.clearAnimation();
        menu_animated_cross_promotion_1_container.clearAnimation();
        menu_animated_cross_promotion_2_container.clearAnimation();
        menu_animated_cross_promotion_3_container.clearAnimation();
        menu_animated_cross_promotion_4_container.clearAnimation();
        menu_animated_cross_promotion_title_container.clearAnimation();

        menu_animated_cross_promotion_babyphone_container.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The counts are increased before startBootstrap starts bootstrap, so the rating and
        // interstitial checks made after bootstrap already include this open.
        ratingRegistry.increaseOpenCount();
        adRegistry.increaseOpenCount();

        initializeDifficulty();
        resetAllViews();
        initializeCrossPromotionButtons();
        startBootstrap();
    }

    /**
     * Shows the current mode's gray image, and on tap saves the next mode and calls itself again.
     * gameMode is captured when the listener is bound, so the re-call is what refreshes it. With
     * modes A→B→C, a tap saves B and rebinds with B, so the next tap saves C. Without the re-call,
     * each tap would save B again.
     */
    private void initializeDifficulty() {
        final ImageButton button = (ImageButton) findViewById(R.id.button_settings_difficulty);
        final GameModeType gameMode = settingsRegistry.getGameMode();

        button.setImageResource(gameMode.getDifficultyGrayButtonResource());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GameModeType nextMode = gameMode.getNextMode();
                settingsRegistry.setGameMode(nextMode);

                initializeDifficulty();

                // The toast names the newly saved mode through getLabel.
                Toast.makeText(HomeActivity.this, "Difficulty set to " + nextMode.getLabel(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Called on every resume, so each tile's isAvailable check is redone and its listener
     * replaced. A companion app installed since the last resume then opens instead of being
     * searched for.
     */
    private void initializeCrossPromotionButtons() {
        configureLearnToWriteButton(menu_animated_cross_promotion_1);
        configureFlashcardsButton(menu_animated_cross_promotion_2);
        configureLearnToRead(menu_animated_cross_promotion_3);
        configurePuzzlesButton(menu_animated_cross_promotion_4);

        // The babyphone tile has no availability check; a tap always sends an ACTION_VIEW with a
        // market: details URI.
        menu_animated_cross_promotion_babyphone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.babyphone"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app handles market:, so there is nothing to open.
                }
            }
        });

        // The preview-safe button opens CrossPromotionPreviewSafeDialog rather than any store or
        // app.
        findViewById(R.id.menu_animated_cross_promotion_container_preview_safe_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                CrossPromotionPreviewSafeDialog crossPromotionPreviewSafeDialog = new CrossPromotionPreviewSafeDialog(HomeActivity.this);
                crossPromotionPreviewSafeDialog.show();
            }
        });

    }

    /**
     * The listener is picked when the tile is configured, not on each tap: installed leads to
     * openApp, otherwise findApp. The check reflects the state at the last onResume.
     */
    private void configureFlashcardsButton(ImageButton button) {
        if (flashcardsAvalabilityService.isAvailable()) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    flashcardsAvalabilityService.openApp();
                }
            });

        } else {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    flashcardsAvalabilityService.findApp();
                }
            });
        }
    }

    /**
     * Same pattern for tile 4 with the puzzle game service.
     */
    private void configurePuzzlesButton(ImageButton button) {
        if (puzzleGameAvalabilityService.isAvailable()) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    puzzleGameAvalabilityService.openApp();
                }
            });

        } else {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    puzzleGameAvalabilityService.findApp();
                }
            });
        }
    }

    /**
     * Same pattern for tile 3 with the read-sentences service.
     */
    private void configureLearnToRead(ImageButton button) {
        if (readSentencesAvalabilityService.isAvailable()) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    readSentencesAvalabilityService.openApp();
                }
            });

        } else {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    readSentencesAvalabilityService.findApp();
                }
            });
        }
    }

    /**
     * Same pattern for tile 1. It takes a plain View because only setOnClickListener is used.
     */
    private void configureLearnToWriteButton(View button) {
        if (crossPromotionAvalabilityService.isAvailable()) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    crossPromotionAvalabilityService.openApp();
                }
            });

        } else {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    crossPromotionAvalabilityService.findApp();
                }
            });
        }
    }

    /**
     * The dialog is due only when the user has not rated and the registry reports that it is time.
     * A user who has rated is never asked again, whatever isTimeToRate returns.
     */
    private boolean isShowRatingDialog() {
        return !ratingRegistry.hasRated() && ratingRegistry.isTimeToRate();
    }

    /**
     * Makes the loading container visible and starts three logo animations. Each view is cleared
     * first, so an animation left from an earlier resume is replaced rather than layered.
     */
    private void animateLogo() {
        findViewById(R.id.menu_loading_container).setVisibility(View.VISIBLE);

        Animation logoOffAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_logo_off);
        Animation afterLoadedLogoOnAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_after_loaded_logo_slow_spin);
        Animation logoOnAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_logo_on);

        menu_after_loaded_logo_onView.clearAnimation();

        logoOffView.clearAnimation();
        logoOnView.clearAnimation();

        menu_after_loaded_logo_onView.startAnimation(afterLoadedLogoOnAnimation);

        logoOffView.startAnimation(logoOffAnimation);
        logoOnView.startAnimation(logoOnAnimation);
    }

    /**
     * Crossfade from loading to menu. The loading container fades out and becomes GONE only in
     * onAnimationEnd, because hiding it at once would cut the fade short. The after-loaded
     * container spots in and is made visible straight away.
     */
    private void animateOutLoading() {
        final View view = findViewById(R.id.menu_after_loaded_container);
        final View menu_loading_container = findViewById(R.id.menu_loading_container);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.menu_after_loaded_spot_in);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.menu_loading_container_fade_out);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menu_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        menu_loading_container.clearAnimation();
        view.clearAnimation();

        menu_loading_container.startAnimation(animation1);
        view.startAnimation(animation);

        // The container was set GONE by resetAllViews; it becomes visible in the same frame its
        // animation starts, so it enters from the animation's first frame.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fades in the menu background that resetAllViews hid.
     */
    private void animateInRealBackground() {
        View view = findViewById(R.id.menu_menu_background);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.menu_background_fade_in);

        view.clearAnimation();
        view.startAnimation(animation);

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Brings in the start button container that resetAllViews hid.
     */
    private void animateStartButton() {
        View view = findViewById(R.id.menu_start_button_container);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.initialization_start_button);

        view.clearAnimation();
        view.startAnimation(animation);

        view.setVisibility(View.VISIBLE);
    }

    /**
     * The parents and settings containers use the same animation resource, but each is given its
     * own loaded Animation instance.
     */
    private void animateSettingsButton() {
        View view = findViewById(R.id.parents_button_container);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.initialization_settings_button);

        View view2 = findViewById(R.id.settings_button_container);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.initialization_settings_button);

        view2.clearAnimation();
        view.clearAnimation();

        view2.startAnimation(animation2);
        view.startAnimation(animation);

        view2.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the tile images, clears any running animations, and starts a spot-in on the title,
     * babyphone, background and each of the four tiles. The babyphone and the four tiles each
     * switch to their own wiggle animation when their spot-in ends; the title and the background
     * have no follow-up.
     */
    private void animateButtonContainer() {
        // restore the cross promotion images
        menu_animated_cross_promotion_babyphone.setImageResource(
                R.drawable.menu_animated_cross_promotion_babyphone);
        // Images are set again on each bootstrap, so a tile always shows its standard drawable
        // when it comes back in.
        menu_animated_cross_promotion_1.setImageResource(R.drawable.menu_cross_promotion_1);
        menu_animated_cross_promotion_2.setImageResource(R.drawable.menu_cross_promotion_2);
        menu_animated_cross_promotion_3.setImageResource(R.drawable.menu_cross_promotion_3);
        menu_animated_cross_promotion_4.setImageResource(R.drawable.menu_cross_promotion_4);

        menu_animated_cross_promotion_title_container.clearAnimation();
        menu_animated_cross_promotion_babyphone_container.clearAnimation();
        menu_animated_cross_promotion_background_container.clearAnimation();
        menu_animated_cross_promotion_1_container.clearAnimation();
        menu_animated_cross_promotion_2_container.clearAnimation();
        menu_animated_cross_promotion_3_container.clearAnimation();
        menu_animated_cross_promotion_4_container.clearAnimation();

        Animation titleSpotInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_animated_cross_promotion_title_container_spot_in);
        Animation babyPhoneSpotInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_animated_button_babyphone_spot_in);
        // Chains the wiggle: when the spot-in ends, the container's animation is cleared and the
        // babyphone wiggle starts on the same view.
        babyPhoneSpotInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.menu_cross_promotion_button_wiggle_babyphone);
                menu_animated_cross_promotion_babyphone_container.clearAnimation();
                menu_animated_cross_promotion_babyphone_container.startAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation crossPromotionSpotInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_animated_cross_promotion_background_container_spot_in);

        Animation crossPromotionButton1SpotInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_animated_button_1_spot_in);
        // Tile 1 chains to wiggle 1 in the same way; tiles 2 to 4 below do the same with their own
        // resources.
        crossPromotionButton1SpotInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.menu_cross_promotion_button_wiggle_1);
                menu_animated_cross_promotion_1_container.clearAnimation();
                menu_animated_cross_promotion_1_container.startAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation crossPromotionButton4SpotInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_animated_button_4_spot_in);
        crossPromotionButton4SpotInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.menu_cross_promotion_button_wiggle_4);
                menu_animated_cross_promotion_4_container.clearAnimation();
                menu_animated_cross_promotion_4_container.startAnimation(animation1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation crossPromotionButton3SpotInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_animated_button_3_spot_in);
        crossPromotionButton3SpotInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.menu_cross_promotion_button_wiggle_3);
                menu_animated_cross_promotion_3_container.clearAnimation();
                menu_animated_cross_promotion_3_container.startAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation crossPromotionButton2SpotInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.menu_animated_button_2_spot_in);
        crossPromotionButton2SpotInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.menu_cross_promotion_button_wiggle_2);
                menu_animated_cross_promotion_2_container.clearAnimation();
                menu_animated_cross_promotion_2_container.startAnimation(animation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        menu_animated_cross_promotion_title_container.startAnimation(titleSpotInAnimation);
        menu_animated_cross_promotion_title_container.setVisibility(View.VISIBLE);


        menu_animated_cross_promotion_babyphone_container.startAnimation(
                babyPhoneSpotInAnimation);
        menu_animated_cross_promotion_babyphone_container.setVisibility(View.VISIBLE);


        // The outer container has no animation of its own; it only has to be visible so that the
        // child animations below can be seen.
        menu_animated_cross_promotion_container.setVisibility(View.VISIBLE);

        menu_animated_cross_promotion_background_container.startAnimation(
                crossPromotionSpotInAnimation);
        menu_animated_cross_promotion_background_container.setVisibility(View.VISIBLE);

        menu_animated_cross_promotion_1_container.startAnimation(
                crossPromotionButton1SpotInAnimation);
        menu_animated_cross_promotion_1_container.setVisibility(View.VISIBLE);

        menu_animated_cross_promotion_2_container.startAnimation(
                crossPromotionButton2SpotInAnimation);
        menu_animated_cross_promotion_2_container.setVisibility(View.VISIBLE);

        menu_animated_cross_promotion_3_container.startAnimation(
                crossPromotionButton3SpotInAnimation);
        menu_animated_cross_promotion_3_container.setVisibility(View.VISIBLE);

        menu_animated_cross_promotion_4_container.startAnimation(
                crossPromotionButton4SpotInAnimation);
        menu_animated_cross_promotion_4_container.setVisibility(View.VISIBLE);

    }

    /**
     * Attached to each option's entry animation. When the entry ends, it swaps the blurb from its
     * transparent padding image to the real blurb and fades it in, so a blurb appears only after
     * its button has arrived.
     */
    private class BlurbFadeInListener implements Animation.AnimationListener {
        private final ImageView blurbView;
        private final int imageId;

        public BlurbFadeInListener(ImageView blurbView, int imageId) {
            this.blurbView = blurbView;
            this.imageId = imageId;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Animation animation2 = AnimationUtils.loadAnimation(HomeActivity.this,
                    R.anim.game_options_blurb_fade_in);
            blurbView.clearAnimation();
            blurbView.startAnimation(animation2);
            // The image is set in the same callback as the fade start, so the fade applies to the
            // new image.
            blurbView.setImageResource(imageId);
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The parents button opens ParentsGateActivity and the settings button opens SettingsActivity
     * directly; both listeners are bound once from onCreate.
     */
    private void initializeSettingsButton() {
        findViewById(R.id.menu_parents_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ParentsGateActivity.class));
            }
        });

        findViewById(R.id.menu_settings_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
            }
        });
    }

    /**
     * Blocks the calling thread for the given milliseconds. An interruption is only printed, and
     * the method returns early.
     */
    private void sleepSafely(int milliseconds) {
        // Called only from the helper thread in closeGameOptionsMenu, so the delay never blocks
        // the UI thread.
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the overlay once from onCreate. The views it needs are captured as finals, so the
     * listeners can reach them without further lookups.
     */
    private void initializeStartButton() {
        final View startButton = findViewById(R.id.menu_start_button);
        final View game_options_container = findViewById(R.id.menu_game_options_container);
        final View game_options_button_close_container = findViewById(
                R.id.menu_game_options_button_close_container);
        final View titleContainer = findViewById(R.id.menu_game_options_title);

        // The close button and a tap on the dimmed background both close the overlay with no
        // follow-up action.
        findViewById(R.id.menu_game_options_button_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeGameOptionsMenu(new NoOpGenericListener());
            }
        });

        game_options_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeGameOptionsMenu(new NoOpGenericListener());
            }
        });

        final View game_options_button_spelling_container = findViewById(
                R.id.menu_game_options_button_spelling_container);
        final ImageView game_options_button_spelling_blurb = (ImageView) findViewById(
                R.id.menu_game_options_button_spelling_blurb);
        final View game_options_button_spelling = findViewById(
                R.id.menu_game_options_button_spelling);
        // The same listener is set on the button and on its blurb, so tapping either starts the
        // spelling game.
        final OnClickListener spellingClickListener = new OnClickListener() {
            @Override
            public void onClick(final View v) {
                closeGameOptionsMenu(new GenericListener() {
                    @Override
                    public void onEvent() {
                        // Runs after closeGameOptionsMenu's delay. The session is built from the
                        // game mode stored at that moment, then the game activity starts.
                        initializeGameSession();
                        startActivity(new Intent(HomeActivity.this, GameActivity.class));
                    }
                });
            }
        };
        game_options_button_spelling.setOnClickListener(spellingClickListener);
        game_options_button_spelling_blurb.setOnClickListener(spellingClickListener);

        final View game_options_button_missing_letter_container = findViewById(
                R.id.menu_game_options_button_missing_letter_container);
        final View game_options_button_missing_letter = findViewById(
                R.id.menu_game_options_button_missing_letter);
        final ImageView game_options_button_missing_letter_blurb = (ImageView) findViewById(
                R.id.menu_game_options_button_missing_letter_blurb);
        final OnClickListener missingLetterClickListener = new OnClickListener() {
            @Override
            public void onClick(final View v) {
                closeGameOptionsMenu(new GenericListener() {
                    @Override
                    public void onEvent() {
                        initializeGameSession();
                        // A static flag that keeps its last value, so it is set on every start:
                        // false here for the single missing letter choice, true in the
                        // many-letters choice below.
                        MissingLetterGameActivity.allLettersHidden = false;
                        startActivity(new Intent(HomeActivity.this, MissingLetterGameActivity.class));
                    }
                });
            }
        };
        game_options_button_missing_letter.setOnClickListener(missingLetterClickListener);
        game_options_button_missing_letter_blurb.setOnClickListener(missingLetterClickListener);

        final View game_options_button_missing_letters_many_container = findViewById(
                R.id.menu_game_options_button_missing_letters_many_container);
        final View game_options_button_missing_letters_many = findViewById(
                R.id.menu_game_options_button_missing_letters_many);
        final ImageView game_options_button_missing_letters_many_blurb =
                (ImageView) findViewById(R.id.menu_game_options_button_missing_letters_many_blurb);
        final OnClickListener missingLettersManyClickListener = new OnClickListener() {
            @Override
            public void onClick(final View v) {
                closeGameOptionsMenu(new GenericListener() {
                    @Override
                    public void onEvent() {
                        initializeGameSession();
                        MissingLetterGameActivity.allLettersHidden = true;
                        startActivity(new Intent(HomeActivity.this, MissingLetterGameActivity.class));
                    }
                });
            }
        };
        game_options_button_missing_letters_many.setOnClickListener(missingLettersManyClickListener);
        game_options_button_missing_letters_many_blurb.setOnClickListener(missingLettersManyClickListener);

        final View game_options_difficulty_container = findViewById(
                R.id.menu_game_options_difficulty_container);
        // Opens the overlay: difficulty, background, title, close button and the three options
        // each get an entry animation.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before any animation starts, so a back press during the entry already closes
                // the overlay.
                gameModePressed = true;

                // Blurbs go back to transparent padding on every opening, so BlurbFadeInListener
                // replays the reveal each time.
                game_options_button_spelling_blurb.setImageResource(R.drawable.game_options_blurb_transparent_padding);
                game_options_button_missing_letter_blurb.setImageResource(R.drawable.game_options_blurb_transparent_padding);
                game_options_button_missing_letters_many_blurb.setImageResource(R.drawable.game_options_blurb_transparent_padding);

                Animation animation = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.game_options_difficulty_button_spot_in);
                Animation animation2 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.game_options_background_fade_in);

                Animation animation_blurb_1 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.game_options_entry_button_1);
                animation_blurb_1.setAnimationListener(new BlurbFadeInListener(
                        game_options_button_spelling_blurb, R.drawable.game_options_blurb_beginners));

                Animation animation_blurb_2 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.game_options_entry_button_2);
                animation_blurb_2.setAnimationListener(new BlurbFadeInListener(
                        game_options_button_missing_letter_blurb,
                        R.drawable.game_options_blurb_intermediates));

                Animation animation_blurb_3 = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.game_options_entry_button_3);
                animation_blurb_3.setAnimationListener(new BlurbFadeInListener(
                        game_options_button_missing_letters_many_blurb,
                        R.drawable.game_options_blurb_experts));

                Animation closeButtonEntryAnimation = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.game_options_entry_close_button);

                // The title uses the close button's entry resource, loaded as its own instance.
                Animation titleEntryAnimation = AnimationUtils.loadAnimation(HomeActivity.this,
                        R.anim.game_options_entry_close_button);

                game_options_difficulty_container.clearAnimation();
                game_options_difficulty_container.startAnimation(animation);
                game_options_difficulty_container.setVisibility(View.VISIBLE);

                game_options_container.startAnimation(animation2);
                game_options_container.setVisibility(View.VISIBLE);

                titleContainer.clearAnimation();
                titleContainer.startAnimation(titleEntryAnimation);
                titleContainer.setVisibility(View.VISIBLE);

                game_options_button_close_container.clearAnimation();
                game_options_button_close_container.startAnimation(closeButtonEntryAnimation);
                game_options_button_close_container.setVisibility(View.VISIBLE);

                // The inner button is made visible directly while its container carries the entry
                // animation and the blurb listener.
                game_options_button_spelling.setVisibility(View.VISIBLE);
                game_options_button_spelling_container.startAnimation(animation_blurb_1);
                game_options_button_spelling_container.setVisibility(View.VISIBLE);

                game_options_button_missing_letter.setVisibility(View.VISIBLE);
                game_options_button_missing_letter_container.startAnimation(animation_blurb_2);
                game_options_button_missing_letter_container.setVisibility(View.VISIBLE);

                game_options_button_missing_letters_many.setVisibility(View.VISIBLE);
                game_options_button_missing_letters_many_container.startAnimation(animation_blurb_3);
                game_options_button_missing_letters_many_container.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads the stored game mode at call time, so a difficulty change made while the overlay is
     * open is used.
     */
    private void initializeGameSession() {
        GameSession.initialize(settingsRegistry.getGameMode(), this);
    }

    /**
     * Starts every exit animation at once, each given a HideLayerOnFinishAnimation for its own
     * view. The dimmed background waits 400 ms on a helper thread and then fades out, and the
     * completion runs in that same UI-thread step. Example: tapping spelling plays the exits, and
     * 400 ms later the background fade starts and GameActivity is launched.
     */
    private void closeGameOptionsMenu(final GenericListener onCompleteListener) {
        final View difficultyContainer = findViewById(R.id.menu_game_options_difficulty_container);
        final View game_options_container = findViewById(R.id.menu_game_options_container);
        final View spellingContainer = findViewById(R.id.menu_game_options_button_spelling_container);
        final View missingLetterContainer = findViewById(R.id.menu_game_options_button_missing_letter_container);
        final View missingLettersManyContainer = findViewById(
                R.id.menu_game_options_button_missing_letters_many_container);
        final View buttonCloseContainer = findViewById(R.id.menu_game_options_button_close_container);
        final View titleContainer = findViewById(R.id.menu_game_options_title);

        final Animation game_options_background_fade_out = AnimationUtils.loadAnimation(HomeActivity.this,
                R.anim.game_options_background_fade_out);
        game_options_background_fade_out.setAnimationListener(new HideLayerOnFinishAnimation(game_options_container));

        final Animation difficultySpotOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.game_options_difficulty_button_spot_out);

        final Animation spellingExitAnimation = AnimationUtils.loadAnimation(this,
                R.anim.game_options_exit_button_1);

        final Animation missingLetterExitAnimation = AnimationUtils.loadAnimation(this,
                R.anim.game_options_exit_button_2);

        final Animation missingLettersManyExitAnimation = AnimationUtils.loadAnimation(this,
                R.anim.game_options_exit_button_3);

        final Animation buttonCloseExitAnimation = AnimationUtils.loadAnimation(this,
                R.anim.game_options_exit_close_button);

        final Animation titleExitAnimation = AnimationUtils.loadAnimation(this,
                R.anim.game_options_exit_title);

        difficultySpotOutAnimation.setAnimationListener(new HideLayerOnFinishAnimation(difficultyContainer));
        spellingExitAnimation.setAnimationListener(new HideLayerOnFinishAnimation(spellingContainer));
        missingLetterExitAnimation.setAnimationListener(new HideLayerOnFinishAnimation(missingLetterContainer));
        missingLettersManyExitAnimation.setAnimationListener(
                new HideLayerOnFinishAnimation(missingLettersManyContainer));
        buttonCloseExitAnimation.setAnimationListener(new HideLayerOnFinishAnimation(buttonCloseContainer));
        titleExitAnimation.setAnimationListener(new HideLayerOnFinishAnimation(titleContainer));

        // Reads the field set by resetAllViews, so onResume must have run first.
        menu_animated_cross_promotion_container.clearAnimation();

        difficultyContainer.clearAnimation();
        difficultyContainer.startAnimation(difficultySpotOutAnimation);

        buttonCloseContainer.startAnimation(buttonCloseExitAnimation);
        titleContainer.startAnimation(titleExitAnimation);
        spellingContainer.startAnimation(spellingExitAnimation);
        missingLetterContainer.startAnimation(missingLetterExitAnimation);
        missingLettersManyContainer.startAnimation(missingLettersManyExitAnimation);

        // Cleared at once rather than after the exit animations, so a back press during the exit
        // goes to super.onBackPressed.
        gameModePressed = false;

        new Thread() {
            @Override
            public void run() {
                // The delay lets the exit animations play before the background fade and the
                // completion. An interruption only shortens it.
                sleepSafely(400);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The completion is called right after the fade starts, not when it ends,
                        // so a started activity can appear while the fade is still running.
                        game_options_container.startAnimation(game_options_background_fade_out);
                        onCompleteListener.onEvent();
                    }
                });
            }
        }.start();
    }
}
