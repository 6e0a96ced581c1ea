/*
 * Single callback method that takes no arguments and returns no result.
 */
package au.com.veltelor.android.match.utils;

public interface GenericListener {
    void onEvent();
}
