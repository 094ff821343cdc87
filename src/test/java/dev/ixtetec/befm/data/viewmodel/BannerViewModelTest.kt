/*
 * Checks how BannerViewModel queries the shared_banners collection: which banners each request
 * type returns, in which order for each sort id, how paging ends and restarts, and how colour
 * filters and the clicked banner are handled. Each test starts from resetStandIns and seeds
 * documents through seed. It then reads results through the load extension, which calls
 * loadBanners, runs idle so the query result has landed, and reduces the LiveData to a string of
 * ids. Every expected string below can be traced by hand from the seeded fields.
 */
package dev.ixtetec.befm.data.viewmodel

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.FirebaseFirestore
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.befm.idle
import dev.ixtetec.befm.resetStandIns
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** BannerViewModel's server queries, run against the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
class BannerViewModelTest {
    /**
     * A getter, so the collection is looked up on every use instead of once when the test object
     * is built.
     */
    private val mShared get() = FirebaseFirestore.getInstance().collection("shared_banners")

    @Before
    fun setUp() = resetStandIns()

    /**
     * The document id is also the banner id, and the name is that id uppercased, so "a" is named
     * "A". Name order therefore always matches id order, which the name sorts rely on. pSetup runs
     * on the item before it is stored.
     */
    private fun seed(pId: String, pSetup: BannerItem.() -> Unit) =
        mShared.document(pId).set(BannerItem(pId, pId.uppercase()).apply(pSetup))

    /** The listed banner ids in order (null while loading). */
    private fun LiveData<Array<BannerItem>?>.ids() = value?.joinToString("") { it.mId }

    /**
     * idle must run before ids() reads the value, or the result is still null. pData defaults to
     * "" for requests that take no argument.
     */
    private fun BannerViewModel.load(pSortId: Int, pRequest: ServerBannersRequest, pData: String = "") =
        loadBanners(pSortId, pRequest, pData).also { idle() }.ids()

    @Test
    fun queryPerRequestAndSortId() {
        // Each of the 9 orders gives its own sequence of a, b, c, d (names A..D ascend with the id).
        val tDates = mapOf("a" to 1L, "b" to 2L, "d" to 3L, "c" to 4L)
        // Likes descend a, c, b, d, so the likes order below is "acbd".
        val tLikes = mapOf("a" to 4, "c" to 3, "b" to 2, "d" to 1)
        // Colours sort alphabetically as black, blue, red, white, which gives "acdb" ascending and
        // "bdca" descending.
        val tColours = mapOf("a" to "black", "c" to "blue", "d" to "red", "b" to "white")
        // Codes ascend as a, d, b, c, so sort 7 gives "adbc" and sort 8 reverses it to "cbda".
        val tCodes = mapOf("a" to "a", "d" to "b", "b" to "c", "c" to "d")
        for (tId in listOf("a", "b", "c", "d")) seed(tId) {
            mDate = tDates[tId]!!
            mTotalLikes = tLikes[tId]!!
            mBannerTags = arrayListOf(tColours[tId]!!)
            mOriginalLayersCode = tCodes[tId]!!
            // Only a and c are chosen, so BEST returns them by newest date: c (4) before a (1),
            // giving "ca".
            mChosenByDevelopers = tId in "ac"
            // b and d hold the like from u1, which is what the LIKED request with "u1" returns.
            mLikesArray = if (tId in "bd") arrayListOf("u1") else arrayListOf()
            // a and b share author x, so FROM_AUTHOR "x" with sort 2 (dates ascending: a=1, b=2)
            // gives "ab".
            mAuthorId = if (tId in "ab") "x" else "y"
            // c and d carry the "castle" tag, the only matches for WITH_TAG and SEARCH_BY_TAG.
            mTags = if (tId in "cd") arrayListOf("castle") else arrayListOf()
        }
        // Traced on the seeded data: 0 and 1 are name ascending and descending, 2 and 3 date
        // ascending (a1, b2, d3, c4) and descending, 4 likes descending, 5 and 6 colour ascending
        // and descending, 7 and 8 layers code ascending and descending. Sort id 9 gives the same
        // sequence as sort 3.
        val tExpected = listOf("abcd", "dcba", "abdc", "cdba", "acbd", "acdb", "bdca", "adbc", "cbda", "cdba")
        tExpected.forEachIndexed { tSortId, tOrder ->
            assertEquals("sort $tSortId", tOrder, BannerViewModel().load(tSortId, ServerBannersRequest.BASE))
        }

        // BEST keeps its own newest-first order whatever the sort id; the others filter and then sort.
        assertEquals("ca", BannerViewModel().load(0, ServerBannersRequest.BEST))
        assertEquals("bd", BannerViewModel().load(0, ServerBannersRequest.LIKED, "u1"))
        // Sort 1 is name descending, so the two castle banners come back as d before c.
        assertEquals("dc", BannerViewModel().load(1, ServerBannersRequest.WITH_TAG, "castle"))
        assertEquals("ab", BannerViewModel().load(2, ServerBannersRequest.FROM_AUTHOR, "x"))
        assertEquals("cd", BannerViewModel().load(0, ServerBannersRequest.SEARCH_BY_TAG, "castle"))
        // An empty tag matches every banner, which then follow sort 0, name ascending.
        assertEquals("abcd", BannerViewModel().load(0, ServerBannersRequest.SEARCH_BY_TAG, ""))
    }

    @Test
    fun pagingStopsAtTheEndAndRestartsForANewSortOrFilter() {
        // Five banners dated 1 to 5, all tagged red, so any sort by date gives a predictable
        // order.
        for (tDay in 1..5) seed("$tDay") { mDate = tDay.toLong(); mBannerTags = arrayListOf("red") }
        // A step of 2 makes the five banners arrive as pages 12, 34 and 5.
        val tModel = BannerViewModel().apply { mStepSize = 2 }
        // Sort 2 is date ascending, so the first page is banners 1 and 2.
        val tList = tModel.loadBanners(2)
        idle()

        assertEquals("12", tList.ids())
        tModel.loadMoreItems(); idle()
        assertEquals("1234", tList.ids())
        assertFalse(tModel.isLastItemReached)
        // A short page is the end; asking again past it keeps the list.
        tModel.loadMoreItems(); idle()
        // The third page holds only banner 5, shorter than the step of 2, which sets
        // isLastItemReached. The fourth call then adds nothing.
        tModel.loadMoreItems(); idle()
        assertEquals("12345", tList.ids())
        assertTrue(tModel.isLastItemReached)

        // A new sort starts from the first page and may page on again.
        tModel.reloadAll(3, ServerBannersRequest.BASE); idle()
        assertEquals("54", tList.ids())
        assertFalse(tModel.isLastItemReached)

        // A page of the old sort that arrives after the new sort was picked is dropped.
        tModel.loadMoreItems()
        // loadMoreItems is left pending without idle, and reloadAll is called before the looper
        // runs. The list must show only sort 2's first page, not that page with the old page
        // appended.
        tModel.reloadAll(2, ServerBannersRequest.BASE); idle()
        assertEquals("12", tList.ids())

        tModel.loadMoreItems(); idle()
        tModel.loadMoreItems(); idle()
        // Pages 12, 34 and then the short page 5 bring the flag back to true.
        assertTrue(tModel.isLastItemReached)
        // So does a new colour filter, once the list loads again.
        tModel.resetActiveFilters("red")
        // Resetting the filter empties the list to null and clears isLastItemReached before any
        // new load.
        assertNull(tList.ids())
        assertFalse(tModel.isLastItemReached)
        // All five banners are red, so the red filter keeps them all and sort 3 starts again at
        // "54".
        assertEquals("54", tModel.load(3, ServerBannersRequest.BASE))
        assertFalse(tModel.isLastItemReached)
    }

    @Test
    fun colourFilterAndLayersCode() {
        // Layer i gets pattern banner_i and the i-th colour given, so layer 0 is the base layer.
        fun layers(vararg pColours: String) = pColours.mapIndexed { i, c -> BannerLayerItem("banner_$i", c) }
        // a has red above a white base, b has no red, and c has a red base. The red filter
        // therefore matches a red colour on any layer, base included.
        seed("a") { setLayers(layers("white", "red")) }
        seed("b") { setLayers(layers("black", "blue")) }
        seed("c") { setLayers(layers("red")) }
        val tModel = BannerViewModel()

        tModel.resetActiveFilters("red")
        assertEquals("ac", tModel.load(0, ServerBannersRequest.BASE))
        // A banner stored without its layers code gets it written back (sorts 7 and 8 need it).
        assertEquals("main0bl14",
            mShared.document("a").get().result.toObject(BannerItem::class.java)!!.mOriginalLayersCode)

        // The banner opened from the list is fetched again when the list shows again: changed on
        // the server, it is replaced; deleted there, it leaves the list.
        seed("a") { setLayers(layers("white", "red")); mTotalLikes = 7 }
        // mClickedBanner is set before loadBanners, so this load fetches banner a from the server
        // again and shows its new like count of 7.
        tModel.mClickedBanner = "a"
        val tList = tModel.loadBanners(0)
        idle()
        assertEquals(7, tList.value!!.first { it.mId == "a" }.mTotalLikes)
        mShared.document("a").delete()
        tModel.mClickedBanner = "a"
        // With a deleted on the server and the red filter still active, only c is left.
        assertEquals("c", tModel.load(0, ServerBannersRequest.BASE))

        // "empty" and "" both mean no filter.
        for (tNone in listOf("empty", "")) {
            tModel.resetActiveFilters(tNone)
            // With no filter, the list holds every banner left on the server: b and c, since a was
            // deleted.
            assertEquals("bc", tModel.load(0, ServerBannersRequest.BASE))
        }
    }
}
