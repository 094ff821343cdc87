/*
 * Checks SearchRequest.filterResult and SearchViewModel paging. The first test moves the default
 * time zone west of UTC and checks that text matching is case-insensitive and that picked days map
 * to whole local days, in both directions. The second writes a names.json list of 20 entries,
 * seeds the server without b3 and with b6 renamed, and checks that search pages still reach every
 * remaining match.
 */
package dev.ixtetec.befm.data.viewmodel

import com.google.firebase.firestore.FirebaseFirestore
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.idle
import dev.ixtetec.befm.waitUntil
import dev.ixtetec.befm.resetStandIns
import dev.ixtetec.befm.utils.atEndOfDay
import dev.ixtetec.befm.utils.atStartOfDay
import dev.ixtetec.befm.utils.dateFromUTC
import dev.ixtetec.unlib.mJson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {

    @Test
    fun textAndPickedDaysFilterTheNamesMapInAnyZone() {
        // TimeZone.setDefault changes the whole JVM, so the old zone is kept here and restored in
        // finally for later tests.
        val tZone = TimeZone.getDefault()
        // West of UTC a picked day's UTC midnight is the evening before, and 10 March 2024 has 23 hours there.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
        try {
            val tPickedFrom = 1710028800000L // 2024-03-10T00:00Z, as the picker selects 10 March
            val tPickedTo = tPickedFrom + 2 * 86400000L // 12 March
            // GregorianCalendar counts months from zero, so 2 is March; this is local midnight of
            // 10 March in the zone set above.
            val tFirst = GregorianCalendar(2024, 2, 10).timeInMillis
            // The last millisecond of 12 March, local time.
            val tLast = GregorianCalendar(2024, 2, 13).timeInMillis - 1
            // Each of 1 and 5 lies one millisecond outside the local 10-12 March range, 2 and 4
            // lie just inside it, and 3 is in range but fails the text.
            val tMap = listOf(
                SearchBannerItem("Tower before", "1", tFirst - 1), SearchBannerItem("Tower first", "2", tFirst + 1),
                SearchBannerItem("Dragon", "3", tFirst + 2), SearchBannerItem("TOWER last", "4", tLast - 1),
                SearchBannerItem("Tower after", "5", tLast + 1)
            )
            // A SearchRequest with no text and no dates returns the list unchanged.
            assertEquals(tMap, SearchRequest().filterResult(tMap))
            // Case is ignored, so "tOwEr" matches "Tower" and "TOWER"; only "Dragon" drops out.
            assertEquals(listOf("1", "2", "4", "5"), SearchRequest("tOwEr").filterResult(tMap).map { it.id })

            // Both picked days are searched in full, together with the text.
            val tRequest = SearchRequest("tower", tPickedFrom.atStartOfDay(), tPickedTo.atEndOfDay())
            // atStartOfDay and atEndOfDay turn the picked UTC midnights into the local bounds of
            // 10 and 12 March. That removes 1 and 5 at one millisecond past either edge.
            assertEquals(listOf("2", "4"), tRequest.filterResult(tMap).map { it.id })
            // With one picked day only, the text still filters.
            assertEquals(listOf("1", "2", "4"), SearchRequest("tower", 0L, tLast).filterResult(tMap).map { it.id })
            // The line above keeps 1 because a minDate of 0 bounds nothing below, while tLast
            // still drops 5. Here only minDate is given, so 1 is dropped and 5 kept.
            assertEquals(listOf("2", "4", "5"), SearchRequest("tower", tFirst).filterResult(tMap).map { it.id })

            // A new text widens the stored bounds again, and the picker reopens on the same days.
            assertEquals(tRequest.minDate, tRequest.minDate.atStartOfDay())
            assertEquals(tRequest.maxDate, tRequest.maxDate.atEndOfDay())
            // dateFromUTC maps the stored local bounds back to the UTC midnights the picker
            // selected, so the picker reopens on 10 and 12 March.
            assertEquals(tPickedFrom, dateFromUTC(Date(tRequest.minDate)).time)
            assertEquals(tPickedTo, dateFromUTC(Date(tRequest.maxDate)).time)
        } finally {
            TimeZone.setDefault(tZone)
        }
    }

    @Test
    fun pagesSkipNoBannerWhenIdsAreMissingOnTheServer() {
        // This test class has no @Before, so the reset is called here.
        resetStandIns()
        // 20 names, newest first; b3 was deleted on the server and b6 renamed so it no longer matches.
        val tApp = RuntimeEnvironment.getApplication()
        val tIds = (0 until 20).map { "b$it" }
        // names.json in filesDir holds all 20 names, dated 100 down to 81 so b0 is newest. All of
        // them match "tower".
        File(tApp.filesDir, "names.json").writeText(
            mJson.encodeToString(tIds.mapIndexed { i, id -> SearchBannerItem("Tower $id", id, 100L - i) })
        )
        // Every id except b3 is stored, and b6 is stored as "Dragon". The server thus lacks one
        // listed id and holds one that no longer matches.
        tIds.minus("b3").forEach {
            val tBanner = BannerItem(it, if (it == "b6") "Dragon" else "Tower $it")
            FirebaseFirestore.getInstance().collection("shared_banners").document(it).set(tBanner)
        }

        val tModel = SearchViewModel(tApp)
        // An observer keeps the LiveData active so its value updates while the test waits.
        tModel.banners.observeForever {}
        tModel.loadNamesMap()
        waitUntil { tModel.banners.value?.isSuccessful() == true }
        tModel.resetSearchResult("tower")
        waitUntil { tModel.mBannerItemsList.value != null }
        // The first page covers the 9 ids b0 to b8. Dropping b3 (missing) and b6 (renamed) leaves
        // 7.
        assertEquals(7, tModel.loadedBannersForRequest())
        // 18 is the 20 listed names less b3 and b6.
        assertEquals(18, tModel.totalBannersForRequest())

        // Pages are 9 ids: the first loaded 7 of b0..b8, so the next two must go on from b9 and miss none.
        repeat(2) { tModel.loadMoreItems(); idle() }
        // The ids are compared sorted, since this checks only that no id is skipped or repeated.
        assertEquals(tIds.minus(listOf("b3", "b6")).sorted(), tModel.mBannerItemsList.value!!.map { it.mId }.sorted())
    }
}
