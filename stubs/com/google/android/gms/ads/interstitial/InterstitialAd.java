/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves. It is an ad
 * service and is not rebuilt: only the members the app calls, enough to let its code run.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Every load succeeds at once with an ad whose show only logs that it was shown.
 */
public class InterstitialAd {

    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        Log.i("Ads", "Interstitial shown for " + adUnitId);
    }
}
