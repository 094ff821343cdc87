/*
 * Robolectric tests that seed banners into the Firestore collection "shared_banners" through
 * share, launch MainActivity with launchMain, open a drawer item and then read back what the
 * screen shows. Search results arrive later, so every check on them polls with waitUntil until the
 * info line, list rows or latest dialog read as expected. setUp runs resetStandIns before each
 * test, and each test seeds its data and files before calling launchMain. infoText,
 * moderationText, dialogMessage and shownNames are the only readers of the UI.
 */
package dev.ixtetec.befm.ui.fragments.search

import android.app.Activity
import android.app.NotificationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.firestore.FirebaseFirestore
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.drawer
import dev.ixtetec.befm.idle
import dev.ixtetec.befm.waitUntil
import dev.ixtetec.befm.launchMain
import dev.ixtetec.befm.resetStandIns
import dev.ixtetec.stubs.NamesMapServer
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.utils.millisToHumanViewDMY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Jobs 10-12 from MainActivity: search by name (names-map worker), search by tags, the info texts. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * Milliseconds in a day (24 × 60 × 60 × 1000), used to date the towers whole days back.
     */
    private val cDay = 86400000L

    @Before
    fun setUp() = resetStandIns()

    @Test
    fun searchByNameDownloadsTheMapThenSearchesByTextAndDateAndPages() {
        // 11 towers from earlier days and one dragon of today: more than one page (9) of results.
        val tNow = System.currentTimeMillis()
        (1..11).forEach { share("t$it", "Tower $it", tNow - (it + 2) * cDay) }
        // Tower i is dated i + 2 days back, so the towers span 3 to 13 days ago. Only the dragon
        // falls on today, which the date filter below depends on, and it is also the newest
        // banner, hence the one expected in row 0.
        share("d", "Red Dragon", tNow)
        // Started before the activity launches, so it is already up when the test waits for the
        // names-map notification.
        NamesMapServer.start()

        val tActivity = launchMain().get()
        val tManager = tActivity.getSystemService(NotificationManager::class.java)
        val tNotifications = shadowOf(tManager)
        // Polls Robolectric's shadow of the notification manager, and 1000 is checked only at the
        // moment 1001 is first seen.
        waitUntil { tNotifications.getNotification(1001) != null }
        assertNull(tNotifications.getNotification(1000))
        assertEquals(tActivity.getString(R.string.names_map_channel_name), tManager.getNotificationChannel("names_map").name)

        // Fills search_result_info with total, shown, total, so tFound(12, 9) passes "12", "9",
        // "12".
        val tFound = { pTotal: Int, pShown: Int -> tActivity.getString(R.string.search_result_info, "$pTotal", "$pShown", "$pTotal") }
        tActivity.drawer(R.id.bannersSearchByNameList)
        waitUntil { infoText(tActivity) == tFound(12, 9) }
        val tList = tActivity.findViewById<RecyclerView>(R.id.unlibRecyclerView)
        assertEquals("Red Dragon", tList.getChildAt(0).findViewById<TextView>(R.id.name).text)

        // A finger drag near the end of the list loads the next page.
        val tTime = SystemClock.uptimeMillis()
        // Presses at y 400, moves up to y 100 and releases there, all with one timestamp. This is
        // a 300-pixel upward drag sent straight to the list, which scrolls it toward its end.
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (pAction, pY) -> tList.dispatchTouchEvent(MotionEvent.obtain(tTime, tTime, pAction, 100f, pY, 0)) }
        waitUntil { infoText(tActivity) == tFound(12, 12) }

        val tSearch = tActivity.findViewById<EditText>(R.id.searchEditText)
        // Upper case on purpose: "DRAGON" must still find "Red Dragon", so the match is expected
        // to ignore case.
        tSearch.setText("DRAGON")
        waitUntil { infoText(tActivity) == tFound(1, 1) }
        // Emptying the text returns to the unfiltered first page, 9 of 12.
        tSearch.setText("")
        waitUntil { infoText(tActivity) == tFound(12, 9) }

        // The picker opens on today; its OK keeps only today's banner, and the bar's action clears the dates.
        tActivity.findViewById<View>(R.id.unlibFab).performClick()
        // Lets the picker's fragment transaction run so the lookup below finds it. single() fails
        // if there is no picker or more than one.
        idle()
        val tPicker = tActivity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        // Confirms the picker's preselection unchanged.
        tPicker.requireDialog().findViewById<Button>(R.id.confirm_button).performClick()
        val tToday = millisToHumanViewDMY(tNow)
        // The range start and end are both today's date in day-month-year form, and the counts are
        // all 1 because only the dragon is dated today.
        waitUntil { infoText(tActivity) == tActivity.getString(R.string.search_result_with_date_info, "1", tToday, tToday, "1", "1") }
        tActivity.findViewById<View>(R.id.dismiss).performClick()
        waitUntil { infoText(tActivity) == tFound(12, 9) }
    }

    @Test
    fun searchByNameShowsTheEmptyMapMessage() {
        // A names map stored today but empty (what a failed download leaves), so no new download starts.
        val tApp = RuntimeEnvironment.getApplication()
        // An empty file in filesDir and a last-update time of now, both written before launch.
        File(tApp.filesDir, "names.json").writeText("")
        gPreferencesTool.edit("names_map_update_last", System.currentTimeMillis())

        val tActivity = launchMain().get()
        tActivity.drawer(R.id.bannersSearchByNameList)
        // dialogMessage gives null until a dialog with a message view exists, so the wait keeps
        // polling until then.
        waitUntil { dialogMessage() == tApp.getString(R.string.names_map_is_empty) }
    }

    @Test
    fun searchByTagsListsTheBannersWithThatTag() {
        // Dates 2, 1 and 3: the two castle banners are expected newest first, wall (3) before gate
        // (2), and the dragon not at all.
        share("a", "Castle gate", 2L, "castle")
        share("b", "Dragon", 1L, "dragon")
        share("c", "Castle wall", 3L, "castle", "stone")

        val tActivity = launchMain().get()
        tActivity.drawer(R.id.bannersSearchByTagList)
        tActivity.findViewById<EditText>(R.id.searchEditText).setText("castle")
        waitUntil { shownNames(tActivity) == listOf("Castle wall", "Castle gate") }
    }

    @Test
    fun infoItemsShowTheirTexts() {
        val tActivity = launchMain().get()
        tActivity.drawer(R.id.searchImportantInformation)
        assertEquals(tActivity.getString(R.string.search_notes), moderationText(tActivity))
        // Both info items write into the same moderationText view, so this second check proves the
        // text was replaced.
        tActivity.drawer(R.id.moderationRules)
        assertEquals(tActivity.getString(R.string.moderation_rules_text), moderationText(tActivity))

        tActivity.drawer(R.id.about)
        // Read at once, without waitUntil, so the about dialog must already be showing when drawer
        // returns.
        val tDialog = ShadowDialog.getLatestDialog()
        assertEquals(tActivity.getString(R.string.app_name), tDialog.findViewById<TextView>(R.id.alertTitle).text.toString())
        assertEquals(tActivity.getString(R.string.app_info), dialogMessage())
    }

    /**
     * Tags go into an ArrayList and the banner is stored under its id. pDate is raw milliseconds,
     * so 1L, 2L and 3L only set an order.
     */
    private fun share(pId: String, pName: String, pDate: Long, vararg pTags: String) {
        val tBanner = BannerItem(pId, pName).apply { mDate = pDate; mTags = arrayListOf(*pTags) }
        FirebaseFirestore.getInstance().collection("shared_banners").document(pId).set(tBanner)
    }

    /**
     * The text view is looked up inside top_info, so an R.id.text elsewhere in the layout is never
     * read.
     */
    private fun infoText(pActivity: Activity) =
        pActivity.findViewById<View>(R.id.top_info).findViewById<TextView>(R.id.text).text.toString()

    private fun moderationText(pActivity: Activity) =
        pActivity.findViewById<TextView>(R.id.moderationText).text.toString()

    private fun dialogMessage() =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Reads only the rows the RecyclerView has laid out as children, not every item of its
     * adapter.
     */
    private fun shownNames(pActivity: Activity): List<String> {
        val tList = pActivity.findViewById<RecyclerView>(R.id.unlibRecyclerView)
        return (0 until tList.childCount).map { tList.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

}
