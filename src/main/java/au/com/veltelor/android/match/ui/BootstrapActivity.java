/*
 * Launch screen that shows the bootstrap layout, starts the Mobile Ads SDK, and then goes straight
 * on to HomeActivity. onCreate starts the SDK without waiting for it to finish, and the first
 * onResume clears the shared touch flag, opens the home screen and finishes this activity, so it
 * is never left on the back stack.
 */
package au.com.veltelor.android.match.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.ui.game.play.QuickTouchCache;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class BootstrapActivity extends AbstractMatchActivity {

    private SettingsRegistry settingsRegistry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bootstrap);

        Log.i(BootstrapActivity.class.getName(), "Bootstrapping...");

        // The completion callback is empty, so navigation never waits for the ad SDK to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        settingsRegistry = new SettingsRegistry(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onYourWay();
    }

    private void onYourWay() {
        // Resets the shared touch state before the home screen opens, so a touch recorded earlier
        // does not carry over.
        QuickTouchCache.setSomethingTouched(false);
        startActivity(new Intent(BootstrapActivity.this, HomeActivity.class));
        // Finishing here means Back from the home screen does not return to this screen.
        finish();
    }
}
