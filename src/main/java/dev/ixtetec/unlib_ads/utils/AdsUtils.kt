/*
 * Gathers the app's AdMob calls: SDK start-up, native, interstitial and rewarded ads, plus the
 * drawer item and dialog that lead to turning ads off. The gating lives in shared preferences
 * through gPreferencesTool. canShowAds decides whether ads appear at all, the interstitial stores
 * the time it was last shown, and a finished rewarded ad stores dayWithoutAds.
 */
package dev.ixtetec.unlib_ads.utils

import android.app.Activity
import android.view.Menu
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.navigation.NavigationView
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.ui.activity.BaseUnLiActivity
import dev.ixtetec.unlib.utils.canShowAds
import dev.ixtetec.unlib.utils.hasPrefsTimePassed
import dev.ixtetec.unlib.utils.isOnline
import dev.ixtetec.unlib.utils.makeToast
import dev.ixtetec.unlib_ads.R
import dev.ixtetec.unlib_ads.databinding.ItemAdBinding
import java.util.Calendar

// Google's public test units.
private const val cNativeAdUnitId = "ca-app-pub-3940256099942544/2247696110"
private const val cInterstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"
private const val cRewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917"

private const val cInterstitialLastKey = "interstitialLastShown"
/**
 * Five minutes in milliseconds (5 × 60 × 1000 = 300000), the spacing that hasPrefsTimePassed
 * checks against interstitialLastShown.
 */
private const val cInterstitialPeriod = 5 * 60 * 1000L

/** Id of the drawer's "remove ads" item: made in code, so outside the range of R ids. */
const val cNoAdsMenuItemId = 1_000_001

/**
 * Being a getter, each read builds a new, empty AdRequest.
 */
val adRequest: AdRequest get() = AdRequest.Builder().build()

fun initAds(activity: Activity) = MobileAds.initialize(activity)

/** Each native ad that arrives is shown in pBinding. */
fun createNativeAdLoader(activity: Activity, pBinding: ItemAdBinding): AdLoader =
    AdLoader.Builder(activity, cNativeAdUnitId).forNativeAd { pBinding.adHeadline.text = it.headline }.build()

/** Offered only while ads are shown. */
fun addNoAdsItem(navigationView: NavigationView) {
    // When ads are off nothing is added, so looking up cNoAdsMenuItemId in the menu returns null.
    if (navigationView.context.canShowAds())
        navigationView.menu.add(Menu.NONE, cNoAdsMenuItemId, Menu.NONE, R.string.unlib_no_ads)
}

/**
 * The positive button goes to settings through navToSettingsFragment, and Cancel only dismisses
 * the dialog.
 */
fun showNoAdsDialog(activity: BaseUnLiActivity) {
    AlertDialog.Builder(activity).setTitle(R.string.unlib_no_ads).setMessage(R.string.unlib_no_ads_msg)
        .setPositiveButton(R.string.unlib_settings) { _, _ -> activity.navToSettingsFragment() }
        .setNegativeButton(android.R.string.cancel, null).show()
}

/** Shows an interstitial when ads are allowed, at most once per cInterstitialPeriod. */
fun interstitialAdsShowTry(activity: Activity) {
    // Both checks come before loading, so no request is made while ads are off or under five
    // minutes after the last show.
    if (!activity.canShowAds() || !hasPrefsTimePassed(cInterstitialLastKey, cInterstitialPeriod)) return
    InterstitialAd.load(activity, cInterstitialAdUnitId, adRequest, object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(pAd: InterstitialAd) {
            // Loading finishes asynchronously. If the activity is finishing by then, no ad is
            // shown and the timestamp stays unchanged, so the next try may show one.
            if (activity.isFinishing) return
            // The time is stored only when an ad is about to show. A failed load reaches no
            // override here and so does not start the wait.
            gPreferencesTool.edit(cInterstitialLastKey, System.currentTimeMillis())
            pAd.show(activity)
        }
    })
}

/** A watched rewarded ad makes today a day without ads (canShowAds compares the day of month). */
fun BaseUnLiActivity.showRewardAd() {
    // When offline, only a toast appears and no ad is requested.
    if (!isOnline()) return makeToast(R.string.unlib_no_internet)
    RewardedAd.load(this, cRewardedAdUnitId, adRequest, object : RewardedAdLoadCallback() {
        override fun onAdLoaded(pAd: RewardedAd) {
            // The listener runs only once the user earns the reward, so closing the ad early
            // stores nothing.
            pAd.show(this@showRewardAd) {
                // Only the day of month is stored, for example 14 on the 14th.
                gPreferencesTool.edit("dayWithoutAds", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            }
        }
    })
}
