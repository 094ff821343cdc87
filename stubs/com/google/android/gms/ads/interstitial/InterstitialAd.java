// Stand-in for the Google Mobile Ads SDK: an interstitial ad; a load succeeds at once and showing shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private InterstitialAd() {}

    /**
     * Succeeds before returning, whereas the real load calls back later.
     */
    public static void load(Context pContext, String pAdUnitId, AdRequest pRequest, InterstitialAdLoadCallback pCallback) {
        pCallback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity pActivity) {}
}
