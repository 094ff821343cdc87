/*
 * Checks two rules below the UI without launching an activity: how LocalBannersViewModel filters
 * and orders banner files for each source and sort, and how FirebaseRepository picks the nickname
 * from the server, the local cache or the account. Each test starts from resetStandIns, writes its
 * data straight to files, Firestore and preferences, and idles the looper so that callbacks have
 * run before the asserts.
 */
package dev.ixtetec.befm.data

import com.google.firebase.firestore.FirebaseFirestore
import dev.ixtetec.befm.data.viewmodel.LocalBannersViewModel
import dev.ixtetec.befm.idle
import dev.ixtetec.befm.resetStandIns
import dev.ixtetec.befm.signIn
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.writeToFileInFolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules under the personal/saved lists and the header nickname. */
@RunWith(RobolectricTestRunner::class)
class LocalRulesTest {
    private val mApp get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetStandIns()

    /**
     * Writes a banner whose id and name are both pName, with pLikes entries u0, u1 and so on in
     * mLikesArray, so its like count is set exactly.
     */
    private fun banner(pName: String, pSource: BannerSources, pAuthorId: String, pDate: Long, pLikes: Int) =
        BannerItem(pName, pName).apply {
            mBannerSources = pSource; mAuthorId = pAuthorId; mDate = pDate
            repeat(pLikes) { mLikesArray.add("u$it") }
            mApp.writeToFileInFolder(mJson.encodeToString(BannerItem.serializer(), this), mId, "banners")
        }

    @Test
    fun localBannersSavedFilterAndSorts() {
        // Signing in gives the uid that marks Charlie as the user's own saved banner.
        val nUid = signIn().uid
        banner("Alpha", BannerSources.LOCAL, "", 20, 1)
        banner("Bravo", BannerSources.SAVED, "other", 40, 0)
        banner("Charlie", BannerSources.SAVED, nUid, 30, 0)
        banner("Delta", BannerSources.LOCAL, "", 10, 2)
        // The dates are Alpha 20, Bravo 40, Charlie 30 and Delta 10; the likes are Alpha 1 and
        // Delta 2, the others 0.
        val nModel = LocalBannersViewModel(mApp)
        fun names(pSort: Int, pSources: BannerSources = BannerSources.LOCAL) =
            nModel.loadLocalBanners(mApp, pSort, pSources).value!!.map { it.mBannerName }

        // SAVED lists what was saved from other authors; the other lists keep the user's own saved banners.
        assertEquals(listOf("Bravo"), names(0, BannerSources.SAVED))
        // Sort 0 orders by name from A to Z. Bravo, saved from another author, is left out.
        assertEquals(listOf("Alpha", "Charlie", "Delta"), names(0))
        // Sort 1 orders by name from Z to A.
        assertEquals(listOf("Delta", "Charlie", "Alpha"), names(1))
        // In this order the dates ascend (10, 20, 30) while the likes descend (2, 1, 0).
        assertEquals(listOf("Delta", "Alpha", "Charlie"), names(2))
        // Sort 3 puts the newest date first: 30, 20, 10.
        assertEquals(listOf("Charlie", "Alpha", "Delta"), names(3))
        // Sort 4 gives the same order as sort 2 for these data.
        assertEquals(listOf("Delta", "Alpha", "Charlie"), names(4))
    }

    @Test
    fun nicknameBranches() {
        // Reads the nickname through FirebaseRepository and idles the looper so that its callback
        // has run.
        fun nickname(): String {
            var nName = ""
            FirebaseRepository().getUserNickname { nName = it }
            idle()
            return nName
        }
        fun serverNickname(pUid: String) =
            FirebaseFirestore.getInstance().collection("users").document(pUid).get().result.data!!["mNickname"]

        // Signed out: the cached name.
        gPreferencesTool.edit("userNickname", "Alex")
        assertEquals("Alex", nickname())

        // Signed in, nothing on the server: the cached name still wins over the account's display name.
        val nUid = signIn().uid
        // The cached value is kept here, even though the account has a display name.
        assertEquals("Alex", nickname())

        // The server's nickname wins over the cache.
        FirebaseFirestore.getInstance().collection("users").document(nUid).set(mapOf("mNickname" to "Server"))
        // A real server value also replaces the cache, as the next assertion shows.
        assertEquals("Server", nickname())
        assertEquals("Server", gPreferencesTool.getString("userNickname", ""))

        // No nickname chosen yet: the display name ("user" of user@example.com) is taken and stored on the server.
        FirebaseFirestore.getInstance().collection("users").document(nUid).set(mapOf("mNickname" to "User"))
        // The plain word User on both the server and in the cache counts as no chosen nickname.
        gPreferencesTool.edit("userNickname", "User")
        assertEquals("user", nickname())
        assertEquals("user", serverNickname(nUid))

        // Without a display name a numbered one is made up.
        gPreferencesTool.edit("userNickname", "User")
        // An account e-mail with nothing before the @ gives no display name to derive from.
        val nNoName = signIn("@example.com").uid
        val nMadeUp = nickname()
        // The made-up name is User, a space and digits, and it is also written to the server.
        assertTrue(nMadeUp, nMadeUp.matches(Regex("User \\d+")))
        assertEquals(nMadeUp, serverNickname(nNoName))
    }
}
