/*
 * Tests the parents gate and the parents screen. promptedShapes reads which shape image each of
 * the three ordered prompts shows, and buttonFor maps a shape to its button, so a test can press
 * the prompted sequence or a broken one. The gate must start ParentsActivity and finish only after
 * the full sequence is pressed in order. The second test clicks the parents screen's links and
 * checks the intent each one produces, including when no store app is present.
 */
package au.com.veltelor.android.match.ui.parents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import au.com.veltelor.android.match.R;
import au.com.veltelor.android.match.TestSupport;
import au.com.veltelor.android.match.ui.menu.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ParentsActivityTest {

    /**
     * Image views for the three prompts, in the order in which the shapes must be pressed.
     */
    private static final int[] PROMPTS = {R.id.billing_child_proof_message_ordered_1,
            R.id.billing_child_proof_message_ordered_2, R.id.billing_child_proof_message_ordered_3};

    @Before
    public void setUp() {
        TestSupport.newProcess();
    }

    /**
     * Maps a shape to its gate button; any value other than the three named cases, STAR included,
     * falls through to the star button.
     */
    private static int buttonFor(RandomTestButton shape) {
        switch (shape) {
            case SQUARE:
                return R.id.billing_child_proof_square_button;
            case TRIANGLE:
                return R.id.billing_child_proof_triangle_button;
            case SUN:
                return R.id.billing_child_proof_sun_button;
            default:
                return R.id.billing_child_proof_star_button;
        }
    }

    /**
     * For each prompt, compares the drawable resource it was created from with every shape's name
     * drawable. An entry stays null if nothing matches.
     */
    private static RandomTestButton[] promptedShapes(ParentsGateActivity gate) {
        RandomTestButton[] shapes = new RandomTestButton[PROMPTS.length];
        for (int i = 0; i < PROMPTS.length; i++) {
            int shown = shadowOf(((ImageView) gate.findViewById(PROMPTS[i])).getDrawable()).getCreatedFromResId();
            for (RandomTestButton shape : RandomTestButton.values()) {
                if (shape.getNameDrawableId() == shown) {
                    shapes[i] = shape;
                }
            }
        }
        return shapes;
    }

    @Test
    public void gateOpensParentsScreenOnlyForTheShapesInOrder() {
        HomeActivity home = TestSupport.startMenu();
        home.findViewById(R.id.menu_parents_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ParentsGateActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ParentsGateActivity> gateScreen = Robolectric.buildActivity(ParentsGateActivity.class, intent).setup();
        ParentsGateActivity gate = gateScreen.get();
        RandomTestButton[] shapes = promptedShapes(gate);

        // A wrong press clears the entry, so the two shapes after it do not complete it.
        RandomTestButton wrong = shapes[1] == RandomTestButton.SUN ? RandomTestButton.STAR : RandomTestButton.SUN;
        // wrong is SUN unless the second prompt is SUN, in which case it is STAR, so it always
        // differs from shapes[1]. Pressing it after the first correct shape breaks the sequence.
        gate.findViewById(buttonFor(shapes[0])).performClick();
        gate.findViewById(buttonFor(wrong)).performClick();
        gate.findViewById(buttonFor(shapes[1])).performClick();
        gate.findViewById(buttonFor(shapes[2])).performClick();
        // No activity is started and the gate stays open, so the remaining presses did not count.
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());

        // Coming back to the gate starts a new entry, with new shapes.
        gateScreen.pause().resume();
        // The prompts are read again after the pause and resume, since the shapes change. Pressing
        // them in order must open ParentsActivity and finish the gate.
        for (RandomTestButton shape : promptedShapes(gate)) {
            gate.findViewById(buttonFor(shape)).performClick();
        }
        assertEquals(ParentsActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // A gate built without the menu's intent still closes through its close button.
        ParentsGateActivity closed = Robolectric.buildActivity(ParentsGateActivity.class).setup().get();
        closed.findViewById(R.id.settings_close_button).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void parentsScreenLinksToMoreAppsAndFacebookAndKeepsAdsUnpaid() {
        ParentsActivity parents = Robolectric.buildActivity(ParentsActivity.class).setup().get();

        parents.findViewById(R.id.button_parents_penguin_apps).performClick();
        // The more-apps button must open a store search for the publisher.
        assertEquals("market://search?q=pub:\"Example Studio\"", shadowOf(parents).getNextStartedActivity().getDataString());

        parents.findViewById(R.id.button_parents_facebook).performClick();
        assertEquals("http://www.facebook.com/ExampleStudio", shadowOf(parents).getNextStartedActivity().getDataString());
        // Until the social app's package is installed, the page button opens a web link. Once the
        // package is installed through the shadow package manager, the same button opens an app
        // deep link instead.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        parents.findViewById(R.id.button_parents_facebook).performClick();
        assertEquals("fb://page/000000000000000", shadowOf(parents).getNextStartedActivity().getDataString());

        // The remove-ads button keeps its default image and starts nothing when clicked.
        ImageButton removeAds = parents.findViewById(R.id.button_parents_remove_ads);
        assertEquals(R.drawable.button_parents_remove_ads, shadowOf(removeAds.getDrawable()).getCreatedFromResId());
        removeAds.performClick();
        assertNull(shadowOf(parents).getNextStartedActivity());

        // With no store app the link does nothing, and the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an unresolved intent throws, so this click passing shows that
        // the failure is handled; the close button must still finish the screen.
        parents.findViewById(R.id.button_parents_penguin_apps).performClick();
        parents.findViewById(R.id.settings_close_button).performClick();
        assertTrue(parents.isFinishing());
    }
}
