/*
 * Pages banners from the Firestore "shared_banners" collection into an observable array, using one
 * request type's filter, a numbered sort order and an optional color tag. loadBanners builds the
 * query, keeps it in mFirstPage and starts the first fetch. onServerRequestSuccess merges each
 * page into an id-keyed map, records the page's last document as the cursor and publishes the
 * map's values. loadMoreItems fetches the page after that cursor. Fetching continues while the
 * filtered result is smaller than one step or a page adds nothing. reloadAll and
 * resetActiveFilters both clear the map, cursor and end flag, but only reloadAll then starts a new
 * load.
 */
package dev.ixtetec.befm.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot

import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.FirebaseRepository
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest
import dev.ixtetec.befm.utils.getBannerCommandName
import dev.ixtetec.befm.utils.getColorNumberByName
import dev.ixtetec.unlib.utils.infoLog

class BannerViewModel : ViewModel() {

    /**
     * The query last built by loadBanners; response callbacks compare against it to tell whether
     * their page still belongs to the current load.
     */
    private lateinit var mFirstPage: Query
    /**
     * Cursor for paging: the last document of the most recently merged page, or null before any
     * page has been merged.
     */
    private var mLastVisible: DocumentSnapshot? = null

    var isScrolling = false
    var isLastItemReached = false

    /**
     * Keyed by banner id, so a banner returned again on a later page replaces its entry instead of
     * duplicating it; mutableMapOf keeps insertion order for the published array.
     */
    private val mBanners = mutableMapOf<String, BannerItem>()
    /**
     * Null means nothing has loaded yet, while an empty array means a load finished with no
     * banners.
     */
    private val mBannersList = MutableLiveData<Array<BannerItem>?>(null)

    var mStepSize: Long = 30L

    var mLoadParameter = ""
        set(value) {
            field = value
            infoLog("set!")
        }
    var mClickedBanner = ""

    /**
     * The string "empty" (or an empty string) means no color filter; any other value must appear
     * in a banner's mBannerTags for it to be kept.
     */
    var mSelectedColorFilter = "empty"

    private val mBannersServerFolder = "shared_banners"

    /**
     * Clears the cursor, the end flag and cached banners first so the new query starts from the
     * first page and pages on.
     */
    fun reloadAll(pSortId: Int, pRequest: ServerBannersRequest, pData: String = mLoadParameter) {
        mBanners.clear()
        mBannersList.value = null

        mClickedBanner = ""
        mLastVisible = null
        isLastItemReached = false

        // Without a pData argument this keeps the previous tag, so a reload repeats the same
        // filtered request.
        mLoadParameter = pData

        loadBanners(pSortId, pRequest, mLoadParameter)
        infoLog("data = $pData")
    }

    /**
     * Resets paging state and sets the color filter without fetching anything, so the caller must
     * call loadBanners afterwards to refill the list.
     */
    fun resetActiveFilters(pColor: String) {
        infoLog("RESET ALL!")

        mBanners.clear()
        mBannersList.value = null
        mClickedBanner = ""
        mLastVisible = null
        isLastItemReached = false
        mSelectedColorFilter = pColor
    }

    fun loadBanners(
        pSortId: Int,
        pRequest: ServerBannersRequest = ServerBannersRequest.BASE,
        pSortByTag: String = ""
    ): LiveData<Array<BannerItem>?> {
        infoLog("TAG = $pSortByTag !!!")
        mLoadParameter = pSortByTag

        val db = FirebaseRepository().mFirestore
        val client = db.collection(mBannersServerFolder)

        // Each request type picks its own filter; pSortByTag is the value matched (tag, liked-by
        // entry or author id), and unknown types fall back to the plain color-tag query.
        mFirstPage = when (pRequest) {
            ServerBannersRequest.BEST -> {
                infoLog("LOAD BEST!")
                client.whereEqualTo("mchosenByDevelopers", true)
                    .orderBy("mdate", Query.Direction.DESCENDING)
            }

            ServerBannersRequest.LIKED -> {
                infoLog("LOAD LIKED!")
                client.whereArrayContains("mlikesArray", pSortByTag)
            }

            ServerBannersRequest.WITH_TAG -> {
                infoLog("LOAD WITH_TAG!")
                client.whereArrayContains("mtags", pSortByTag)
            }

            ServerBannersRequest.FROM_AUTHOR -> {
                infoLog("LOAD FROM AUTHOR!")
                client.whereEqualTo("mauthorId", pSortByTag)
            }

            ServerBannersRequest.SEARCH_BY_TAG -> {
                infoLog("SEARCH BY TAG!")
                if (pSortByTag.isNotEmpty()) {
                    client.whereArrayContains("mtags", pSortByTag)
                } else {
                    client
                }
            }

            else -> {
                infoLog("LOAD BASE!")
                if (mSelectedColorFilter.isNotEmpty() && mSelectedColorFilter != "empty") {
                    infoLog("selected = $mSelectedColorFilter")
                    client.whereArrayContains("mbannerTags", mSelectedColorFilter)
                } else {
                    client
                }
            }
        }

        // BEST already orders by mdate descending, so pSortId is ignored for it; any other id
        // outside 0..8 sorts newest first.
        if (pRequest != ServerBannersRequest.BEST)
            mFirstPage = when (pSortId) {
                0 -> mFirstPage.orderBy("mbannerName", Query.Direction.ASCENDING)
                1 -> mFirstPage.orderBy("mbannerName", Query.Direction.DESCENDING)
                2 -> mFirstPage.orderBy("mdate", Query.Direction.ASCENDING)
                3 -> mFirstPage.orderBy("mdate", Query.Direction.DESCENDING)
                4 -> mFirstPage.orderBy("mtotalLikes", Query.Direction.DESCENDING)
                5 -> mFirstPage.orderBy("mbannerTags", Query.Direction.ASCENDING)
                6 -> mFirstPage.orderBy("mbannerTags", Query.Direction.DESCENDING)
                7 -> mFirstPage.orderBy(
                    "moriginalLayersCode",
                    Query.Direction.ASCENDING
                )

                8 -> mFirstPage.orderBy(
                    "moriginalLayersCode",
                    Query.Direction.DESCENDING
                )

                else -> mFirstPage.orderBy("mdate", Query.Direction.DESCENDING)
            }

        infoLog("LOAD DATA STEP!")
        mFirstPage = mFirstPage.limit(mStepSize)

        if (mLastVisible != null) {
            infoLog("load not from last///")
            mFirstPage = mFirstPage.startAfter(mLastVisible!!)
        }

        // A pending clicked banner is re-read on its own, so its entry is refreshed, or removed if
        // the document no longer exists, independently of the page query.
        if (mClickedBanner.isNotEmpty()) {
            val bannerId = mClickedBanner
            client.document(bannerId)
                .get()
                .addOnSuccessListener {
                    val banner = it.toObject(BannerItem::class.java)
                    if (banner == null) {
                        mBanners.remove(bannerId)
                    } else {
                        if (mSelectedColorFilter.isNotEmpty() && mSelectedColorFilter != "empty") {
                            if (banner.mBannerTags.contains(mSelectedColorFilter)) {
                                mBanners[banner.mId] = banner
                            }
                        } else {
                            mBanners[banner.mId] = banner
                        }
                    }

                    mBannersList.value = mBanners.values.toTypedArray()
                }.addOnFailureListener {
                    infoLog("error = $it")
                }
            // Cleared right after the request is sent, so each click triggers only one re-read.
            mClickedBanner = ""
        }

        // A page of a query that a newer load has replaced is dropped.
        val tPage = mFirstPage
        mFirstPage.get()
            .addOnSuccessListener {
                if (tPage !== mFirstPage) return@addOnSuccessListener

                // An empty first page turns a null list into an empty array so observers can tell
                // "no results" from "still loading".
                if (it.size() == 0) {
                    if (mBannersList.value == null) {
                        mBannersList.value = arrayOf()
                    }
                    return@addOnSuccessListener
                }

                // Only a fresh load (no cursor yet) merges this page; when a cursor exists, this
                // result is discarded and later pages arrive through loadMoreItems.
                if (mLastVisible == null) {
                    onServerRequestSuccess(it)
                }
            }
            .addOnFailureListener {
                infoLog("error 2 = $it")
            }

        return mBannersList
    }

    private fun onServerRequestSuccess(pDocument: QuerySnapshot) {
        val db = FirebaseRepository().mFirestore

        val oldValue = mBanners.values.size
        infoLog("size before = $oldValue")

        pDocument.forEach { document ->
            val banner = document.toObject(BannerItem::class.java)
            infoLog(banner.mId)

            // Banners stored without a layers code get it built and written back
            if (banner.mOriginalLayersCode.isEmpty()) {
                // Builds the code by concatenating, for each layer in order, its pattern's command
                // name followed by its color number.
                var code = ""
                banner.mLayers.forEach {
                    code += "${getBannerCommandName(it.patternName)}${getColorNumberByName(it.patternColor)}"
                }

                banner.mOriginalLayersCode = code

                // Written back to Firestore without waiting for the result, so the stored document
                // gains the code that the sort ids 7 and 8 order on.
                db.collection(mBannersServerFolder)
                    .document(banner.mId)
                    .set(banner)
            }

            if (mSelectedColorFilter.isNotEmpty() && mSelectedColorFilter != "empty") {
                if (banner.mBannerTags.contains(mSelectedColorFilter)) {
                    mBanners[banner.mId] = banner
                }
            } else {
                mBanners[banner.mId] = banner
            }
        }

        // The page is never empty here, because both callers return early on size 0.
        mLastVisible = pDocument.documents[pDocument.size() - 1]

        // A short page marks the end; with mStepSize 30, a page of 18 documents sets
        // isLastItemReached.
        if (pDocument.size() < mStepSize)
            isLastItemReached = true

        infoLog("set empty list?")

        mBannersList.value = mBanners.values.toTypedArray()
        val newValue = mBanners.values.size

        // Example: a page of 30 documents where only 12 match the color filter leaves 12 kept, and
        // 12 < 30 fetches the next page; a page whose banners were all filtered out leaves
        // newValue equal to oldValue and also fetches again.
        if (mBanners.values.size < mStepSize || newValue == oldValue) {
            loadMoreItems()
        }
    }

    /**
     * Does nothing until a first page has set the cursor; on success it hands the page to
     * onServerRequestSuccess, which may call back here and so keeps paging.
     */
    fun loadMoreItems() {
        if (mLastVisible != null) {
            val tPage = mFirstPage
            val query = mFirstPage
                .startAfter(mLastVisible!!)
                .limit(mStepSize)

            query.get().addOnSuccessListener {
                // A page from a query that a newer loadBanners call has replaced is ignored.
                if (tPage !== mFirstPage) return@addOnSuccessListener

                if (it.size() == 0) {
                    if (mBannersList.value == null) {
                        mBannersList.value = arrayOf()
                    }
                    return@addOnSuccessListener
                }

                onServerRequestSuccess(it)
            }
        }
    }
}
