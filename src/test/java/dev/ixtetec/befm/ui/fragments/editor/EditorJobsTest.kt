/*
 * Drives BannerEditorFragment the way a user does, through MainActivity's views, dialogs and
 * toolbar menu. Each test begins on a freshly launched activity after resetStandIns and opens the
 * editor through the personal list's FAB. The helpers click a view and then idle so posted work
 * runs before the next assert. They lay out RecyclerViews by hand so rows exist, and read saved
 * banners back from the banners folder in filesDir. The tests cover building layers, saving,
 * renaming, tagging, copying and deleting, exporting as a command, an app intent or a PNG, and
 * publishing to shared_banners.
 */
package dev.ixtetec.befm.ui.fragments.editor

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.firestore.FirebaseFirestore
import dev.ixtetec.befm.MainActivity
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.idle
import dev.ixtetec.befm.launchMain
import dev.ixtetec.befm.resetStandIns
import dev.ixtetec.befm.signIn
import dev.ixtetec.befm.ui.fragments.lists.BannersWithTagGlobalListArgs
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.signin.ui.activity.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 3-6: the editor opened from the personal list's FAB, used through its buttons, rows, menu and dialogs. */
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest {
    private lateinit var mActivity: MainActivity

    @Before
    fun setUp() {
        resetStandIns()
        // get() waits for the launched activity, which every helper below reads its views from.
        mActivity = launchMain().get()
    }

    /**
     * These are getters because navigation replaces fragments; mEditor's cast holds only while the
     * editor is the current destination.
     */
    private val mNavHost get() = mActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val mEditor get() = mNavHost.childFragmentManager.primaryNavigationFragment as BannerEditorFragment
    private val mLayers get() = mEditor.mEditorViewModel.bannerLayers

    private fun click(pId: Int) {
        mActivity.findViewById<View>(pId).performClick()
        idle()
    }

    private fun text(pId: Int) = mActivity.findViewById<TextView>(pId).text.toString()

    /**
     * A depth-first search that returns the first view of the class, checking the root before its
     * children. It is used inside dialogs whose inner views have no ids known here.
     */
    private fun <T : View> find(pRoot: View, pClass: Class<T>): T? = when {
        pClass.isInstance(pRoot) -> pClass.cast(pRoot)
        pRoot is ViewGroup -> (0 until pRoot.childCount).firstNotNullOfOrNull { find(pRoot.getChildAt(it), pClass) }
        else -> null
    }

    /** The row of a recycler, laid out first since nothing draws frames here. */
    private fun row(pList: RecyclerView, pPosition: Int): RecyclerView.ViewHolder {
        // Exact specs of 1080 by 4000 force a measure and layout so rows are bound. Without them
        // findViewHolderForAdapterPosition returns null and the !! fails the test.
        pList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        pList.layout(0, 0, 1080, 4000)
        return pList.findViewHolderForAdapterPosition(pPosition)!!
    }

    private fun layerRow(pPosition: Int) = row(mActivity.findViewById(R.id.bannerLayers), pPosition).itemView

    private fun clickIn(pRow: View, pId: Int) {
        pRow.findViewById<View>(pId).performClick()
        idle()
    }

    /**
     * This always reads the most recent dialog, so tests keep a reference when they must check
     * later that an earlier dialog closed.
     */
    private val mDialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    private val mDialogMessage get() = mDialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Coil sets the preview off the main thread. */
    private fun waitPreview(pImage: ImageView): LayerDrawable {
        // Polls up to 100 times, sleeping 20 ms each, until the ImageView holds a new
        // LayerDrawable. After that it returns whatever drawable is shown.
        val tOld = pImage.drawable
        repeat(100) {
            idle()
            if (pImage.drawable !== tOld && pImage.drawable is LayerDrawable) return pImage.drawable as LayerDrawable
            Thread.sleep(20)
        }
        return pImage.drawable as LayerDrawable
    }

    private fun string(pRes: Int, vararg pArgs: Any) = mActivity.getString(pRes, *pArgs)
    /**
     * Banners are kept as banners/<id>.json in filesDir and decoded with mJson, as the app stores
     * them.
     */
    private fun stored(pId: String) = mJson.decodeFromString(BannerItem.serializer(), File(mActivity.filesDir, "banners/$pId.json").readText())
    private fun storedIds() = File(mActivity.filesDir, "banners").list()!!.map { it.removeSuffix(".json") }
    /**
     * Drains the queue of started intents and returns the last one. Calling it on its own discards
     * earlier intents, so a later call sees only new ones.
     */
    private fun lastStarted() = generateSequence { shadowOf(mActivity).nextStartedActivity }.lastOrNull()
    private fun toolbarTitle() = mActivity.findViewById<Toolbar>(R.id.toolbar).title.toString()

    private fun menu(pId: Int) {
        mActivity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(pId, 0)
        idle()
    }

    /** Types into the open edit-text dialog and presses OK. */
    private fun enterText(pText: String) {
        // Every text dialog in these tests, both the rename and the tag dialog, uses the
        // bannerName EditText.
        mDialog.findViewById<EditText>(R.id.bannerName)!!.setText(pText)
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Each list row is laid out to read its name, and the first row with that name has its card
     * clicked.
     */
    private fun openFromList(pName: String) {
        val tList = mActivity.findViewById<RecyclerView>(R.id.unlibRecyclerView)
        (0 until tList.adapter!!.itemCount).map { row(tList, it).itemView }
            .first { it.findViewById<TextView>(R.id.name).text == pName }.findViewById<View>(R.id.clickableCard).performClick()
        idle()
    }

    /**
     * The chips include the trailing "+" chip, whose text is "\t+\t".
     */
    private fun chips() = mActivity.findViewById<ChipGroup>(R.id.tagsGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Chip } }

    private fun addTag(pTag: String) {
        // The last chip is always the "+" chip that opens the tag dialog.
        chips().last().performClick()
        idle()
        enterText(pTag)
    }

    private fun export(pOption: Int) {
        click(R.id.codeBanner)
        // Option 0 is the command export and option 1 the inventory-editor path, as the tests
        // below use them.
        mDialog.listView.performItemClick(null, pOption, pOption.toLong())
        idle()
    }

    private fun pickColor(pRow: Int, pColor: String) {
        clickIn(layerRow(pRow), R.id.layerColor)
        // The colour name typed in filters the colour list, and its first row is then picked.
        find(mDialog.window!!.decorView, EditText::class.java)!!.setText(pColor)
        row(find(mDialog.window!!.decorView, RecyclerView::class.java)!!, 0).itemView.performClick()
        idle()
    }

    @Test
    fun buildingLayers() {
        click(R.id.unlibFab)
        // A new banner holds only its fixed base layer: no pattern counted, no loom hint.
        assertEquals(listOf("banner_0"), mLayers.map { it.patternName })
        assertEquals("0", text(R.id.totalLayers))
        assertEquals(View.GONE, mActivity.findViewById<View>(R.id.isGoodForLoom).visibility)
        // The base row's delete button is hidden, so the base layer cannot be removed.
        assertEquals(View.INVISIBLE, layerRow(0).findViewById<View>(R.id.deleteLayer).visibility)

        click(R.id.addLayer)
        // totalLayers counts pattern layers only, so one added layer shows "1".
        assertEquals("1", text(R.id.totalLayers))
        click(R.id.isGoodForLoom)
        assertEquals(string(R.string.good_for_loom_banner), mDialogMessage)

        // The pattern list dialog: a picked row becomes the layer's pattern and closes the dialog.
        clickIn(layerRow(1), R.id.layerPattern)
        val tPatterns = mDialog
        row(tPatterns.findViewById(R.id.recycler)!!, 2).itemView.performClick()
        idle()
        assertEquals("banner_3", mLayers[1].patternName)
        assertFalse(tPatterns.isShowing)

        // The colour list filters while typing.
        clickIn(layerRow(1), R.id.layerColor)
        val tColors = mDialog
        find(tColors.window!!.decorView, EditText::class.java)!!.setText("light")
        val tColorList = find(tColors.window!!.decorView, RecyclerView::class.java)!!
        // "light" leaves two colours, and the second of them is light_blue.
        assertEquals(2, tColorList.adapter!!.itemCount)
        row(tColorList, 1).itemView.performClick()
        idle()
        assertEquals("light_blue", mLayers[1].patternColor)
        assertFalse(tColors.isShowing)

        // Hiding keeps the row but drops it from the preview.
        val tImage = mActivity.findViewById<ImageView>(R.id.imageBanner)
        clickIn(layerRow(1), R.id.hideLayer)
        assertFalse(mLayers[1].mIsVisible)
        // A hidden layer's row stays in the list but is drawn at half alpha.
        assertEquals(0.5f, layerRow(1).alpha)
        // The preview is checked with layer 1 hidden and shown again: only the base, then both
        // layers.
        assertEquals(1, waitPreview(tImage).numberOfLayers)
        clickIn(layerRow(1), R.id.hideLayer)
        assertEquals(2, waitPreview(tImage).numberOfLayers)

        // Dragging: the real callback the fragment attached; the base row neither moves nor is moved onto.
        click(R.id.addLayer)
        val tList = mActivity.findViewById<RecyclerView>(R.id.bannerLayers)
        // The fragment's ItemTouchHelper is found among the list's item decorations.
        val tHelper = (0 until tList.itemDecorationCount).map { tList.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        // The callback is read from ItemTouchHelper's private mCallback field so moves can be
        // driven without touch events.
        val tCallback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(tHelper) as ItemTouchHelper.Callback
        // Zero movement flags mean the base row cannot be dragged.
        assertEquals(0, tCallback.getMovementFlags(tList, row(tList, 0)))
        // Moving row 1 onto the base row leaves the order unchanged.
        tCallback.onMove(tList, row(tList, 1), row(tList, 0))
        assertEquals(listOf("banner_0", "banner_3", "banner_1"), mLayers.map { it.patternName })
        // That drag ends; the next one moves its own row.
        tCallback.clearView(tList, row(tList, 1))
        // After clearView ends the first drag, row 2 moves up one place, swapping banner_1 and
        // banner_3.
        tCallback.onMove(tList, row(tList, 2), row(tList, 1))
        idle()
        assertEquals(listOf("banner_0", "banner_1", "banner_3"), mLayers.map { it.patternName })

        clickIn(layerRow(2), R.id.deleteLayer)
        assertEquals(listOf("banner_0", "banner_1"), mLayers.map { it.patternName })
        // Deleting row 2 drops banner_3, leaving the base and one pattern.
        assertEquals("1", text(R.id.totalLayers))

        // Past the limit the button refuses with a toast; a crowded banner is marked bad for the loom.
        repeat(20) { click(R.id.addLayer) }
        assertEquals(string(R.string.max_layers_now), ShadowToast.getTextOfLatestToast())
        assertEquals(16, mLayers.size)
        assertEquals("15", text(R.id.totalLayers))
        click(R.id.isGoodForLoom)
        assertEquals(string(R.string.bad_for_loom_banner), mDialogMessage)
    }

    @Test
    fun keepingBanner() {
        click(R.id.unlibFab)
        click(R.id.addLayer)
        click(R.id.saveBanner)
        assertEquals(string(R.string.banner_saved), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.personalList, mNavHost.navController.currentDestination!!.id)
        // single() requires the banners folder to hold just this one saved file.
        val tId = storedIds().single()
        assertEquals(BannerSources.LOCAL, stored(tId).mBannerSources)
        // Two layers are stored: the base and the one layer added.
        assertEquals(2, stored(tId).mLayers.size)

        // Renaming from the menu: an empty name is refused, a name is shown and stored.
        openFromList(string(R.string.new_banner))
        menu(R.id.edit)
        enterText("")
        // The empty name is refused with a toast, and the rename is then tried again.
        assertEquals(string(R.string.field_cant_be_empty), ShadowToast.getTextOfLatestToast())
        menu(R.id.edit)
        enterText("Castle")
        assertEquals("Castle", toolbarTitle())
        assertEquals("Castle", stored(tId).mBannerName)

        // Tags: the "+" chip adds one, a chip's close icon removes it.
        click(R.id.openTagsList)
        addTag("castle")
        // The new tag chip goes before the "+" chip, which stays last.
        assertEquals(listOf("castle", "\t+\t"), chips().map { it.text.toString() })
        assertEquals(listOf("castle"), stored(tId).mTags)
        // The close icon removes the tag from the stored file at once.
        chips().first().performCloseIconClick()
        idle()
        assertEquals(emptyList<String>(), stored(tId).mTags)
        // The tag is added back so the copy below can be checked to carry it.
        addTag("castle")

        // A copy is a second file under a new id, named once with the suffix.
        click(R.id.copyBanner)
        // The copy is the one stored id other than the original's.
        val tCopy = stored(storedIds().single { it != tId })
        assertEquals("Castle - " + string(R.string.banner_copy), tCopy.mBannerName)
        assertEquals(listOf("castle"), tCopy.mTags)
        // Copying leaves the original's name untouched.
        assertEquals("Castle", stored(tId).mBannerName)

        // A tag chip opens the list of banners with that tag.
        openFromList("Castle")
        click(R.id.openTagsList)
        chips().first().performClick()
        idle()
        assertEquals(R.id.bannersWithTagGlobalList, mNavHost.navController.currentDestination!!.id)
        // The tag reaches the list through the destination's generated args.
        assertEquals("castle", BannersWithTagGlobalListArgs.fromBundle(mNavHost.navController.currentBackStackEntry!!.arguments!!).tag)
        // Going back up returns to the editor, where the delete menu is used.
        mNavHost.navController.navigateUp()
        idle()

        // Deleting asks first and removes the file.
        menu(R.id.delete)
        assertEquals(string(R.string.confirm_delete_local, "Castle"), mDialogMessage)
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(tId in storedIds())
        // After deleting, the app returns to the personal list.
        assertEquals(R.id.personalList, mNavHost.navController.currentDestination!!.id)
    }

    @Test
    fun exportingBanner() {
        val tClipboard = mActivity.getSystemService(ClipboardManager::class.java)
        click(R.id.unlibFab)
        // Row 0 is the base layer, so its colour names the banner item.
        pickColor(0, "red")
        // The base layer alone is the plain item, without a pattern list or count.
        export(0)
        // With only the base layer the command has no pattern data and no count.
        assertEquals("/give @p red_banner", mDialogMessage)
        assertEquals("/give @p red_banner", tClipboard.primaryClip!!.getItemAt(0).text)

        click(R.id.addLayer)
        click(R.id.addLayer)
        // Row 2 is the second added layer. Row 1 keeps its default colour, which is why the two
        // Patterns entries differ.
        pickColor(2, "lime")
        val tGive = "/give @p red_banner{BlockEntityTag:{Patterns:[{Pattern:\"bl\",Color:15},{Pattern:\"bl\",Color:5}]}} 1"
        export(0)
        assertEquals(tGive, mDialogMessage)
        assertEquals(tGive, tClipboard.primaryClip!!.getItemAt(0).text)

        // Without the inventory-editor app: the install prompt leads to its store page.
        lastStarted()
        export(1)
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // When the inventory-editor app is not installed, the positive button opens its store
        // page.
        assertEquals("market://details?id=dev.ixtetec.inveditormc", lastStarted()!!.dataString)

        // With it installed: a chooser for its ADD_BANNER action, colours in its own numbering.
        shadowOf(mActivity.packageManager).installPackage(PackageInfo().apply { packageName = "dev.ixtetec.inveditormc" })
        export(1)
        val tAdd = lastStarted()!!.also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("dev.ixtetec.action.ADD_BANNER", tAdd.action)
        // The same two patterns go to the app as JSON, with its own colour numbers.
        assertEquals("[{\"Pattern\":\"bl\",\"Color\":0},{\"Pattern\":\"bl\",\"Color\":10}]", tAdd.getStringExtra("bannerCode"))
        assertEquals(1, tAdd.getIntExtra("bannerColor", -1))

        // Sharing the image: a PNG in the cache, offered through a chooser as a content Uri.
        click(R.id.shareBanner)
        val tSend = lastStarted()!!.also { assertEquals(Intent.ACTION_CHOOSER, it.action) }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, tSend.action)
        assertEquals("image/png", tSend.type)
        val tUri = tSend.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://${mActivity.packageName}.fileprovider", "${tUri.scheme}://${tUri.authority}")
        val tPng = File(mActivity.cacheDir, "images/banner.png").readBytes()
        // A PNG file starts with one byte followed by "PNG", so bytes 1 to 3 confirm the format.
        assertEquals("PNG", String(tPng, 1, 3))
    }

    @Test
    fun publishing() {
        val tShared = FirebaseFirestore.getInstance().collection("shared_banners")
        click(R.id.unlibFab)
        // A banner not yet shared offers share; a SHARED banner offers update.
        assertEquals(string(R.string.share), text(R.id.load))
        click(R.id.load)
        // With only the base layer there is nothing to publish.
        assertEquals(string(R.string.banner_cant_be_empty), mDialogMessage)

        click(R.id.addLayer)
        click(R.id.load)
        assertEquals(string(R.string.you_should_sign_in_to_share_banner), mDialogMessage)
        // Clears earlier intents so the sign-in start can be found alone.
        lastStarted()
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(SignInActivity::class.java.name, lastStarted()!!.component!!.className)

        // signIn returns the user whose uid is then stored as the author.
        val tUser = signIn()
        // Only hidden layers above the base count as empty.
        clickIn(layerRow(1), R.id.hideLayer)
        click(R.id.load)
        assertEquals(string(R.string.banner_cant_be_empty), mDialogMessage)
        clickIn(layerRow(1), R.id.hideLayer)
        click(R.id.load)
        assertEquals(string(R.string.you_should_add_at_least_one_tag_to_publish), mDialogMessage)
        click(R.id.openTagsList)
        addTag("castle")

        // Someone else's banner with the same patterns blocks it.
        tShared.document("theirs").set(BannerItem("theirs", "Theirs").apply { mOriginalLayersCode = "main0bl15"; mAuthorId = "someone" })
        click(R.id.load)
        assertEquals(string(R.string.banner_with_this_pattern_already_exists), mDialogMessage)
        tShared.document("theirs").delete()

        // The name dialog refuses the default name and an empty one.
        click(R.id.load)
        // The default name is refused, and then an empty one.
        enterText(string(R.string.new_banner))
        assertEquals(string(R.string.share_name_rules), mDialogMessage)
        click(R.id.load)
        enterText("")
        assertEquals(string(R.string.name_empty), mDialogMessage)
        click(R.id.load)
        enterText("Castle")
        assertEquals(string(R.string.thank_you_for_sharing_banner), ShadowToast.getTextOfLatestToast())
        val tId = storedIds().single()
        // Firestore stores the fields under lowercased names such as mbannerName.
        val tDoc = tShared.document(tId).get().result.data!!
        assertEquals(listOf("Castle", tUser.uid, "main0bl15", listOf("castle")),
            listOf(tDoc["mbannerName"], tDoc["mauthorId"], tDoc["moriginalLayersCode"], tDoc["mtags"]))
        assertEquals(BannerSources.SHARED, stored(tId).mBannerSources)
        // The editor now shows the published preview.
        assertEquals(BannerSources.PREVIEW, mEditor.mEditorViewModel.mBannerLiveData.value!!.mBannerSources)

        // A SHARED banner is updated in place; its own published copy is no duplicate.
        mNavHost.navController.navigateUp()
        idle()
        openFromList("Castle")
        // The stored SHARED banner reopens with update on the button.
        assertEquals(string(R.string.update), text(R.id.load))
        click(R.id.load)
        enterText("Castle 2")
        assertEquals("Castle 2", tShared.document(tId).get().result.data!!["mbannerName"])
        // The update rewrites the same document, so the collection still holds one id.
        assertEquals(listOf(tId), tShared.get().result.documents.map { it.id })

        // Removed from the server, it turns back to LOCAL when the personal list loads it again.
        tShared.document(tId).delete()
        mNavHost.navController.navigateUp()
        // Returning to the personal list reloads it, and the banner missing from the server is
        // stored as LOCAL again.
        idle()
        assertEquals(BannerSources.LOCAL, stored(tId).mBannerSources)
    }
}
