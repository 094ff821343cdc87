/*
 * Holds the banner being edited and turns editor actions into changes of its layers, tags and
 * stored copies. setBanner must run first, because every other member reads the banner through
 * mBannerLiveData with a non-null assertion. Layer edits build a new list and pass it to setLayers
 * on the same BannerItem object. Saving goes through storeBanner, which writes the banner as JSON
 * under filesDir/banners and hands it to the repository's user-cloud copy. Publishing, renaming
 * and deleting go to FirebaseRepository, and tags go to both places.
 */
package dev.ixtetec.befm.ui.fragments.editor

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.FirebaseRepository
import dev.ixtetec.befm.utils.getBannerCommandName
import dev.ixtetec.befm.utils.getColorNumberByName
import dev.ixtetec.befm.utils.mBannersPatternsList
import dev.ixtetec.befm.utils.setUnpublishedLocalBanner
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.writeToFileInFolder

import java.io.File
import java.util.Collections

// The base layer included. Past 7 the editor still allows layers but marks the banner bad for the loom.
private const val cMaxLayers = 16

class BannerEditorViewModel(pApp: Application) : AndroidViewModel(pApp) {

    /**
     * One repository for the whole model; its userId also drives the owner and admin checks below.
     */
    private val mRepository = FirebaseRepository()

    // Only setBanner emits: each emission rebuilds the layer list, so layer edits must not.
    val mBannerLiveData: MutableLiveData<BannerItem?> = MutableLiveData(null)

    var mShowTags = false

    /**
     * Throws when read before setBanner has stored a banner.
     */
    private val mBanner: BannerItem
        get() = mBannerLiveData.value!!

    /**
     * Read through mBanner on every access, so callers always get the list from the last setLayers
     * call.
     */
    val bannerLayers: List<BannerLayerItem>
        get() = mBanner.mLayers

    fun setBanner(pBanner: BannerItem) {
        // The editor keeps the base layer at index 0, so a new banner gets one.
        if (pBanner.mLayers.isEmpty()) pBanner.setLayers(listOf(BannerLayerItem("banner_0", "white")))
        mBannerLiveData.value = pBanner
    }

    /**
     * With cMaxLayers at 16, this turns false once the list holds 16 entries, base included, so at
     * most 15 layers sit on top of the base.
     */
    fun canAddNewLayer() = bannerLayers.size < cMaxLayers

    fun addBannerLayer() {
        // The new layer goes last, which is the top, using the first pattern of
        // mBannersPatternsList in black; + builds a new list and leaves the old one unchanged.
        mBanner.setLayers(bannerLayers + BannerLayerItem(mBannersPatternsList[0], "black"))
    }

    fun removeLayer(pLayer: BannerLayerItem): Int {
        // Equal layers may repeat, so the row is found by identity.
        val tIndex = bannerLayers.indexOfFirst { it === pLayer }
        // Works on a mutable copy, and the returned index is the position the layer had before
        // removal.
        mBanner.setLayers(bannerLayers.toMutableList().apply { removeAt(tIndex) })
        return tIndex
    }

    fun swapLayers(pFrom: Int, pTo: Int) {
        // Both indices count from the base layer at 0 and must be valid positions in the current
        // list.
        mBanner.setLayers(bannerLayers.toMutableList().apply { Collections.swap(this, pFrom, pTo) })
    }

    /**
     * The code has the moriginalLayersCode form (command name plus colour number per layer), so the
     * duplicate check matches the server's. The structure is empty when no layer above the base is
     * visible.
     */
    fun generateBannerCode(): Pair<String, Boolean> {
        var tCode = ""
        // Every layer adds to the code in list order, hidden ones too, with no separator. Two
        // banners with the same layers in another order therefore get different codes.
        bannerLayers.forEach {
            tCode += "${getBannerCommandName(it.patternName)}${getColorNumberByName(it.patternColor)}"
        }
        // drop(1) leaves out the base, so a banner with only a base, or with only hidden layers
        // above it, reports true.
        return tCode to bannerLayers.drop(1).none { it.mIsVisible }
    }

    fun hasTags() = mBanner.mTags.isNotEmpty()

    fun getUserId() = mRepository.userId

    fun getAuthorName() = gPreferencesTool.getString("userNickname", "User")

    /**
     * An empty id, meaning nobody is signed in, is never an admin; otherwise the remote config
     * value "admins" must contain the id.
     */
    fun isUserAdmin() = getUserId().let {
        it.isNotEmpty() && FirebaseRemoteConfig.getInstance().getString("admins").contains(it)
    }

    // A banner nobody has claimed yet (no author id) was made on this device, so its user may tag it.
    fun isCurrentUserHasAccessToBanner() =
        mBanner.mAuthorId.isEmpty() || mBanner.checkUserIsOwner(getUserId()) || isUserAdmin()

    fun checkIsSameBannerExists(pCode: String) = mRepository.getBannersWithBannerCode(pCode)

    fun shareBannerToCommunity(pBanner: BannerItem): Task<Void> {
        // Runs the two steps storeBanner expects before the upload, so the server copy has the
        // same id and colour tags as the device copy written on success.
        pBanner.checkId()
        pBanner.setLayers(pBanner.mLayers)
        // The device copy becomes SHARED only once the server holds the banner.
        return mRepository.setGlobalBanner(pBanner).addOnSuccessListener { storeBanner(pBanner) }
    }

    /**
     * Sends the current layers and the stored nickname; the device file is rewritten only on
     * success, so a failed update leaves the old file in place.
     */
    fun updateGlobalBanner(): Task<Void> =
        mRepository.updateGlobalBanner(mBanner, getAuthorName(), bannerLayers)
            .addOnSuccessListener { storeBanner(mBanner) }

    fun updateGlobalBannerName(pName: String) = mRepository.updateBannerName(mBanner, pName)

    fun deleteGlobalBanner() {
        // The local mark is set right after the request is sent, without waiting for its result.
        mRepository.deleteGlobalBanner(mBanner.mId)
        // A device copy of it is no longer published.
        getApplication<Application>().setUnpublishedLocalBanner(mBanner.mId)
    }

    /**
     * pStoreNew = false only keeps an existing device copy (LOCAL, SHARED or SAVED) up to date: a
     * rename or a tag does not store a NEW banner nor a server-only one (GLOBAL, PREVIEW).
     */
    fun saveLocalBanner(pStoreNew: Boolean = true) {
        val tNotStored = listOf(BannerSources.NEW, BannerSources.GLOBAL, BannerSources.PREVIEW)
        // Example: with pStoreNew false, a NEW or GLOBAL banner returns here; with the default
        // true, every source is stored, so a NEW banner becomes a file.
        if (!pStoreNew && mBanner.mBannerSources in tNotStored) return
        // Pattern and colour picks edit layers in place, so the colour tags are refreshed here.
        mBanner.checkId()
        mBanner.setLayers(mBanner.mLayers)
        storeBanner(mBanner)
    }

    fun deleteLocalBanner() {
        // Removes the file storeBanner writes; when no file exists, File.delete just returns
        // false.
        File(getApplication<Application>().filesDir, "banners/${mBanner.mId}.json").delete()
        mRepository.safeDeleteBannerFromUserCloud(mBanner.mId)
    }

    fun addBannerTag(pTag: String) {
        // mTags is edited in place on the current banner; saveTags then pushes the change.
        mBanner.mTags.add(pTag)
        saveTags()
    }

    fun removeBannerTag(pTag: String) {
        // Removing a tag that is absent changes nothing but still saves.
        mBanner.mTags.remove(pTag)
        saveTags()
    }

    private fun saveTags() {
        // A preview shows the published copy, so its tags go to the server too.
        if (mBanner.mBannerSources in listOf(BannerSources.GLOBAL, BannerSources.SHARED, BannerSources.PREVIEW))
            // Traced with saveLocalBanner(false) below: GLOBAL and PREVIEW go to the server only,
            // SHARED goes to both, LOCAL and SAVED go to the device only, and NEW goes nowhere.
            mRepository.updateGlobalTags(mBanner)
        saveLocalBanner(false)
    }

    /** Callers give pBanner its id and current colour tags first (setLayers). */
    private fun storeBanner(pBanner: BannerItem) {
        // The file is named after the banner id, so storing the same banner again overwrites its
        // file.
        getApplication<Application>().writeToFileInFolder(
            mJson.encodeToString(BannerItem.serializer(), pBanner), pBanner.mId, "banners"
        )
        mRepository.safeAddBannerToUserCloud(pBanner)
    }
}
