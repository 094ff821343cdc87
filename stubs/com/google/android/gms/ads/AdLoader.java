// Stand-in for the Google Mobile Ads SDK: a native-ad loader that delivers no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private AdLoader() {}

    /**
     * Loads nothing and never calls the forNativeAd listener, unlike the real SDK.
     */
    public void loadAds(AdRequest pRequest, int pCount) {}

    public static class Builder {
        public Builder(Context pContext, String pAdUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener pListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
