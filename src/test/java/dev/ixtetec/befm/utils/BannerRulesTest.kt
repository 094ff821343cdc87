/*
 * Robolectric tests, against the real application context, of BannerItem.createBannerFromArgs, the
 * pattern and colour lookups and setUnpublishedLocalBanner. store writes a banner as mJson text
 * into the "banners" folder under its id, and the unpublishing test reads it back from filesDir as
 * banners/<id>.json. open builds BannerEditorFragmentArgs from a bundle, as navigation hands them
 * over. The asset checks open each expected image and close it, so a missing file fails the test
 * with an exception.
 */
package dev.ixtetec.befm.utils

import androidx.core.os.bundleOf
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.ui.fragments.editor.BannerEditorFragmentArgs
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.writeToFileInFolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules the editor rests on: how a banner is opened, the game's code tables, unpublishing. */
@RunWith(RobolectricTestRunner::class)
class BannerRulesTest {
    private val mApp = RuntimeEnvironment.getApplication()

    private fun store(pBanner: BannerItem) =
        mApp.writeToFileInFolder(mJson.encodeToString(BannerItem.serializer(), pBanner), pBanner.mId, "banners")

    private fun open(vararg pArgs: Pair<String, String>) =
        BannerItem.createBannerFromArgs(BannerEditorFragmentArgs.fromBundle(bundleOf(*pArgs)), mApp)

    @Test
    fun createBannerFromArgs() {
        // tGlobal is only ever passed as "bannerData" and never stored, while b1 exists on disk as
        // LOCAL, so each case below shows which of the two sources was used.
        val tGlobal = mJson.encodeToString(BannerItem.serializer(), BannerItem("g1", "Theirs"))
        store(BannerItem("b1", "Castle").apply { mBannerSources = BannerSources.LOCAL })

        // No arguments (the FAB): a NEW banner without an id yet.
        open().let { assertEquals(listOf("", mApp.getString(R.string.new_banner), BannerSources.NEW), listOf(it.mId, it.mBannerName, it.mBannerSources)) }
        // A stored id wins over banner data.
        open("bannerId" to "b1", "bannerData" to tGlobal).let { assertEquals(listOf("Castle", BannerSources.LOCAL), listOf(it.mBannerName, it.mBannerSources)) }
        // An id whose file is gone opens a NEW banner rather than failing.
        open("bannerId" to "gone").let { assertEquals(listOf("", BannerSources.NEW), listOf(it.mId, it.mBannerSources)) }
        // Banner data alone (the global lists) keeps its server source.
        open("bannerData" to tGlobal).let { assertEquals(listOf("g1", BannerSources.GLOBAL), listOf(it.mId, it.mBannerSources)) }
        // A banner renamed since is still the same banner, in a set too.
        assertEquals(1, setOf(open("bannerId" to "b1"), BannerItem("b1", "Renamed")).size)
    }

    @Test
    fun patternCodeTable() {
        val tCodes = mBannersPatternsList.map { getBannerCommandName(it) }
        // Every offered pattern has its own code and its image; the base is "main", anything else "NULL".
        assertFalse("NULL" in tCodes || "main" in tCodes)
        assertEquals(tCodes.size, tCodes.toSet().size)
        // banner_0 gives "main", which no listed pattern does, so it is not in
        // mBannersPatternsList, and that is why the asset loop adds it. banner_35 gives "NULL", so
        // it too falls outside the table.
        assertEquals(listOf("main", "NULL"), listOf(getBannerCommandName("banner_0"), getBannerCommandName("banner_35")))
        (mBannersPatternsList + "banner_0").forEach { mApp.assets.open("banners/$it.png").close() }
    }

    @Test
    fun colourCodeTables() {
        val tNames = mColorsList.map { it.colorName }
        // The game's numbers are 0..15 once each, the inventory editor's run the other way.
        assertEquals((0..15).toSet(), tNames.map { getColorNumberByName(it) }.toSet())
        // The colour name is the failure message. A colour with game number 0 must have 15 in the
        // inventory editor's table, and one with 3 must have 12.
        tNames.forEach { assertEquals(it, 15 - getColorNumberByName(it), getColorByNumberBE(it)) }
        // Both lookups give -1 for a name outside mColorsList, and dark_red is one.
        assertEquals(listOf(-1, -1), listOf(getColorNumberByName("dark_red"), getColorByNumberBE("dark_red")))

        // Tints match by "contains": each colour still gets its own, light_gray/light_blue not gray/blue's.
        assertEquals(16, tNames.map { getColorByItem(it) }.toSet().size)
        // Pins the exact tints, not just distinct ones: "gray" is a substring of "light_gray", yet
        // light_gray gets mine_gray and gray gets mine_d_gray.
        assertEquals(listOf(R.color.mine_gray, R.color.mine_d_gray, R.color.mine_light_blue, R.color.mine_blue),
            listOf("light_gray", "gray", "light_blue", "blue").map { getColorByItem(it) })
        // Each colour needs an asset named dyes/<name>_dye.png.
        tNames.forEach { mApp.assets.open("dyes/${it}_dye.png").close() }
    }

    @Test
    fun setUnpublishedLocalBanner() {
        store(BannerItem("s1", "Shared").apply { mBannerSources = BannerSources.SHARED })
        store(BannerItem("v1", "Saved").apply { mBannerSources = BannerSources.SAVED })
        // A SHARED id, a SAVED id and a missing one, each passed once.
        listOf("s1", "v1", "gone").forEach { mApp.setUnpublishedLocalBanner(it) }

        // Decodes the file again from disk, so the test sees what setUnpublishedLocalBanner wrote.
        fun source(pId: String) = mJson.decodeFromString(BannerItem.serializer(), File(mApp.filesDir, "banners/$pId.json").readText()).mBannerSources
        // Only a SHARED copy turns LOCAL; a missing one is not created.
        assertEquals(listOf(BannerSources.LOCAL, BannerSources.SAVED), listOf(source("s1"), source("v1")))
        assertFalse(File(mApp.filesDir, "banners/gone.json").exists())
    }
}
