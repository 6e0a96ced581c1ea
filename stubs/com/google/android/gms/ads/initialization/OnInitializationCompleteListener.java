/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves. It is an ad
 * service and is not rebuilt: only the members the app calls, enough to let its code run.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
