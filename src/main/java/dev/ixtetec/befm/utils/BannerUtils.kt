/*
 * Banner helpers. One draws a banner into an ImageView by stacking one drawable for each visible
 * layer. The other two write a banner's developer mark or its likes to that banner's document in
 * the shared_banners Firestore collection.
 */
package dev.ixtetec.befm.utils

import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import com.google.firebase.firestore.FirebaseFirestore
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.unlib.utils.createNoFilterDrawableFromBitmap
import dev.ixtetec.unlib.utils.getBitmapFromAsset

const val cGlobalBannerFolder = "shared_banners"

fun ImageView.generateBannerByLayouts(pLayers: List<BannerLayerItem>) {
    // Layers stack in list order. Hidden layers are dropped, and mapNotNull skips a layer whose
    // asset bitmap doesn't load instead of failing the whole banner.
    this.setImageDrawable(LayerDrawable(pLayers.filter {
        it.mIsVisible
    }.mapNotNull {
        getBitmapFromAsset(
            this.context, "banners/${it.patternName}.png"
        )?.let { bitmap ->
            createNoFilterDrawableFromBitmap(
                this.context,
                bitmap,
                getColorByItem(it.patternColor)
            )
        }
    }.toTypedArray()))
}

fun FirebaseFirestore.switchDevMark(pBanner: BannerItem) {
    // The flag is flipped in memory before the write, so the local banner changes even if the
    // Firestore update fails.
    pBanner.mChosenByDevelopers = !pBanner.mChosenByDevelopers

    // The Firestore field names differ in case from the Kotlin properties, for example
    // mchosenByDevelopers against mChosenByDevelopers.
    this.collection(cGlobalBannerFolder).document(pBanner.mId)
        .update(mapOf("mchosenByDevelopers" to pBanner.mChosenByDevelopers))
}

fun FirebaseFirestore.updateBannerLikes(pBanner: BannerItem) {
    // The total is taken from the array size, so both fields change together in one update.
    this.collection(cGlobalBannerFolder)
        .document(pBanner.mId)
        .update(
            mapOf(
                "mlikesArray" to pBanner.mLikesArray,
                "mtotalLikes" to pBanner.mLikesArray.size,
            )
        )
}
