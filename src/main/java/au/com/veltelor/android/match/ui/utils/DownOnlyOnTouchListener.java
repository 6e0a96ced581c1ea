/*
 * Wraps a View touch listener so that only the ACTION_DOWN of a touch reaches an OnDownListener,
 * together with the touched view.
 */
package au.com.veltelor.android.match.ui.utils;

import android.view.MotionEvent;
import android.view.View;

public class DownOnlyOnTouchListener implements View.OnTouchListener {

    private final OnDownListener onDownListener;

    public DownOnlyOnTouchListener(OnDownListener onDownListener) {
        this.onDownListener = onDownListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            onDownListener.onEvent(v);
            // Returning true consumes the down. Later actions return false and are left unhandled
            // here.
            return true;
        }
        return false;
    }
}
