/*
 * GenericListener implementation whose onEvent returns immediately without doing anything.
 */
package au.com.veltelor.android.match.utils;

public class NoOpGenericListener implements GenericListener {

    @Override
    public void onEvent() {
    }
}
