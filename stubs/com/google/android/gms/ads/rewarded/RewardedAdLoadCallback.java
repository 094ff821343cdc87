// Stand-in for the Google Mobile Ads SDK: told how a rewarded ad load ended.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd pAd) {}

    public void onAdFailedToLoad(LoadAdError pError) {}
}
