/*
 * Drives MainActivity under Robolectric through start-up, the personal list with its sort dialog
 * and add button, the names-map preference, sign-in, nickname and log-out, the remove-ads path and
 * the theme switch. Every test begins with resetStandIns and a names map marked as fetched an hour
 * earlier. Helpers from TestUtils launch the activity, pick drawer items and wait for background
 * work. The private extensions here reach into the nav host, the drawer header and the banner
 * list.
 */
package dev.ixtetec.befm

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.viewmodel.cLoadNamesMapTag
import dev.ixtetec.befm.ui.fragments.settings.SettingsFragment
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.signin.ui.activity.SignInActivity
import dev.ixtetec.unlib.utils.isAppDarkTheme
import dev.ixtetec.unlib.utils.millisToHumanViewDMYT
import dev.ixtetec.unlib.utils.writeToFileInFolder
import dev.ixtetec.unlib_ads.utils.cNoAdsMenuItemId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** The jobs of the start screen, the personal list, settings, account, ads and theme, driven from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * A getter, because Robolectric gives each test a fresh Application.
     */
    private val mApp get() = RuntimeEnvironment.getApplication()

    /**
     * Fixed per test instance. The settings test expects this exact value to come back formatted
     * in the preference summary.
     */
    private val mLastNamesMap = System.currentTimeMillis() - 3600000L

    @Before
    fun setUp() {
        resetStandIns()
        // A names map fetched an hour ago, so a start downloads none that could outlive its test.
        gPreferencesTool.edit("names_map_update_last", mLastNamesMap)
        // An empty JSON array as the names file, so it exists before launch.
        mApp.writeToFileInFolder("[]", "names")
    }

    /**
     * The fragment currently shown by the nav host, found through its child fragment manager. The
     * !! throws if no fragment is primary.
     */
    private fun MainActivity.currentFragment() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * The first header view of the drawer, which holds the name label and the theme and log-out
     * buttons.
     */
    private fun MainActivity.header() = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)

    private fun View.name() = findViewById<TextView>(R.id.name)

    private fun MainActivity.bannerNames(): List<String> {
        val nList = currentFragment().requireView().findViewById<RecyclerView>(R.id.unlibRecyclerView)
        // Measuring and laying out makes the RecyclerView bind rows, so childCount reflects the
        // banners. 3000 px of height leaves room for the few test items.
        nList.measure(0, 0); nList.layout(0, 0, 1000, 3000)
        return (0 until nList.childCount).map { nList.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    }

    /**
     * Stores one banner as JSON in the banners folder, named by its id, where the lists load it
     * from.
     */
    private fun writeBanner(pItem: BannerItem) =
        mApp.writeToFileInFolder(mJson.encodeToString(BannerItem.serializer(), pItem), pItem.mId, "banners")

    @Test
    fun start() {
        // Deleting the file that setUp wrote forces this start to download a names map, even
        // though the stored timestamp is recent.
        File(mApp.filesDir, "names.json").delete()
        val nActivity = launchMain().get()

        val nMenu = nActivity.findViewById<NavigationView>(R.id.nav_view).menu
        // Every drawer entry must exist, including the remove-ads item added in code while ads are
        // on.
        for (nId in listOf(cNoAdsMenuItemId, R.id.bannersUserList, R.id.moderationRules, R.id.settings, R.id.about))
            assertNotNull(nMenu.findItem(nId))
        assertEquals(R.id.personalList, nActivity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals(nActivity.getString(R.string.my_banners), nActivity.supportActionBar!!.title.toString())
        assertEquals(nActivity.getString(R.string.signIn), nActivity.header().name().text.toString())
        // The theme button is only checked for a listener here; the theme test taps it.
        assertTrue(nActivity.header().findViewById<View>(R.id.themeChange).hasOnClickListeners())
        // First start without an account: the optional sign-in screen opens.
        assertEquals(SignInActivity::class.java.name, shadowOf(nActivity).nextStartedActivity.component!!.className)
        // No names map yet: it is downloaded.
        waitUntil { File(mApp.filesDir, "names.json").exists() }
    }

    @Test
    fun personalList() {
        val nActivity = launchMain().get()
        // With no banner files the list shows its empty text.
        val nEmpty = nActivity.currentFragment().requireView().findViewById<TextView>(R.id.unlibEmptyText)
        assertTrue(nEmpty.isShown)

        writeBanner(BannerItem("a", "Alpha").apply { mDate = 2000L; mBannerSources = BannerSources.LOCAL })
        writeBanner(BannerItem("b", "Beta").apply { mDate = 1000L; mBannerSources = BannerSources.LOCAL })
        // Reopening the list through the drawer makes it read the two files written after launch.
        nActivity.drawer(R.id.bannersUserList)
        // Default order: newest first.
        assertEquals(listOf("Alpha", "Beta"), nActivity.bannerNames())

        // The toolbar's sort action opens a single-choice dialog with four entries. Picking entry
        // 1 reorders the rows and saves 1 under personal_list.
        nActivity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.sort, 0)
        val nDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(4, nDialog.listView.adapter.count)
        shadowOf(nDialog.listView).performItemClick(1)
        idle()
        assertEquals(listOf("Beta", "Alpha"), nActivity.bannerNames())
        // The default 3 passed to getInt only matters if nothing was saved.
        assertEquals(1, gPreferencesTool.getInt("personal_list", 3))

        // The floating button leads to the banner editor destination.
        nActivity.currentFragment().requireView().findViewById<View>(R.id.unlibFab).performClick()
        idle()
        assertEquals(R.id.bannerEditorFragment, nActivity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun settingsNamesMap() {
        // A shared banner on the server, so a fresh names map must contain its name.
        FirebaseFirestore.getInstance().collection("shared_banners").document("s1").set(BannerItem("s1", "Castle"))
        val nActivity = launchMain().get()
        // Fetched within the day: the start left it alone.
        assertTrue(WorkManager.getInstance(mApp).getWorkInfosByTag(cLoadNamesMapTag).get().isEmpty())

        // Settings shows the last fetch time, formatted from mLastNamesMap, as the summary.
        nActivity.drawer(R.id.settings)
        val nPref = (nActivity.currentFragment() as SettingsFragment).findPreference<Preference>("downloadNamesMap")!!
        assertEquals(nActivity.getString(R.string.last_updated, mLastNamesMap.millisToHumanViewDMYT()), nPref.summary)

        // A tap switches the summary to the updating text at once. The test then waits for the new
        // file and a later timestamp.
        nPref.performClick()
        assertEquals(nActivity.getString(R.string.updating_names_map), nPref.summary)
        waitUntil { File(mApp.filesDir, "names.json").readText().contains("Castle") }
        assertTrue(gPreferencesTool.getLong("names_map_update_last") > mLastNamesMap)
    }

    @Test
    fun account() {
        // Signed in when this version first starts: the local banners are backed up, past a broken file.
        val nUid = signIn().uid
        // An unparsable file sits beside the two real banners.
        mApp.writeToFileInFolder("{", "broken", "banners")
        writeBanner(BannerItem("l1", "Mine").apply { mBannerSources = BannerSources.LOCAL })
        writeBanner(BannerItem("l2", "Also mine").apply { mBannerSources = BannerSources.LOCAL })
        val nController = launchMain()
        val nUserBanners = FirebaseFirestore.getInstance().collection("users").document(nUid).collection("user_banners")
        // Exactly two uploads show that the bad file is skipped without stopping the rest.
        assertEquals(2, nUserBanners.get().result.size())
        // startsWith is used because the label carries more text after the nickname.
        assertTrue(nController.get().header().name().text.startsWith("user "))

        // The header name edits the nickname; an empty one is refused.
        for (nName in listOf("", "Steve")) {
            // Each pass opens the nickname dialog afresh. The empty name leaves a toast, and the
            // second name is saved locally, shown in the header and written to the server.
            nController.get().header().name().performClick()
            val nDialog = ShadowDialog.getLatestDialog() as AlertDialog
            nDialog.findViewById<TextView>(R.id.bannerName)!!.text = nName
            nDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        assertEquals(mApp.getString(R.string.nick_cant_be_empty), ShadowToast.getTextOfLatestToast())
        assertEquals("Steve", gPreferencesTool.getString("userNickname", ""))
        assertTrue(nController.get().header().name().text.startsWith("Steve "))
        assertEquals("Steve", FirebaseFirestore.getInstance().collection("users").document(nUid).get().result.data!!["mNickname"])

        // Log out deletes the local banners; signing in again through the sign-in screen restores them.
        nController.get().header().findViewById<View>(R.id.logOut).performClick()
        idle()
        // Log-out signs out of Auth and removes the local banner files.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(File(mApp.filesDir, "banners/l1.json").exists())
        // The header label reads signIn again once signed out, and tapping it opens the sign-in
        // screen.
        val nSignIn = openSignIn(nController.get())
        nSignIn.findViewById<View>(R.id.sign_in_button).performClick()
        // Pressing the button with empty fields gives a toast and no sign-in.
        assertEquals(mApp.getString(R.string.unlib_fill_email_and_password), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        nSignIn.findViewById<TextView>(R.id.email).text = "user@example.com"
        nSignIn.findViewById<TextView>(R.id.password).text = "secret1"
        // These are the same credentials as signIn's defaults, so the earlier uid comes back.
        nSignIn.findViewById<View>(R.id.sign_in_button).performClick()
        idle()
        assertEquals(nUid, FirebaseAuth.getInstance().currentUser?.uid)
        assertTrue(nSignIn.isFinishing)
        // Counts activities created from here on, to prove that restoring the banners recreates
        // MainActivity exactly once.
        var nCreated = 0
        mApp.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(pActivity: Activity, pState: Bundle?) { nCreated++ }
            override fun onActivityStarted(pActivity: Activity) {}
            override fun onActivityResumed(pActivity: Activity) {}
            override fun onActivityPaused(pActivity: Activity) {}
            override fun onActivityStopped(pActivity: Activity) {}
            override fun onActivitySaveInstanceState(pActivity: Activity, pState: Bundle) {}
            override fun onActivityDestroyed(pActivity: Activity) {}
        })
        // Back from the sign-in screen (restart starts the activity too).
        nController.pause().stop().restart().resume()
        // The restore writes files off the main thread, so the test waits for the second file.
        waitUntil { File(mApp.filesDir, "banners/l2.json").exists() }
        idle()
        // Both banners are written before the screen is recreated, once.
        assertTrue(File(mApp.filesDir, "banners/l1.json").exists())
        assertEquals(1, nCreated)

        // The Google button signs in the Google account.
        nController.get().header().findViewById<View>(R.id.logOut).performClick()
        idle()
        // The Google button finishes with a fixed Google account, identified by its e-mail.
        openSignIn(nController.get()).findViewById<View>(R.id.googleSignIn).performClick()
        idle()
        assertEquals("google.user@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    /** Taps the header's sign-in label and opens the screen it starts. */
    private fun openSignIn(pActivity: MainActivity): SignInActivity {
        assertEquals(pActivity.getString(R.string.signIn), pActivity.header().name().text.toString())
        pActivity.header().name().performClick()
        // Robolectric records the started intent without launching anything, so the sign-in screen
        // is built from that intent here.
        return Robolectric.buildActivity(SignInActivity::class.java, shadowOf(pActivity).nextStartedActivity).setup().get()
    }

    @Test
    fun ads() {
        val nController = launchMain()
        // Ads start allowed, so the native ad view is visible.
        assertTrue(nController.get().findViewById<View>(R.id.native_ad_banner).isShown)
        // The remove-ads item opens showNoAdsDialog, and its positive button leads to settings.
        nController.get().drawer(cNoAdsMenuItemId)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The settings screen is not the personal list, so an interstitial was shown on the way.
        assertTrue(gPreferencesTool.getLong("interstitialLastShown") > 0)

        (nController.get().currentFragment() as SettingsFragment).findPreference<Preference>("dayWithoutAds")!!.performClick()
        idle()
        // The assertion checks the value that showRewardAd writes once the reward is earned.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), gPreferencesTool.dayWithoutAds)
        val nActivity = nController.get()
        // With today marked ad-free, the native ad hides and the remove-ads item is gone from the
        // drawer.
        assertFalse(nActivity.findViewById<View>(R.id.native_ad_banner).isShown)
        assertNull(nActivity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(cNoAdsMenuItemId))
    }

    @Test
    fun theme() {
        val nController = launchMain()
        val nLight = nController.get()
        // The first launch runs in light mode.
        assertFalse(nLight.isAppDarkTheme())
        // The header's theme button switches night mode, which recreates the activity. The
        // controller then holds the new instance.
        nLight.header().findViewById<View>(R.id.themeChange).performClick()
        idle()
        assertTrue(nController.get() !== nLight && nController.get().isAppDarkTheme())
        // The recreated screen's network callback replaces the old one's.
        assertEquals(1, shadowOf(mApp.getSystemService(ConnectivityManager::class.java)).networkCallbacks.size)
    }
}
