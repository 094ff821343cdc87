// Stand-in for the Google Mobile Ads SDK: told how an interstitial ad load ended.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd pAd) {}

    public void onAdFailedToLoad(LoadAdError pError) {}
}
