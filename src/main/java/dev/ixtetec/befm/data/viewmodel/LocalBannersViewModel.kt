/*
 * Reads banner JSON files from the app's private "banners" folder, keeps those that match the
 * requested source and the signed-in user's id, and publishes them as a sorted list through
 * LiveData. loadLocalBanners clears the shared id-keyed map, refills it from disk and then hands
 * off to updateBannersSort. updateBannersSort copies the map's values, sorts the copy and posts it
 * to the one LiveData instance that both methods return. It can be called on its own to re-sort
 * without reading the files again. Shared banners also trigger a status check through the
 * repository.
 */
package dev.ixtetec.befm.data.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.FirebaseRepository
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.readFileFromFiles
import kotlinx.serialization.SerializationException

import java.io.File

class LocalBannersViewModel(pApp: Application) : AndroidViewModel(pApp) {

    private val mRepository = FirebaseRepository()

    private val mBannersList: MutableLiveData<ArrayList<BannerItem>> = MutableLiveData(null)
    /**
     * Keyed by banner id, so a later file with an existing id replaces that banner but keeps the
     * position of its first insertion.
     */
    private val mBanners: LinkedHashMap<String, BannerItem> = linkedMapOf()

    fun loadLocalBanners(
        pContext: Context, pSortId: Int,
        pBannersSources: BannerSources = BannerSources.LOCAL
    ): LiveData<ArrayList<BannerItem>> {

        mBanners.clear()

        val bannersDir = File(pContext.filesDir.absolutePath + "/banners/")

        if (!bannersDir.exists()) bannersDir.mkdir()

        val userUID = Firebase.auth.currentUser?.uid ?: ""

        for (file in bannersDir.listFiles() ?: arrayOf()) {
            val fileContent: String = readFileFromFiles(pContext, "/banners/" + file.name)
            // A file that is not valid BannerItem JSON is skipped, as the backup skips it.
            val banner: BannerItem = try {
                mJson.decodeFromString(BannerItem.serializer(),fileContent)
            } catch (e: SerializationException) {
                continue
            }

            // In SAVED mode only saved banners by other authors are kept; every other mode keeps
            // all non-saved banners plus saved banners whose author is the current user.
            when (pBannersSources) {
                BannerSources.SAVED -> if (banner.mBannerSources == BannerSources.SAVED && userUID != banner.mAuthorId)
                    mBanners[banner.mId] = banner
                else -> {
                    if (banner.mBannerSources == BannerSources.SAVED) {
                        if (userUID == banner.mAuthorId)
                            mBanners[banner.mId] = banner
                    } else {
                        mBanners[banner.mId] = banner
                    }
                }
            }

            // This runs for every shared banner that is read, including one that the filter above
            // left out.
            if (banner.mBannerSources == BannerSources.SHARED) {
                mRepository.checkSharedBannerStatus(pContext, banner.mId)
            }
        }

        return updateBannersSort(pSortId)
    }

    fun updateBannersSort(pSortId: Int): LiveData<ArrayList<BannerItem>> {
        // Sorting works on a copy, so the map keeps its file-read order for later re-sorts.
        val newList: ArrayList<BannerItem> = ArrayList(mBanners.values)

        // An unmatched sort id leaves the map's insertion order as it is; for example, id 4 puts a
        // banner with 3 likes ahead of one with 1.
        when (pSortId) {
            0 -> if (newList.size > 1) newList.sortWith(compareBy { it.mBannerName }) // A-Z
            1 -> if (newList.size > 1) newList.sortWith(compareByDescending { it.mBannerName }) // Z-A
            2 -> if (newList.size > 1) newList.sortWith(compareBy { it.mDate }) // First old
            3 -> if (newList.size > 1) newList.sortWith(compareByDescending { it.mDate }) // First new
            4 -> if (newList.size > 1) newList.sortWith(compareByDescending { it.mLikesArray.size }) // Likes count
            5 -> if (newList.size > 1) newList.sortWith(compareBy { it.mBannerTags[0] }) // First tag
        }

        // Assigning value goes through LiveData's setValue, which must run on the main thread;
        // observers then receive the new list.
        mBannersList.value = newList

        // The same LiveData object is returned on every call, so one observer sees every reload
        // and re-sort.
        return mBannersList
    }

}
