/*
 * Uses MainActivity's drawer to open the global, best, saved, my-shared and liked lists, then
 * checks paging, sorting, colour filtering and the editor for a global banner. Each test starts
 * from resetStandIns. seed writes banners to shared_banners, and settle advances the main looper
 * 500 ms after every action so queries, layouts and dialog messages complete. Rows are read
 * through the RecyclerView's laid-out children, so only rows on screen are seen. The tests also
 * cover likes, marks, renames and deletes, which depend on who is signed in and on the admins
 * Remote Config value.
 */
package dev.ixtetec.befm.ui.fragments.lists

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.ixtetec.befm.MainActivity
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.launchMain
import dev.ixtetec.befm.resetStandIns
import dev.ixtetec.befm.signIn
import dev.ixtetec.befm.ui.fragments.editor.BannerEditorFragment
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.signin.ui.activity.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Jobs 7-9 from MainActivity's drawer: the global and best lists, a global banner in the editor, and
 * the saved, my-shared and liked lists, on the Firestore, Auth and Remote Config stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalJobsTest {
    /**
     * A getter, so the collection is looked up on every use.
     */
    private val mShared get() = FirebaseFirestore.getInstance().collection("shared_banners")

    @Before
    fun setUp() = resetStandIns()

    /**
     * Every seeded banner gets a white base layer; pSetup runs after it and may replace the
     * layers.
     */
    private fun seed(pId: String, pName: String = pId, pSetup: BannerItem.() -> Unit = {}) =
        mShared.document(pId).set(BannerItem(pId, pName).apply {
            setLayers(listOf(BannerLayerItem("banner_0", "white")))
            apply(pSetup)
        })

    /** Runs the main looper on, so that layout passes and dialog button messages run too. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun MainActivity.drawer(pId: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(pId, 0)
        settle()
    }

    private fun MainActivity.toolbarMenu(pId: Int) {
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(pId, 0)
        settle()
    }

    /**
     * The current destination fragment; the !! fails if the nav host has none.
     */
    private fun MainActivity.fragment() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.list() = fragment().requireView().findViewById<RecyclerView>(R.id.unlibRecyclerView)

    /**
     * Only attached children are read, so this lists the rows on screen, not the adapter's full
     * content.
     */
    private fun RecyclerView.names() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.name).text.toString()
    }

    private fun RecyclerView.item(pName: String) = (0 until childCount).map { getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.name).text == pName }

    /**
     * Dispatches down, move and up at x 100 starting from y 200, all with one timestamp. A
     * negative pDy scrolls towards the end of the list.
     */
    private fun RecyclerView.drag(pDy: Float) {
        val tTime = SystemClock.uptimeMillis()
        for ((tAction, tY) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 200f + pDy,
                MotionEvent.ACTION_UP to 200f + pDy))
            dispatchTouchEvent(MotionEvent.obtain(tTime, tTime, tAction, 100f, tY, 0))
        settle()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * toObject gives null for a missing document, which the delete check below relies on.
     */
    private fun server(pId: String) = mShared.document(pId).get().result.toObject(BannerItem::class.java)

    @Test
    fun globalList() {
        // Thirty-five banners dated 1 to 35; only Banner 07 is chosen, and ids 1, 11, 21 and 31
        // get a red base.
        for (i in 1..35) seed("id$i", "Banner %02d".format(i)) {
            mDate = i.toLong()
            mChosenByDevelopers = i == 7
            if (i % 10 == 1) setLayers(listOf(BannerLayerItem("banner_0", "red")))
        }
        val tActivity = launchMain().get()
        tActivity.drawer(R.id.bannersGlobalList)
        val tList = tActivity.list()
        // The first page holds 30 banners, newest first, so Banner 35 leads.
        assertEquals(30, tList.adapter!!.itemCount)
        assertEquals("Banner 35", tList.names()[0])
        // Scrolling to the end brings the next page.
        tList.drag(-5000f)
        // Reaching the end loads the last 5.
        assertEquals(35, tList.adapter!!.itemCount)

        // A sort picked in the dialog reloads in that order (0: name ascending).
        tActivity.toolbarMenu(R.id.sort)
        latestDialog().listView.run {
            assertEquals(9, adapter.count)
            performItemClick(null, 0, 0)
        }
        settle()
        // Sort 0 is name ascending, so the zero-padded names start at 01.
        assertEquals(listOf("Banner 01", "Banner 02", "Banner 03"), tList.names().take(3))

        // A colour chip filters the list and shows the top bar, whose clear action drops the filter.
        tActivity.toolbarMenu(R.id.filter)
        // The filter sheet is found by its tag in the list fragment's parent fragment manager.
        val tFilter = tActivity.fragment().parentFragmentManager.findFragmentByTag("search_filter")!!
        tFilter.requireView().findViewById<ChipGroup>(R.id.dyeFilters).children
            .first { (it as Chip).text == "Red" }.performClick()
        settle()
        // Four banners are red (01, 11, 21 and 31) and still sorted by name.
        assertEquals(4, tList.adapter!!.itemCount)
        assertEquals(listOf("Banner 01", "Banner 11"), tList.names().take(2))
        val tInfo = tActivity.findViewById<View>(R.id.top_info)
        assertTrue(tInfo.isShown)
        assertEquals("Colour filter: Red", tInfo.findViewById<TextView>(R.id.text).text.toString())
        tInfo.findViewById<View>(R.id.dismiss).performClick()
        settle()
        assertFalse(tInfo.isShown)
        // Dropping the filter reloads the first page of 30.
        assertEquals(30, tList.adapter!!.itemCount)

        tActivity.drawer(R.id.bannersChosenGlobalList)
        assertEquals("Best banners", tActivity.findViewById<Toolbar>(R.id.toolbar).title)
        val tBest = tActivity.list()
        // BEST shows only the one chosen banner.
        assertEquals(listOf("Banner 07"), tBest.names())
        tBest.item("Banner 07").findViewById<View>(R.id.clickableCard).performClick()
        settle()
        assertTrue(tActivity.fragment() is BannerEditorFragment)
        assertEquals("Banner 07", tActivity.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun globalBannerInEditor() {
        val tActivity = launchMain().get()
        val tUid = signIn().uid
        // The dates order the list newest first: Castle, then Tower, then Mine.
        seed("castle", "Castle") { mAuthorId = "ann"; mDate = 3 }
        seed("tower", "Tower") { mAuthorId = "ann"; mDate = 2 }
        seed("mine", "Mine") { mAuthorId = tUid; mDate = 1 }
        tActivity.drawer(R.id.bannersGlobalList)

        // Like in the list.
        tActivity.list().item("Castle").findViewById<View>(R.id.likeClick).performClick()
        // Liking stores the uid in mLikesArray and raises mTotalLikes to 1.
        assertEquals(listOf(tUid) to 1, server("castle")!!.run { mLikesArray to mTotalLikes })

        // Another's banner: no rename or delete, no mark; unlike, download, more from this author.
        tActivity.list().item("Castle").findViewById<View>(R.id.clickableCard).performClick()
        settle()
        val tToolbar = tActivity.findViewById<Toolbar>(R.id.toolbar)
        assertFalse(tToolbar.menu.findItem(R.id.edit).isVisible || tToolbar.menu.findItem(R.id.delete).isVisible)
        val tEditor = tActivity.fragment().requireView()
        tEditor.findViewById<View>(R.id.like).performClick()
        // The like button in the editor removes the like again.
        assertEquals(listOf<String>() to 0, server("castle")!!.run { mLikesArray to mTotalLikes })
        tEditor.findViewById<View>(R.id.like).performLongClick()
        // A long press on like while not an admin leaves the mark unset.
        assertFalse(server("castle")!!.mChosenByDevelopers)

        tEditor.findViewById<View>(R.id.downloadBanner).performClick()
        assertEquals("Added to saved banners", ShadowToast.getTextOfLatestToast())
        // Downloading stores the banner under its id with the SAVED source.
        val tSaved = File(tActivity.filesDir, "banners/castle.json").readText()
        assertEquals(BannerSources.SAVED, mJson.decodeFromString(BannerItem.serializer(), tSaved).mBannerSources)

        tEditor.findViewById<View>(R.id.moreFromThisAuthor).performClick()
        settle()
        // Only ann's banners are listed; Mine has another author.
        assertEquals(listOf("Castle", "Tower"), tActivity.list().names())

        // An admin marks and renames it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("admins" to tUid))
        tActivity.list().item("Castle").findViewById<View>(R.id.clickableCard).performClick()
        settle()
        tActivity.fragment().requireView().findViewById<View>(R.id.like).performLongClick()
        assertEquals("Marked as a best banner", ShadowToast.getTextOfLatestToast())
        assertTrue(server("castle")!!.mChosenByDevelopers)
        assertTrue(tToolbar.menu.findItem(R.id.edit).isVisible)
        tActivity.toolbarMenu(R.id.edit)
        latestDialog().run {
            findViewById<EditText>(R.id.bannerName)!!.setText("Keep")
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        settle()
        assertEquals("Keep", server("castle")!!.mBannerName)

        // The owner deletes their own.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf())
        tActivity.drawer(R.id.bannersGlobalList)
        tActivity.list().item("Mine").findViewById<View>(R.id.clickableCard).performClick()
        settle()
        tActivity.toolbarMenu(R.id.delete)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertNull(server("mine"))
        // After the delete the app returns to the global list.
        assertTrue(tActivity.fragment() is BannersGlobalList)
    }

    @Test
    fun accountLists() {
        val tActivity = launchMain().get()
        val tShadow = shadowOf(tActivity)
        // The first start may already have asked for sign-in.
        while (tShadow.nextStartedActivity != null) Unit
        for (tItem in listOf(R.id.savedList, R.id.bannersUserSharedList, R.id.likedBanners)) {
            tActivity.drawer(tItem)
            // While signed out, each account list starts SignInActivity and stays on a
            // PersonalBannersList.
            assertEquals(SignInActivity::class.java.name, tShadow.nextStartedActivity.component!!.className)
            assertTrue(tActivity.fragment() is PersonalBannersList)
        }

        val tUid = signIn().uid
        File(tActivity.filesDir, "banners").mkdirs()
        for ((tName, tSource) in listOf("Saved" to BannerSources.SAVED, "Local" to BannerSources.LOCAL)) {
            val tBanner = BannerItem(tName, tName).apply { mBannerSources = tSource; mAuthorId = "ann" }
            // The saved list must show the SAVED file only, not the LOCAL one.
            File(tActivity.filesDir, "banners/$tName.json").writeText(mJson.encodeToString(BannerItem.serializer(), tBanner))
        }
        seed("shared", "Shared") { mAuthorId = tUid }
        // Liked is the only banner whose likes include this uid; Other is liked by someone else.
        seed("liked", "Liked") { mAuthorId = "ann"; mLikesArray = arrayListOf("bob", tUid) }
        seed("other", "Other") { mAuthorId = "ann"; mLikesArray = arrayListOf("bob") }

        tActivity.drawer(R.id.savedList)
        assertEquals(listOf("Saved"), tActivity.list().names())
        tActivity.drawer(R.id.bannersUserSharedList)
        assertEquals(listOf("Shared"), tActivity.list().names())
        tActivity.drawer(R.id.likedBanners)
        assertEquals(listOf("Liked"), tActivity.list().names())
    }
}
