// Stand-in for the Google Mobile Ads SDK: a rewarded ad; a load succeeds at once and showing shows nothing but
// grants the reward at once, as a test ad watched to its end does.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private RewardedAd() {}

    public static void load(Context pContext, String pAdUnitId, AdRequest pRequest, RewardedAdLoadCallback pCallback) {
        pCallback.onAdLoaded(new RewardedAd());
    }

    /**
     * Shows nothing and rewards at once (1, "reward"), whereas the real ad rewards only after it
     * is watched.
     */
    public void show(Activity pActivity, OnUserEarnedRewardListener pListener) {
        pListener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        });
    }
}
