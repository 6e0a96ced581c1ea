/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves. It is an ad
 * service and is not rebuilt: only the members the app calls, enough to let its code run.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
