/*
 * Drives a paged search over banners. loadNamesMap reads names.json into SearchBannerItem entries,
 * sorted newest first, and publishes them through banners. resetSearchResult stores the query and
 * clears the paging state, then after a 300 ms debounce it calls readNamesMap. readNamesMap
 * filters those entries into mSearchBannerIdsList, and loadMoreItems fetches the next slice of ids
 * from the Firestore "shared_banners" collection into mBanners and mBannerItemsList. mLastItem,
 * the id list and mBanners are shared paging state, and each reset clears them. Ids are only added
 * if banners already holds a Success when readNamesMap runs.
 */
package dev.ixtetec.befm.data.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.FirebaseRepository
import dev.ixtetec.befm.utils.atEndOfDay
import dev.ixtetec.befm.utils.atStartOfDay
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.model.State
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.utils.readFileFromFiles
import dev.ixtetec.unlib.utils.simpleTry
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

const val cLoadNamesMapTag = "load_names_map"

class SearchViewModel(private val mApp: Application) : AndroidViewModel(mApp) {

    var isScrolling = false

    /**
     * The pending debounced readNamesMap call. Each reset cancels and replaces it, so only the
     * latest request runs.
     */
    private var mJob: Job? = null
    /**
     * Exclusive end index of the ids already requested from mSearchBannerIdsList; the next page
     * starts here.
     */
    var mLastItem: Int = 0
    private val mRepository = FirebaseRepository()
    private val _banners = MutableStateFlow<State<List<SearchBannerItem>>>(State.loading())
    val banners: LiveData<State<List<SearchBannerItem>>> = _banners.asLiveData()

    var mSearchRequest = SearchRequest()
    /**
     * The query whose id list is built. readNamesMap compares it with mSearchRequest to choose
     * between a reset and paging.
     */
    var mLoadedRequest = ""
    /**
     * Id of a banner to re-fetch on the next readNamesMap. It is cleared once handled and on every
     * reset.
     */
    var mClickedBanner = ""

    /**
     * Page size, which is also the number of ids passed to a single whereIn query.
     */
    var mStepSize = 9

    /**
     * Loaded banners keyed by id. LinkedHashMap keeps first-insert order, so a re-fetched banner
     * keeps its position.
     */
    private val mBanners: LinkedHashMap<String, BannerItem> = LinkedHashMap()
    private val mSearchBannerIdsList: ArrayList<String> = ArrayList()
    /**
     * null means nothing has been loaded for the current request, and loadMoreItems then starts at
     * index 0; an empty array means no results.
     */
    val mBannerItemsList: MutableLiveData<Array<BannerItem>?> = MutableLiveData(null)

    var isLastItemReached = false

    fun totalBannersForRequest(): Int {
        return mSearchBannerIdsList.size
    }

    /**
     * Counts banners actually fetched, which can trail totalBannersForRequest while pages are
     * still outstanding.
     */
    fun loadedBannersForRequest(): Int {
        return mBanners.size
    }

    fun loadNamesMap() {
        infoLog("load names map")

        viewModelScope.launch(Dispatchers.IO) {
            // Read from JSON file
            var nData: ArrayList<SearchBannerItem>? = null
            val jsonString = readFileFromFiles(mApp, "names.json")

            // Returns after the "empty" error, so the generic error below cannot overwrite it.
            if (jsonString.isEmpty()) {
                withContext(Dispatchers.Main) { _banners.value = State.Error(message = "empty") }
                return@launch
            }

            // If decoding does not assign nData, it stays null and the generic error below is
            // published instead.
            simpleTry {
                nData = mJson.decodeFromString<ArrayList<SearchBannerItem>>(jsonString)
                nData?.let { nonNullData ->
                    if (nonNullData.size > 1) nonNullData.sortByDescending { it.date }
                }
                infoLog("load names map size = " + nData?.size)
            }

            withContext(Dispatchers.Main) {
                if (nData == null) {
                    _banners.value = State.Error("something went wrong!")
                } else {
                    _banners.value = State.Success(nData ?: emptyList())
                }
            }
        }
    }

    fun readNamesMap() {
        // A differing query triggers a reset. The reset records the query in mLoadedRequest first,
        // so the debounced call that follows takes the else branch.
        if (!mSearchRequest.isCurrentRequest(mLoadedRequest)) {
            mLoadedRequest = mSearchRequest.searchRequest
            resetSearchResult(mLoadedRequest)
        } else {
            // Re-fetches the banner held in mClickedBanner, then clears it so the banner is
            // fetched only once.
            updateClickedBanner(mClickedBanner)
            mClickedBanner = ""

            if (isLastItemReached || totalBannersForRequest() == 0) {
                val value = banners.value ?: return

                if (value.isSuccessful()) {
                    val data = (value as? State.Success)?.data ?: arrayListOf()
                    val filterResult = mSearchRequest.filterResult(data)
                    filterResult.forEach {
                        mSearchBannerIdsList.add(it.id)
                    }

                    infoLog("mSearchBannerIdsList = " + mSearchBannerIdsList.size)
                }

                loadMoreItems()
            }
        }
    }

    fun loadMoreItems() {
        if (mSearchBannerIdsList.isEmpty()) {
            mBannerItemsList.value = arrayOf()
            return
        }

        val pageIds: List<String>

        // A short list is requested whole. For example, 7 ids with step 9 sets mLastItem to 7.
        if (mSearchBannerIdsList.size <= mStepSize) {
            mLastItem = mSearchBannerIdsList.size
            pageIds = mSearchBannerIdsList.toList()
        } else {
            // The first page after a reset starts at 0. For example, with 20 ids, step 9 and
            // mLastItem 9, the slice is 9 until 18; from 18 the end is clamped to 20.
            val startIndex = if (mBannerItemsList.value == null) 0 else mLastItem

            infoLog("startIndex = $startIndex")

            var endIndex = mLastItem + mStepSize

            endIndex = if (endIndex > mSearchBannerIdsList.size) mSearchBannerIdsList.size else endIndex

            infoLog("endIndex = $endIndex")

            // When startIndex equals endIndex the slice is empty, and the pageIds check below
            // returns without a query.
            if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
                mLastItem = endIndex
                pageIds = mSearchBannerIdsList.subList(startIndex, endIndex).toList()
            } else {
                infoLog("EXIT")
                return
            }
        }

        val firestore = FirebaseRepository().mFirestore

        infoLog("list size is = ${pageIds.size}")

        if (pageIds.isEmpty()) return

        // Ids not yet matched; each returned banner whose name contains the query is removed from
        // this list.
        var nControlList: List<String> = pageIds

        firestore.collection("shared_banners")
            .whereIn("mid", pageIds)
            .get()
            .addOnSuccessListener { bannerData ->

                if (bannerData.size() == 0) {
                    // Only turns the null "not loaded" state into an empty result; a list built
                    // from earlier pages is kept.
                    if (mBannerItemsList.value == null) {
                        mBannerItemsList.value = arrayOf()
                    }
                    return@addOnSuccessListener
                }

                bannerData.forEach { banner ->
                    val item = banner.toObject(BannerItem::class.java)
                    val currentName = item.mBannerName.lowercase()
                    val searchRequest = mSearchRequest.searchRequest.lowercase()

                    // The name is checked again against the lowercase query, so stored banners
                    // whose names no longer match are skipped.
                    if (currentName.contains(searchRequest)) {
                        mBanners[item.mId] = item
                        nControlList = nControlList.minus(item.mId)
                    }
                }

                // Ids that were not returned, or did not match the name, are dropped from the id
                // list, so totalBannersForRequest shrinks; mLastItem moves back by as many, so the
                // next page starts at the first id not yet requested.
                if (nControlList.isNotEmpty()) {
                    mSearchBannerIdsList.removeAll(nControlList.toSet())
                    mLastItem -= nControlList.size
                }

                // Publishes every banner loaded so far, not just this page.
                mBannerItemsList.value = mBanners.values.toTypedArray()
            }
            .addOnFailureListener { exception ->
                infoLog("error size = $exception")
            }
    }

    fun resetSearchResult(
        query: String = mSearchRequest.searchRequest,
        minDate: Long = mSearchRequest.minDate,
        maxDate: Long = mSearchRequest.maxDate
    ) {
        infoLog("RESET!")

        mSearchRequest.searchRequest = query
        // Widens dates to whole days: minDate moves to the start of its day and maxDate to the end
        // of its day, while 0 keeps that side unbounded.
        if (minDate != 0L) {
            mSearchRequest.minDate = minDate.atStartOfDay()
        } else {
            mSearchRequest.minDate = 0L
        }

        if (maxDate != 0L) {
            mSearchRequest.maxDate = maxDate.atEndOfDay()
        } else {
            mSearchRequest.maxDate = 0L
        }

        infoLog("new request = $query min = ${mSearchRequest.minDate} and max = ${mSearchRequest.maxDate}")
        mClickedBanner = ""

        // With mBannerItemsList set to null and mLastItem set to 0, the next loadMoreItems starts
        // from index 0.
        mSearchBannerIdsList.clear()
        mBanners.clear()
        mBannerItemsList.value = null
        mLastItem = 0

        // Cancelling the pending job debounces rapid calls, so only the last reset within 300 ms
        // reaches readNamesMap.
        mJob?.cancel()
        mJob = viewModelScope.launch {
            delay(300)
            readNamesMap()
        }
    }

    private fun updateClickedBanner(pClickedBanner: String) {
        infoLog("update clicked banner = $pClickedBanner")

        if (pClickedBanner.isEmpty()) return

        mRepository.getCommonBannersCollection().document(pClickedBanner)
            .get()
            .addOnSuccessListener { documentSnapshot ->
                val item = documentSnapshot.toObject(BannerItem::class.java)

                // A missing document drops the banner from the results. Otherwise the fresh copy
                // replaces the old entry and keeps its position.
                if (item == null) {
                    infoLog("remove clicked banner = $pClickedBanner")
                    mBanners.remove(pClickedBanner)
                } else {
                    mBanners[item.mId] = item
                }

                infoLog("set no clicked banner = $pClickedBanner")
                mBannerItemsList.value = mBanners.values.toTypedArray()
            }
            .addOnFailureListener { exception ->
                infoLog("error = $exception")
            }
    }

    /**
     * Lets outside code publish the same generic error that loadNamesMap uses when decoding fails.
     */
    fun noSearchMapNotify() {
        _banners.value = State.Error("something went wrong!")
    }
}
