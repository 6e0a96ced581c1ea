/*
 * Base for the game's activities. It keeps the screen on, routes the volume keys to the music
 * stream, keeps the UI immersive, and manages an optional banner ad. Subclasses call
 * initializeAdmob after setting their layout, then pauseAdmob and cleanupAdmob from their own
 * lifecycle methods, all working on the one AdView field. Ads appear only when the settings
 * registry reports them enabled.
 */
package au.com.veltelor.android.match.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.ads.AdRegistry;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.ui.utils.UIConfigurator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class AbstractMatchActivity extends Activity {

    private static final String BANNER_AD_ID = "ca-app-pub-0000000000000000/0000000000";

    private SettingsRegistry settingsRegistry;
    private AdView adView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the screen on stops the device sleeping while the player looks at the board
        // without touching it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        UIConfigurator.configureImmersiveSticky(this);
        settingsRegistry = new SettingsRegistry(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The system can leave immersive mode when focus is lost, for example when a dialog
            // opens, so it is applied again when focus returns.
            UIConfigurator.configureImmersiveSticky(this);
        }
    }

    /**
     * The current layout must contain all four container ids; if one is missing, findViewById
     * returns null and the visibility calls below throw.
     */
    protected void initializeAdmob() {
        if (settingsRegistry.isAdsEnabled()) {
            AdRegistry adRegistry = new AdRegistry(this);

            LinearLayout topContainer = (LinearLayout) findViewById(R.id.global_admob_top_container);
            LinearLayout bottomContainer = (LinearLayout) findViewById(R.id.global_admob_container);
            LinearLayout admobContainer = (LinearLayout) findViewById(R.id.global_admob);
            LinearLayout topAdmobContainer = (LinearLayout) findViewById(R.id.global_admob_top);

            if (adRegistry.isTimeToShowBannerAtBottom()) {
                topContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
            } else {
                // The bottom slot is the default; here the ad is moved to the top slot, and only
                // the chosen container is shown.
                admobContainer = topAdmobContainer;
                topContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.GONE);
            }

            // Clears any ad view from an earlier call so repeated calls do not stack banners in
            // the same container.
            admobContainer.removeAllViews();

            adView = new AdView(this);
            adView.setAdUnitId(BANNER_AD_ID);
            adView.setAdSize(AdSize.SMART_BANNER);
            admobContainer.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The ad is resumed straight after loading so it is active even if pauseAdmob was
            // called before.
            adView.resume();
        }
    }

    protected void pauseAdmob() {
        // Null when ads are disabled or initializeAdmob was never called, so these calls do
        // nothing in that case.
        if (adView != null) {
            adView.pause();
        }
    }

    protected void cleanupAdmob() {
        if (adView != null) {
            adView.destroy();
        }
    }

    protected SettingsRegistry getSettingsRegistry() {
        return settingsRegistry;
    }
}
