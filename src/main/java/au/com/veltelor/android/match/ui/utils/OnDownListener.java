/*
 * Callback that receives the view a touch went down on, passed from DownOnlyOnTouchListener.
 */
package au.com.veltelor.android.match.ui.utils;

import android.view.View;

public interface OnDownListener {
    void onEvent(View view);
}
