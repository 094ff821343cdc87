/*
 * Models a banner as a serializable data class holding its layers, author, likes and tags.
 * createBannerFromArgs picks the source from the editor arguments: a JSON file named by bannerId,
 * then inline bannerData, else a fresh banner marked NEW with an empty id. setLayers replaces the
 * layers and rebuilds mBannerTags from them. Identity, for equals and hashCode, rests on mId
 * alone.
 */
package dev.ixtetec.befm.data

import android.content.Context
import dev.ixtetec.befm.R
import dev.ixtetec.befm.ui.fragments.editor.BannerEditorFragmentArgs
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.readFileFromFiles
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import java.util.GregorianCalendar
import java.util.UUID

@Serializable
data class BannerItem(var mId: String, var mBannerName: String = "New Banner") {
    var mLayers: List<BannerLayerItem> = ArrayList<BannerLayerItem>()
    var mAuthor: String = ""
    var mAuthorId: String = ""
    var mLikesArray: ArrayList<String> = ArrayList<String>()
    /**
     * Defaults to the current time in milliseconds when the object is built.
     */
    var mDate: Long = GregorianCalendar().timeInMillis
    var mTotalLikes: Int = 0
    var mChosenByDevelopers: Boolean = false
    var mBannerTags: ArrayList<String> = ArrayList<String>()
    var mBannerSources: BannerSources = BannerSources.GLOBAL
    var mOriginalLayersCode: String = ""
    var mTags: ArrayList<String> = ArrayList<String>()

    constructor() : this(UUID.randomUUID().toString(), "New Banner")

    companion object {
        fun createBannerFromArgs(
            pArgs: BannerEditorFragmentArgs,
            pContext: Context
        ): BannerItem {
            var bannerItem: BannerItem

            // The literal string "null" counts as absent, just like an empty string.
            if (pArgs.bannerId.isNotEmpty() && pArgs.bannerId != "null") {
                val bannerJsonData =
                    readFileFromFiles(pContext, "/banners/${pArgs.bannerId}.json")

                // Any other content is decoded as a banner; the exact result "SWW" falls back to a
                // fresh NEW banner.
                if (bannerJsonData != "SWW") {
                    bannerItem = mJson.decodeFromString(bannerJsonData)
                } else {
                    bannerItem =
                        BannerItem(
                            "",
                            pContext.getString(R.string.new_banner)
                        ).apply {
                            mBannerSources = BannerSources.NEW
                        }
                }
            } else if (pArgs.bannerData.isNotEmpty() && pArgs.bannerData != "null") {
                bannerItem = mJson.decodeFromString(pArgs.bannerData)
            } else {
                // The id stays empty here; checkId fills it in later.
                bannerItem = BannerItem("", pContext.getString(R.string.new_banner)).apply {
                    mBannerSources = BannerSources.NEW
                }
            }

            return bannerItem
        }
    }

    /**
     * Only assigns a random UUID when mId is empty, so existing ids survive.
     */
    fun checkId() {
        if (mId.isEmpty()) {
            generateId()
        }
    }

    fun generateId() {
        mId = UUID.randomUUID().toString()
    }

    private fun generateBannerTags() {
        // Clearing first keeps repeated calls from piling up tags; three layers always give six
        // entries, color then name for each.
        mBannerTags.clear()
        mLayers.forEach { layer ->
            mBannerTags.add(layer.patternColor)
            mBannerTags.add(layer.patternName)
        }
    }

    fun dropLikes() {
        mLikesArray.clear()
        mTotalLikes = 0
        mChosenByDevelopers = false
    }

    /**
     * Returns the same list it was given, now stored as mLayers.
     */
    fun setLayers(pLayers: List<BannerLayerItem>): List<BannerLayerItem> {
        mLayers = pLayers

        generateBannerTags()

        return mLayers
    }

    /**
     * Shallow: the copy shares the source's list objects, so dropLikes on one also empties the
     * other's mLikesArray.
     */
    fun copyBanner() = BannerItem(mId, mBannerName).apply {
        mLayers = this@BannerItem.mLayers
        mAuthor = this@BannerItem.mAuthor
        mAuthorId = this@BannerItem.mAuthorId
        mLikesArray = this@BannerItem.mLikesArray
        mDate = this@BannerItem.mDate
        mTotalLikes = this@BannerItem.mTotalLikes
        mChosenByDevelopers = this@BannerItem.mChosenByDevelopers
        mBannerTags = this@BannerItem.mBannerTags
        mBannerSources = this@BannerItem.mBannerSources
        mOriginalLayersCode = this@BannerItem.mOriginalLayersCode
        mTags = this@BannerItem.mTags
    }

    fun copyPreviewBanner() = copyBanner().apply {
        mBannerSources = BannerSources.PREVIEW
    }

    override fun equals(other: Any?): Boolean {
        // Two banners that both still have an empty id compare equal.
        if (other !is BannerItem) return false
        return (other.mId == mId)
    }

    // Built from mId alone, as equals is, so equal banners share a hash code.
    override fun hashCode(): Int {
        return mId.hashCode()
    }

    fun checkUserIsOwner(pAuthorId: String) = (pAuthorId == mAuthorId)
}
