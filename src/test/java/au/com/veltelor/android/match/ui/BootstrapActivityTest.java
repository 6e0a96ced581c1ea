/*
 * Checks the launch path: BootstrapActivity starts HomeActivity and finishes itself. A menu built
 * from that same intent must finish its start-up with the start button shown.
 */
package au.com.veltelor.android.match.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class BootstrapActivityTest {

    @Test
    public void launchHandsOverToTheMenuAndFinishes() {
        BootstrapActivity bootstrap = Robolectric.buildActivity(BootstrapActivity.class).setup().get();

        // Robolectric records a started activity instead of launching it. The recorded intent is
        // read here and built by hand below.
        Intent next = shadowOf(bootstrap).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(bootstrap.isFinishing());

        // The menu is built from the captured intent rather than a fresh one, so it starts exactly
        // as the launch asked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TestSupport.waitForMenu(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_start_button_container).getVisibility());
    }
}
