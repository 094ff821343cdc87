// Stand-in for the Google Mobile Ads SDK: a native ad (the stand-in's loader never makes one).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd pNativeAd);
    }
}
