package au.com.veltelor.android.match.ui.utils;

import android.app.Activity;
import android.view.View;

/**
 * Puts an activity in immersive sticky full screen: the status and navigation bars stay hidden and
 * only reappear for a moment after a swipe from the edge.
 */
public class UIConfigurator {

    public static void configureImmersiveSticky(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
