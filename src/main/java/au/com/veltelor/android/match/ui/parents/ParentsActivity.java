/*
 * Parents' screen that wires a close button, a store search for the publisher's apps, a Facebook
 * link and a remove-ads button whose image and action depend on the stored pro flag. The first
 * three listeners are set once in onCreate; the remove-ads button is rewired from SettingsRegistry
 * on every resume.
 */
package au.com.veltelor.android.match.ui.parents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.ui.AbstractMatchActivity;

public class ParentsActivity extends AbstractMatchActivity {

	private View settings_close_button;
	private ImageButton button_parents_remove_ads;
	private SettingsRegistry settingsRegistry;
	private View button_parents_penguin_apps;
	private View button_parents_facebook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parents);
		// Created before any listener is wired, because initializeRemoveAdsButton reads isPro from
		// it on each resume.
		settingsRegistry = new SettingsRegistry(this);
		
		settings_close_button = findViewById(R.id.settings_close_button);
		button_parents_remove_ads = (ImageButton) findViewById(R.id.button_parents_remove_ads);
		button_parents_penguin_apps = findViewById(R.id.button_parents_penguin_apps);
		button_parents_facebook = findViewById(R.id.button_parents_facebook);
		
		initializeCloseButton();
		initializeVelteLor();
		initializeFacebookButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on creation, so the button's image and click action
		// follow isPro each time the screen comes back to the foreground.
		initializeRemoveAdsButton();
	}
	
	private void initializeVelteLor() {
		button_parents_penguin_apps.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Opens a store search that lists the publisher's apps.
			intent.setData(Uri.parse("market://search?q=pub:\"Example Studio\""));  
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No store app handles market:, so there is nothing to open.
			}
		}});
	}
	
	private void initializeFacebookButton() {
		button_parents_facebook.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			Intent intent;
			try {
				// getPackageInfo throws NameNotFoundException when the Facebook app is not
				// installed, which sends control to the web fallback; any other exception in this
				// block, such as a failed startActivity, lands there too.
				getPackageManager().getPackageInfo("com.facebook.katana", 0);
				intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/000000000000000"));
				startActivity(intent);
			} catch (Exception e) {
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.facebook.com/ExampleStudio"));
				startActivity(intent);
			}
		}});
	}
	
	public void initializeRemoveAdsButton() {
		// Pro users see a thank-you image and get a toast when they tap; everyone else sees the
		// remove-ads image.
		if (settingsRegistry.isPro()) {
			// see if we are pro
			button_parents_remove_ads.setImageResource(R.drawable.button_parents_ads_thank_you);
			
			button_parents_remove_ads.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
				Toast.makeText(ParentsActivity.this, "Thank you for upgrading.", Toast.LENGTH_SHORT).show();
			}});
		}
		else {
			button_parents_remove_ads.setImageResource(R.drawable.button_parents_remove_ads);
			
			button_parents_remove_ads.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			}});
		}
	}

	private void initializeCloseButton() {
		settings_close_button.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			ParentsActivity.this.finish();
		}});
	}
}
