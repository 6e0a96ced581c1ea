/*
 * Screen for three stored settings (difficulty, extra letters and button lock), each shown as an
 * image button whose picture matches the value in SettingsRegistry. onCreate looks up the views
 * and wires the close button once. onResume rebuilds the other three buttons from the registry
 * each time the screen comes back, so values changed elsewhere show up. Each toggle writes the new
 * value and then re-runs its own initializer, which redraws the button and replaces its listener.
 */
package au.com.veltelor.android.match.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.game.GameModeType;
import au.com.veltelor.android.match.game.GameSession;
import au.com.veltelor.android.match.game.settings.SettingsRegistry;
import au.com.veltelor.android.match.ui.AbstractMatchActivity;

public class SettingsActivity extends AbstractMatchActivity {

    private SettingsRegistry settingsRegistry;
    private ImageButton button_settings_difficulty;
    private ImageButton button_settings_extra_letters;
    private View settings_close_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        settingsRegistry = new SettingsRegistry(this);
        button_settings_difficulty = (ImageButton)findViewById(R.id.button_settings_difficulty);
        button_settings_extra_letters = (ImageButton)findViewById(R.id.button_settings_extra_letters);
        settings_close_button = findViewById(R.id.settings_close_button);
        initializeCloseButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        initializeShowExtraLetters();

        initializeGameMode();

        initializeLockButton();
    }

    private void initializeLockButton() {
        // This button is looked up on every call instead of being cached in a field like the
        // others.
        ImageButton button_settings_lock = (ImageButton)findViewById(R.id.button_settings_lock);
        if (settingsRegistry.isLocked()) {
            button_settings_lock.setImageResource(R.drawable.button_settings_locked);
        } else {
            button_settings_lock.setImageResource(R.drawable.button_settings_unlocked);
        }
        button_settings_lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The registry is read at click time rather than through a captured value.
                // Example: if stored false, shouldLock is true, the registry becomes locked, and
                // the re-run shows the locked drawable.
                boolean shouldLock = !settingsRegistry.isLocked();
                settingsRegistry.setLocked(shouldLock);
                if (shouldLock) {
                    Toast.makeText(SettingsActivity.this, "Buttons have been locked", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SettingsActivity.this, "Buttons have been unlocked", Toast.LENGTH_LONG).show();
                }
                initializeLockButton();
            }
        });
    }

    private void initializeShowExtraLetters() {
        // The listener below captures this value, so it goes stale after a click. Re-running the
        // method fixes that by installing a new listener.
        final boolean shouldShowExtraLetters = settingsRegistry.isShowExtraLetters();
        if (shouldShowExtraLetters) {
            button_settings_extra_letters.setImageResource(R.drawable.button_settings_extra_letters_yes);
        } else {
            button_settings_extra_letters.setImageResource(R.drawable.button_settings_extra_letters_no);
        }
        button_settings_extra_letters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: stored true writes false; the re-run then reads false, shows the no
                // drawable, and binds a listener that will write true.
                settingsRegistry.setShowExtraLetters(!shouldShowExtraLetters);
                initializeShowExtraLetters();
            }
        });
    }

    private void initializeGameMode() {

        final GameModeType gameMode = settingsRegistry.getGameMode();
        // GameSession is reinitialised with the stored mode on every call, which includes every
        // onResume and every difficulty click.
        GameSession.initialize(gameMode, this);
        button_settings_difficulty.setImageResource(gameMode.getDifficultyButtonResource());

        button_settings_difficulty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next mode comes from the mode captured when this listener was set, which is
                // why initializeGameMode must rebind after each change.
                final GameModeType nextMode = gameMode.getNextMode();
                settingsRegistry.setGameMode(nextMode);
                initializeGameMode();
                Toast.makeText(SettingsActivity.this, "Difficulty set to " + nextMode.getLabel(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initializeCloseButton() {
        settings_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
