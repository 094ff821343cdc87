/*
 * Runs a Minecraft-style banner editor screen. A banner arrives through the navigation arguments,
 * is handed to BannerEditorViewModel, and its LiveData then drives the rest of the screen. The
 * observer in onViewCreated picks which controls apply for the banner's BannerSources value and
 * rebuilds the layer list adapter. The observer in onCreateOptionsMenu sets up the edit and delete
 * menu items. The layer list, the pattern and colour pickers, the drag callback and the add button
 * all change layers in the view model and then call updateBannerView, which stacks tinted asset
 * bitmaps into one LayerDrawable. The banner can also be exported as a /give command, shared as an
 * image, saved locally, copied, or published to Firestore.
 */
package dev.ixtetec.befm.ui.fragments.editor

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.firestore.ktx.toObject

import dev.ixtetec.befm.MobileNavigationDirections
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.ColorItem
import dev.ixtetec.befm.data.FirebaseRepository
import dev.ixtetec.befm.databinding.FragmentBannerEditorBinding
import dev.ixtetec.befm.databinding.ItemColorPickLayoutBinding
import dev.ixtetec.befm.utils.createDragItemsCallback
import dev.ixtetec.befm.utils.showEditTextDialog
import dev.ixtetec.befm.utils.getBannerCommandName
import dev.ixtetec.befm.utils.getColorNumberByName
import dev.ixtetec.befm.utils.getColorByItem
import dev.ixtetec.befm.utils.mBannersPatternsList
import dev.ixtetec.befm.utils.mColorsList
import dev.ixtetec.befm.utils.updateBannerLikes
import dev.ixtetec.befm.utils.switchDevMark
import dev.ixtetec.befm.utils.addBannerToInventoryViaInventoryEditor
import dev.ixtetec.befm.utils.confirmDialog
import dev.ixtetec.befm.utils.showCustomListDialog
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.adapters.BaseOneItemListAdapter
import dev.ixtetec.unlib.adapters.viewholders.BaseOneItemListViewHolder
import dev.ixtetec.unlib.signin.utils.firebaseUser
import dev.ixtetec.unlib.ui.fragment.UnLibFragment
import dev.ixtetec.unlib.utils.getColorFromAttr
import dev.ixtetec.unlib.utils.toBitmap
import dev.ixtetec.unlib.utils.makeToast
import dev.ixtetec.unlib.utils.dialog
import dev.ixtetec.unlib.utils.okDialog
import dev.ixtetec.unlib.utils.confirmDialog
import dev.ixtetec.unlib.utils.customSearchListDialog
import dev.ixtetec.unlib.utils.openAppInPlayStore
import dev.ixtetec.unlib.utils.isPackageInstalled
import dev.ixtetec.unlib.utils.copyToBuffer
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.utils.saveToInternalStorage
import dev.ixtetec.unlib.utils.writeToFileInFolder
import dev.ixtetec.unlib.utils.getBitmapFromAsset
import dev.ixtetec.unlib.utils.createNoFilterDrawableFromBitmap
import dev.ixtetec.unlib.utils.shareImageByUri
import dev.ixtetec.unlib.utils.goneView
import dev.ixtetec.unlib.utils.showView
import dev.ixtetec.unlib.utils.showViewWithCondition
import dev.ixtetec.unlib.utils.clickDialog
import dev.ixtetec.unlib.utils.toast

import java.util.GregorianCalendar
import java.util.UUID

class BannerEditorFragment : UnLibFragment() {

    private lateinit var mFragmentBannerEditorBinding: FragmentBannerEditorBinding

    /**
     * Scoped to this fragment, so the banner and its layers outlive view recreation. Every layer
     * edit goes through it and is read back from bannerLayers.
     */
    internal val mEditorViewModel by viewModels<BannerEditorViewModel>()
    /**
     * Assigned only inside the banner observer in onViewCreated. Anything that touches it earlier,
     * such as the add-layer button or a drag, needs that first emission to have happened, or the
     * lateinit read throws.
     */
    lateinit var mAdapter: BaseOneItemListAdapter<BannerLayerItem>

    private lateinit var mImageBanner: ImageView
    private lateinit var mIsGoodForLoom: ImageView

    private lateinit var mTagsGroup: ChipGroup
    private lateinit var mTagsScrollView: HorizontalScrollView
    private lateinit var mTotalLayers: TextView

    /**
     * Kept so the banner observer registered in onCreateOptionsMenu can change their visibility
     * and click handlers whenever the banner is emitted again.
     */
    private var mEditMenuItem: MenuItem? = null
    private var mDeleteMenuItem: MenuItem? = null

    /**
     * Holds the pattern or colour picker that is open, so a row click inside the picker's adapter
     * can dismiss it.
     */
    internal var mActiveDialog: AlertDialog? = null

    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        // The banner is built from the arguments and set on the view model here, before any view
        // exists, so the observers registered later see it on their first emission.
        val args = BannerEditorFragmentArgs.fromBundle(requireArguments())

        mEditorViewModel.setBanner(BannerItem.createBannerFromArgs(args, pContext))

        // Only a shared-element navigation gets the container transform. It draws inside the nav
        // host for 500 ms with no scrim, and its container colours come from the theme's
        // background attribute.
        if (args.shared) {
            sharedElementEnterTransition = MaterialContainerTransform().apply {
                drawingViewId = R.id.nav_host_fragment
                duration = 500L
                scrimColor = Color.TRANSPARENT
                setAllContainerColors(requireContext().getColorFromAttr(R.attr.backgroundColorByTheme))
            }
        }
    }

    @Suppress("LocalVariableName")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mFragmentBannerEditorBinding = FragmentBannerEditorBinding.inflate(inflater, container, false)

        mTagsGroup = mFragmentBannerEditorBinding.tagsGroup
        mTagsScrollView = mFragmentBannerEditorBinding.tagsScrollView

        // Appearing and layout-change animations stay on for the editor container, but removed
        // views vanish at once instead of fading out.
        val transition = LayoutTransition()
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        mFragmentBannerEditorBinding.editorContainer.layoutTransition = transition

        mImageBanner = mFragmentBannerEditorBinding.imageBanner
        mIsGoodForLoom = mFragmentBannerEditorBinding.isGoodForLoom
        mTotalLayers = mFragmentBannerEditorBinding.totalLayers

        // The view model decides whether another layer fits. If one is added, the adapter gets the
        // whole list again and is told about the single insertion at the last index, so only the
        // new row animates. The list then scrolls to it and the preview is redrawn.
        mFragmentBannerEditorBinding.addLayer.setOnClickListener {
            val canAddNewLayer = mEditorViewModel.canAddNewLayer()

            if (!canAddNewLayer) {
                it.toast(R.string.max_layers_now)
            } else {
                mEditorViewModel.addBannerLayer()

                mAdapter.setData(mEditorViewModel.bannerLayers)
                mAdapter.notifyItemInserted(mEditorViewModel.bannerLayers.size - 1)

                mFragmentBannerEditorBinding.bannerLayers.smoothScrollToPosition(mEditorViewModel.bannerLayers.size - 1)
                updateBannerView()
            }
        }

        mFragmentBannerEditorBinding.shareBanner.setOnClickListener {
            // The preview drawable is turned into a bitmap and saved to internal storage. If
            // either step gives null, the click ends silently and nothing is shared.
            val imageUri = it.context.getBannerDrawable()
                .toBitmap()?.saveToInternalStorage(requireContext()) ?: return@setOnClickListener
            it.context.shareImageByUri(imageUri)
        }

        mFragmentBannerEditorBinding.codeBanner.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(it.context).apply {
                setTitle(R.string.banner_export_title)

                val codeOptions = arrayOf(
                    mFragmentBannerEditorBinding.codeBanner.context.getString(R.string.code),
                    mFragmentBannerEditorBinding.codeBanner.context.getString(R.string.get_in_be_with_inveditor)
                )

                // Item 0 produces the /give command. Item 1 hands the layers to the separate
                // inventory editor app if it is installed; otherwise it offers to open that app's
                // store page.
                setItems(codeOptions) { _, pWhich ->
                    when (pWhich) {
                        0 -> generateCodeForGameDialog()
                        1 -> {
                            if (it.context.isPackageInstalled("dev.ixtetec.inveditormc")) {
                                addBannerToInventoryViaInventoryEditor(mEditorViewModel.bannerLayers)
                            } else {
                                it.context.confirmDialog(
                                    title = mFragmentBannerEditorBinding.codeBanner.context.getString(R.string.you_need_new_app_title),
                                    msg = mFragmentBannerEditorBinding.codeBanner.context.getString(R.string.to_do_it_install_inv_editor),
                                    positiveButton = mFragmentBannerEditorBinding.codeBanner.context.getString(R.string.install_app),
                                    negativeButton = mFragmentBannerEditorBinding.codeBanner.context.getString(R.string.cancel),
                                    positiveAction = {
                                        it.context.openAppInPlayStore("dev.ixtetec.inveditormc")
                                    }, negativeAction = EmptyDialogAction
                                )
                            }
                        }
                    }
                }
            }

            dialogBuilder.create().show()
        }

        mFragmentBannerEditorBinding.bannerLayers.layoutManager = LinearLayoutManager(requireContext())
        mFragmentBannerEditorBinding.bannerLayers.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )

        // The preview is drawn once here, with whatever layers the view model already holds,
        // before the banner observer runs.
        updateBannerView()

        setHasOptionsMenu(true)
        return mFragmentBannerEditorBinding.root
    }

    /**
     * Built when the fragment is constructed, but its lambdas read mAdapter only during a drag. It
     * is attached to the list only inside the banner observer, after mAdapter exists. On a move
     * the adapter animates the row and takes the list again without a full refresh. The actual
     * swap is done in the view model, and the preview is redrawn after it.
     */
    private val mTouchCallback = createDragItemsCallback(
        pAdapterMove = { pViewHolder, pTargetViewHolder ->
            mAdapter.notifyItemMoved(pViewHolder.absoluteAdapterPosition, pTargetViewHolder.absoluteAdapterPosition)
            mAdapter.setDataSilence(mEditorViewModel.bannerLayers)
        },
        pItemsSize = { mEditorViewModel.bannerLayers.size },
        pSwapData = { a, b ->
            mEditorViewModel.swapLayers(a, b)
            updateBannerView()
        })

    @Suppress("NestedLambdaShadowedImplicitParameter")
    private fun shareBannerToCommunity(pBannerItem: BannerItem) {
        val context = mImageBanner.context ?: return

        // One layer is only the base banner with no pattern on it, so it counts as empty.
        if (mEditorViewModel.bannerLayers.size <= 1) {
            context.dialog(msg = context.getString(R.string.banner_cant_be_empty))
            return
        }
        // After the user confirms, the optional sign-in starts. Publishing is started again by the
        // user once signed in.
        if (firebaseUser == null) {
            context.okDialog(
                msg = context.getString(R.string.you_should_sign_in_to_share_banner),
                positiveAction = ShareBannerSignInAction(this)
            )
            return
        }
        // The pair's first value is the layer code used to look for duplicates. The second value
        // marks a structure the view model judges empty even when there are several layers.
        val bannerGeneratedCode = mEditorViewModel.generateBannerCode()
        val bannerCode = bannerGeneratedCode.first
        val isEmptyStructure = bannerGeneratedCode.second

        if (isEmptyStructure) {
            context.dialog(msg = context.getString(R.string.banner_cant_be_empty))
            return
        }

        if (!mEditorViewModel.hasTags()) {
            context.dialog(msg = context.getString(R.string.you_should_add_at_least_one_tag_to_publish))
            return
        }

        val loadingDialog = context.dialog(msg = context.getString(R.string.loading))

        val currentUserId = mEditorViewModel.getUserId()

        // Owners, and banners that have never been published (LOCAL or NEW), go on to the
        // duplicate check. Any other case falls to the else branch.
        if (pBannerItem.checkUserIsOwner(currentUserId) ||
            pBannerItem.mBannerSources == BannerSources.LOCAL ||
            pBannerItem.mBannerSources == BannerSources.NEW
        ) {
            val sameBannerQuery = mEditorViewModel.checkIsSameBannerExists(bannerCode)
            // The default name, which the name dialog refuses, is resolved now, before the
            // asynchronous callbacks run.
            val newBannerName = context.getString(R.string.new_banner)

            sameBannerQuery.get()
                .addOnSuccessListener { querySnapshot ->
                    if (loadingDialog.isShowing) loadingDialog.dismiss()

                    // A matching code is allowed only when every match is this same banner by this
                    // same user, so republishing your own banner still passes. For example, one
                    // match with the same author and the same id goes on to the name dialog. One
                    // match by another author stops with the "already exists" message. Zero
                    // matches skips the check.
                    if (querySnapshot.size() != 0) {
                        val isAllBannerAvailableForThisUser = querySnapshot.all {
                            it.toObject<BannerItem>().let { banner ->
                                banner.mAuthorId == currentUserId && banner.mId == pBannerItem.mId
                            }
                        }

                        if (!isAllBannerAvailableForThisUser) {
                            context.dialog(msg = context.getString(R.string.banner_with_this_pattern_already_exists))
                            return@addOnSuccessListener
                        }
                    }

                    context.showEditTextDialog(
                        title = context.getString(R.string.share_banner_dialog_title),
                        msg = context.getString(R.string.share_banner_dialog_msg),
                        nText = pBannerItem.mBannerName,
                        // The listener writes the banner and, once the server holds it, opens its
                        // preview.
                        pListener = ShareBannerDialogClickListener(context, newBannerName, pBannerItem, bannerCode, this)
                    )
                }.addOnFailureListener {
                    // Both callbacks dismiss the loading dialog only if it is still showing,
                    // because the user may already have closed it.
                    if (loadingDialog.isShowing) loadingDialog.dismiss()
                    context.makeToast(R.string.something_went_wrong_try_later)
                }
        } else {
            // Only the owner publishes a shared banner; for anyone else nothing is loading.
            loadingDialog.dismiss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is cleared first so the banner menu is not added on top of items that are
        // already in it.
        menu.clear()
        inflater.inflate(R.menu.banner_editor_menu, menu)

        mEditMenuItem = menu.findItem(R.id.edit)
        mDeleteMenuItem = menu.findItem(R.id.delete)

        // This observer runs on every banner emission and sets the menu items up again each time,
        // so the items stay in step with the banner's source and the user's access.
        mEditorViewModel.mBannerLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // && binds tighter than ||. Edit is visible for any source other than GLOBAL, PREVIEW
            // or SAVED. It is also visible for GLOBAL when the user has access to the banner, and
            // for SAVED when the user is an admin.
            mEditMenuItem?.isVisible = it.mBannerSources != BannerSources.GLOBAL &&
                    it.mBannerSources != BannerSources.PREVIEW &&
                    it.mBannerSources != BannerSources.SAVED ||
                    (it.mBannerSources == BannerSources.GLOBAL && mEditorViewModel.isCurrentUserHasAccessToBanner()) ||
                    (it.mBannerSources == BannerSources.SAVED && mEditorViewModel.isUserAdmin())

            // The listener captures the banner from this emission. BannerNameEditListener gets
            // that banner and this fragment to apply the new name.
            mEditMenuItem?.setOnMenuItemClickListener { _ ->
                requireContext().showEditTextDialog(
                    title = getString(R.string.change_banner_name),
                    msg = getString(R.string.change_banner_name_msg),
                    nText = it.mBannerName,
                    pListener = BannerNameEditListener(it, this)
                )
                true
            }

            // NEW banners have nothing stored, so delete is hidden for them. GLOBAL banners are
            // deleted remotely, and only by users with access; for others, delete is hidden. Every
            // other source goes to the local delete.
            if (it.mBannerSources != BannerSources.NEW) {
                if (it.mBannerSources == BannerSources.GLOBAL) {
                    if (mEditorViewModel.isCurrentUserHasAccessToBanner()) {
                        mDeleteMenuItem?.setOnMenuItemClickListener { _ ->
                            deleteGlobalBanner(it)
                            true
                        }
                    } else {
                        mDeleteMenuItem?.isVisible = false
                    }
                } else {
                    mDeleteMenuItem?.setOnMenuItemClickListener { _ ->
                        deleteLocalBanner(it)
                        true
                    }
                }
            } else {
                mDeleteMenuItem?.isVisible = false
            }

        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The repository, its Firestore instance and the user id are read once per view and
        // captured by the like, save and copy handlers below.
        val firebaseRepository = FirebaseRepository()
        val firestore = firebaseRepository.mFirestore
        val userId = mEditorViewModel.getUserId()

        // Each emission rewires the whole screen for this banner. Handlers capture pBanner and
        // change that object directly, then persist it through the view model or Firestore.
        mEditorViewModel.mBannerLiveData.observe(viewLifecycleOwner) { pBanner ->
            infoLog("pBanner == null? ${pBanner == null}")

            if (pBanner == null) return@observe

            // The transition name matches the banner id, so the shared-element transform set up in
            // onAttach can pair this image with the one it came from.
            ViewCompat.setTransitionName(mImageBanner, pBanner.mId)

            coreListener.setToolbarTitle(pBanner.mBannerName)

            // The tags toggle is removed only when there is nothing to show and nothing the user
            // could add. Otherwise each tap flips mShowTags in the view model and redraws the
            // chips.
            if (pBanner.mTags.isEmpty() && !mEditorViewModel.isCurrentUserHasAccessToBanner()) {
                mFragmentBannerEditorBinding.openTagsList.goneView()
            } else {
                mFragmentBannerEditorBinding.openTagsList.setOnClickListener {
                    mEditorViewModel.mShowTags = !mEditorViewModel.mShowTags
                    loadTagsChips(pBanner)
                }
                loadTagsChips(pBanner)
            }

            mFragmentBannerEditorBinding.moreFromThisAuthor.setOnClickListener {
                val action = MobileNavigationDirections
                    .actionGlobalFromThisAuthorBannersList(pBanner.mAuthorId)

                findNavController().navigate(action)
            }

            // Each source enables its own set of controls. GLOBAL is read-only with likes. PREVIEW
            // is read-only and its main button just goes back. SHARED, LOCAL and NEW are editable
            // with drag reordering and a publish button. SAVED hides saving and layer adding.
            when (pBanner.mBannerSources) {
                BannerSources.GLOBAL -> {
                    mFragmentBannerEditorBinding.saveBanner.goneView()
                    mFragmentBannerEditorBinding.addLayer.goneView()
                    mFragmentBannerEditorBinding.copyBanner.goneView()
                    mFragmentBannerEditorBinding.load.goneView()

                    mFragmentBannerEditorBinding.like.showView()
                    mFragmentBannerEditorBinding.totalLikes.showView()

                    if (pBanner.mChosenByDevelopers) {
                        mFragmentBannerEditorBinding.devLike.showView()
                    } else {
                        mFragmentBannerEditorBinding.devLike.goneView()
                    }

                    // The count shown is the size of the banner's likes list, and it is updated
                    // again on every tap.
                    mFragmentBannerEditorBinding.totalLikes.text = pBanner.mLikesArray.size.toString()

                    mFragmentBannerEditorBinding.like.apply {
                        if (pBanner.mLikesArray.contains(mEditorViewModel.getUserId()))
                            setImageResource(R.drawable.ic_baseline_favorite_24)
                        else setImageResource(R.drawable.ic_baseline_favorite_border_24)

                        // Liking toggles the user id in the banner's likes list. Unliking wobbles
                        // the icon (30°, then -30°, then 0°) and swaps in the empty heart partway
                        // through. Liking shrinks the icon to 0, swaps in the filled heart,
                        // overshoots to 1.1 and settles at 1. The new list is then written with
                        // updateBannerLikes.
                        setOnClickListener {
                            val isLiked = pBanner.mLikesArray.contains(userId)
                            if (isLiked) {
                                pBanner.mLikesArray.remove(userId)

                                mFragmentBannerEditorBinding.like.animate().rotation(30f)
                                    .withEndAction {
                                        mFragmentBannerEditorBinding.like.setImageResource(R.drawable.ic_baseline_favorite_border_24)
                                        mFragmentBannerEditorBinding.like.animate().rotation(-30f)
                                            .withEndAction {
                                                mFragmentBannerEditorBinding.like.animate().rotation(0f).start()
                                            }.start()
                                    }.start()
                            } else {
                                pBanner.mLikesArray.add(userId)

                                mFragmentBannerEditorBinding.like.animate().scaleX(0f).scaleY(0f)
                                    .withEndAction {
                                        mFragmentBannerEditorBinding.like.setImageResource(R.drawable.ic_baseline_favorite_24)

                                        mFragmentBannerEditorBinding.like.animate().scaleX(1.1f).scaleY(1.1f)
                                            .withEndAction {
                                                mFragmentBannerEditorBinding.like.animate().scaleX(1f).scaleY(1f)
                                                    .start()
                                            }.start()
                                    }.start()
                            }

                            mFragmentBannerEditorBinding.totalLikes.text = pBanner.mLikesArray.size.toString()
                            firestore.updateBannerLikes(pBanner)
                        }
                    }

                    // Only admins get the long press that switches the developers' mark on the
                    // banner in Firestore.
                    if (mEditorViewModel.isUserAdmin()) {
                        mFragmentBannerEditorBinding.like.setOnLongClickListener {
                            firestore.switchDevMark(pBanner)
                            it.toast(R.string.marked_as_dev_liked)
                            true
                        }
                    }

                    mFragmentBannerEditorBinding.load.goneView()
                }
                BannerSources.PREVIEW -> {
                    mFragmentBannerEditorBinding.saveBanner.goneView()
                    mFragmentBannerEditorBinding.addLayer.goneView()
                    mFragmentBannerEditorBinding.codeBanner.goneView()
                    mFragmentBannerEditorBinding.copyBanner.goneView()
                    mFragmentBannerEditorBinding.downloadBanner.goneView()
                    mFragmentBannerEditorBinding.load.text = getString(R.string.ok)
                    mFragmentBannerEditorBinding.load.setOnClickListener {
                        findNavController().navigateUp()
                    }
                }
                BannerSources.SHARED -> {
                    mFragmentBannerEditorBinding.downloadBanner.goneView()
                    // A new ItemTouchHelper is attached on each emission with these sources, so
                    // drag reordering is available only for banners this user may edit.
                    ItemTouchHelper(mTouchCallback).attachToRecyclerView(mFragmentBannerEditorBinding.bannerLayers)
                    mFragmentBannerEditorBinding.load.text = getString(R.string.update)
                    mFragmentBannerEditorBinding.load.setOnClickListener {
                        shareBannerToCommunity(pBanner)
                    }
                }
                BannerSources.LOCAL -> {
                    mFragmentBannerEditorBinding.downloadBanner.goneView()
                    ItemTouchHelper(mTouchCallback).attachToRecyclerView(mFragmentBannerEditorBinding.bannerLayers)
                    mFragmentBannerEditorBinding.load.text = getString(R.string.share)
                    mFragmentBannerEditorBinding.load.setOnClickListener {
                        shareBannerToCommunity(pBanner)
                    }
                }
                BannerSources.SAVED -> {
                    mFragmentBannerEditorBinding.saveBanner.goneView()
                    mFragmentBannerEditorBinding.downloadBanner.goneView()
                    mFragmentBannerEditorBinding.addLayer.goneView()

                    // The button text changes to Update only for the author's own saved banner; no
                    // click handler is set in this branch.
                    if (pBanner.mAuthorId == userId)
                        mFragmentBannerEditorBinding.load.text = getString(R.string.update)
                }
                BannerSources.NEW -> {
                    mFragmentBannerEditorBinding.copyBanner.goneView()
                    mFragmentBannerEditorBinding.downloadBanner.goneView()
                    ItemTouchHelper(mTouchCallback).attachToRecyclerView(mFragmentBannerEditorBinding.bannerLayers)
                    mFragmentBannerEditorBinding.load.text = getString(R.string.share)
                    mFragmentBannerEditorBinding.load.setOnClickListener {
                        shareBannerToCommunity(pBanner)
                    }
                }
                else -> {}
            }

            // Builds the banner's layer code from each layer's command name followed by its colour
            // number, in layer order. It stores that code on the banner, makes the banner SAVED
            // without likes, and saves it locally.
            mFragmentBannerEditorBinding.downloadBanner.setOnClickListener {
                var patternCode = ""

                pBanner.mLayers.forEach { layer ->
                    patternCode += getBannerCommandName(layer.patternName) + getColorNumberByName(layer.patternColor)
                }

                pBanner.mOriginalLayersCode = patternCode
                pBanner.mBannerSources = BannerSources.SAVED
                pBanner.dropLikes()

                mEditorViewModel.saveLocalBanner()
                it.toast(R.string.saved_to_saved)
            }

            // checkId runs before any change. A NEW banner becomes LOCAL and takes the current
            // user as author, so later saves count as changes. The toast depends on the source
            // before the save. LOCAL and SAVED banners leave the screen, while SHARED ones stay
            // open.
            mFragmentBannerEditorBinding.saveBanner.setOnClickListener {
                pBanner.checkId()
                val oldSource = pBanner.mBannerSources

                if (pBanner.mBannerSources == BannerSources.NEW) {
                    pBanner.mAuthorId = userId
                    pBanner.mAuthor = mEditorViewModel.getAuthorName()
                    pBanner.mBannerSources = BannerSources.LOCAL
                }

                mEditorViewModel.saveLocalBanner()

                if (pBanner.mBannerSources == BannerSources.LOCAL ||
                    pBanner.mBannerSources == BannerSources.SAVED) {
                    findNavController().navigateUp()
                }
                if (oldSource == BannerSources.NEW) {
                    it.toast(R.string.banner_saved)
                } else
                    it.toast(R.string.changes_saved)
            }

            // Turns the shown banner into a separate local banner with a fresh random id, the
            // current user as author, the current time as its date, and no likes. The copy suffix
            // is added only once. For example, "Castle" becomes "Castle - " plus the copy word,
            // and copying that result keeps the same name.
            mFragmentBannerEditorBinding.copyBanner.setOnClickListener {
                pBanner.mId = UUID.randomUUID().toString()
                pBanner.mAuthor = mEditorViewModel.getAuthorName()
                pBanner.mAuthorId = userId
                pBanner.mBannerName = pBanner.mBannerName.run {
                    val newSuffix = " - " + getString(R.string.banner_copy)
                    if (!endsWith(newSuffix)) {
                        this + newSuffix
                    } else {
                        this
                    }
                }
                pBanner.mDate = GregorianCalendar().timeInMillis
                pBanner.mBannerSources = BannerSources.LOCAL
                pBanner.dropLikes()

                // The copy is written directly as JSON to the banners folder, named by its new id,
                // instead of going through the view model's save.
                val json = mJson.encodeToString(BannerItem.serializer(), pBanner)
                it.context.writeToFileInFolder(json, pBanner.mId, "banners")

                findNavController().navigateUp()
            }

            // A new adapter is built each time the banner is emitted. Each row's buttons open the
            // pattern and colour pickers.
            mAdapter = BaseOneItemListAdapter(
                R.layout.item_banner_layout,
                BannerLayerLoader(pBanner, this@BannerEditorFragment))

            // The adapter is given the layer list of the emitted banner. Picker edits change layer
            // objects from that list and then notify this adapter.
            mAdapter.setData(pBanner.mLayers)

            mFragmentBannerEditorBinding.bannerLayers.adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume because other screens may have turned the toolbar elevation back
        // on.
        coreListener.setToolbarElevationEnabled(false)
    }

    /**
     * Maps a colour name to its dye asset name, for example "red" gives "red_dye", which is then
     * loaded from dyes/red_dye.png.
     */
    internal fun getItemByColor(nColorName: String) = "${nColorName}_dye"

    /**
     * An extension on Context so the dialog helper runs on the caller's context. The picker's
     * loader receives the layer and this fragment, and the dialog is kept in mActiveDialog so it
     * can be dismissed.
     */
    internal fun Context.chooseLayerPatternDialog(
        pData: BannerLayerItem
    ) {
        mActiveDialog = showCustomListDialog(
            title = getString(R.string.choose_banner_pattern_title),
            items = mBannersPatternsList,
            nAdapter = BaseOneItemListAdapter(
                R.layout.item_pattern_pick_layout,
                ChooseLayerPatternLoader(pData, this@BannerEditorFragment)))
    }

    /**
     * Opens a searchable colour list. Each row shows the colour name and its dye icon. A tap
     * writes the colour onto the layer, refreshes every row and the preview, and closes the
     * dialog.
     */
    internal fun chooseLayerColorDialog(pData: BannerLayerItem) {
        mActiveDialog = requireContext().customSearchListDialog(
            titleRes = R.string.choose_color_title,
            items = mColorsList,
            nAdapter = BaseOneItemListAdapter(
                R.layout.item_color_pick_layout,
                object : BaseOneItemListAdapter.LoadItem<ColorItem> {
                    override fun loadData(pColorData: ColorItem, pHolder: BaseOneItemListViewHolder) {
                        val binding = ItemColorPickLayoutBinding.bind(pHolder.mItemView)
                        binding.colorName.text = pColorData.colorName

                        val colorIconImageView = binding.colorIcon
                        val patternIconUri = "file:///android_asset/dyes/${getItemByColor(pColorData.colorName)}.png"

                        // Coil loads the dye image from the app's assets asynchronously into the
                        // row's icon, so a bound row can show its icon a moment late.
                        Coil.imageLoader(colorIconImageView.context)
                            .enqueue(
                                ImageRequest
                                    .Builder(colorIconImageView.context)
                                    .data(patternIconUri)
                                    .target(colorIconImageView)
                                    .build()
                            )


                        pHolder.mItemView.setOnClickListener {
                            // The layer object is shared with the adapter's list, so setting its
                            // colour here is enough. Every row is then refreshed because the
                            // changed row's position is not known here.
                            pData.patternColor = pColorData.colorName
                            mAdapter.notifyDataSetChanged()
                            updateBannerView()
                            mActiveDialog?.dismiss()
                        }
                    }
                }), pAction = ChooseLayerColorFilter
        )
        mActiveDialog?.show()
    }

    internal fun loadTagsChips(pBannerItem: BannerItem) {
        // The chip row is shown or hidden from mShowTags, and chips are rebuilt only while it is
        // shown. Turning tags off leaves the old chips in place but out of view.
        mTagsScrollView.showViewWithCondition(mEditorViewModel.mShowTags)

        if (mEditorViewModel.mShowTags) {
            // Cleared first because this method runs again after each add or remove, and the chips
            // would otherwise pile up.
            mTagsGroup.removeAllViews()

            pBannerItem.mTags.forEach { tag ->
                val context = mTagsGroup.context
                Chip(context).apply {
                    text = tag

                    // Only users with access get a close icon. Removing a tag through the view
                    // model redraws the chips from pBannerItem, so the tag list is expected to
                    // change on that same object.
                    if (mEditorViewModel.isCurrentUserHasAccessToBanner()) {
                        isCloseIconVisible = true
                        setOnCloseIconClickListener {
                            mEditorViewModel.removeBannerTag(tag)
                            loadTagsChips(pBannerItem)
                        }
                    }

                    // Tapping a tag opens the global list of banners with that tag.
                    setOnClickListener {
                        val action = BannerEditorFragmentDirections
                            .actionBannerEditorFragmentToBannersWithTagGlobalList(tag)
                            .setTag(tag)

                        findNavController().navigate(action)
                    }

                    mTagsGroup.addView(this)
                }
            }
            // The extra "+" chip appears only for users with access, and only while there are
            // fewer than 7 tags. For example, 6 tags show the "+" chip, and adding a seventh
            // removes it on the next redraw.
            if (pBannerItem.mTags.size < 7 && mEditorViewModel.isCurrentUserHasAccessToBanner()) {
                Chip(requireContext()).apply {
                    text = "\t+\t"

                    setOnClickListener {
                        it.context.showEditTextDialog(
                            title = it.context.getString(R.string.add_new_tag),
                            msg = it.context.getString(R.string.add_new_tag_info),
                            nText = "",
                            pListener = LoadTagsChipsClickListener(this@BannerEditorFragment, it, pBannerItem)
                        )
                    }

                    mTagsGroup.addView(this)
                }
            }
        }
    }

    /**
     * After the user confirms, the banner is deleted, and navigating up waits until the fragment
     * is resumed again, so it does not happen while the dialog or another screen still covers this
     * one.
     */
    private fun deleteLocalBanner(pBannerItem: BannerItem) = confirmDialog(
        pMsg = getString(R.string.confirm_delete_local, pBannerItem.mBannerName)
    ) {
        mEditorViewModel.deleteLocalBanner()
        lifecycleScope.launchWhenResumed {
            navigateUpAfterDelete()
        }
    }

    /**
     * The global delete navigates up straight away, with no wait for the resumed state.
     */
    private fun deleteGlobalBanner(pBannerItem: BannerItem) = confirmDialog(
        pMsg = getString(R.string.confirm_delete_global, pBannerItem.mBannerName)
    ) {
        mEditorViewModel.deleteGlobalBanner()
        navigateUpAfterDelete()
    }

    // Builds a /give command with the banner's pattern layers, copies it and shows it
    private fun generateCodeForGameDialog() {
        // Walks the layers in order. A banner_0 layer gives "<colour>_banner", and that opens the
        // BlockEntityTag pattern list when more layers follow. Other layers become Pattern/Color
        // entries. A comma is added after each middle entry, and the last entry closes the list
        // with "]}} 1". For example, three layers give "/give @p
        // white_banner{BlockEntityTag:{Patterns:[A,B]}} 1". A single base layer gives just "/give
        // @p white_banner", with no count.
        var patternCode = "/give @p "

        mEditorViewModel.bannerLayers.forEachIndexed { index, layer ->
            var code = if (layer.patternName == "banner_0") {
                "${layer.patternColor}_banner".let { baseCode ->
                    if (mEditorViewModel.bannerLayers.size > 1)
                        baseCode + "{BlockEntityTag:{Patterns:["
                    else baseCode
                }
            } else {
                "{Pattern:\"${getBannerCommandName(layer.patternName)}\",Color:${getColorNumberByName(layer.patternColor)}}"
            }

            if (index != 0 && index < mEditorViewModel.bannerLayers.size - 1) code += ","

            if (index == mEditorViewModel.bannerLayers.size - 1 && mEditorViewModel.bannerLayers.size > 1)
                code += "]}} 1"

            patternCode += code
        }

        // The copy and the dialog wait until the fragment is resumed, so they can be called safely
        // from the export dialog's item click.
        lifecycleScope.launchWhenResumed {
            requireContext().copyToBuffer(patternCode)

            requireContext().okDialog(
                msg = patternCode
            )
        }
    }

    /**
     * Hidden layers are skipped, and so are layers whose asset bitmap cannot be read. Each
     * remaining bitmap is tinted with its layer colour. LayerDrawable draws index 0 first, so the
     * first layer ends up at the bottom and later layers cover it. With no layers the result is an
     * empty LayerDrawable.
     */
    private fun Context.getBannerDrawable(): Drawable {
        val drawableArray = arrayListOf<Drawable>().apply {
            mEditorViewModel.bannerLayers.forEach { layer ->
                if (layer.mIsVisible) {
                    getBitmapFromAsset(
                        this@getBannerDrawable, "banners/${layer.patternName}.png"
                    )?.let { bitmap ->
                        add(
                            createNoFilterDrawableFromBitmap(
                                this@getBannerDrawable, bitmap, getColorByItem(layer.patternColor)
                            )
                        )
                    }
                }
            }
        }.toTypedArray()

        return LayerDrawable(drawableArray)
    }

    internal fun updateBannerView() {
        // The count includes the base layer. The loom badge appears only when there are patterns.
        // It shows as good for 2 to 7 layers, which is 1 to 6 patterns, and as bad from 8 layers
        // on.
        val layerCount = mEditorViewModel.bannerLayers.size

        mIsGoodForLoom.showViewWithCondition(layerCount > 1)

        if (layerCount in 2..7) {
            mIsGoodForLoom.setImageResource(R.drawable.ic_good_for_loom)
            mIsGoodForLoom.clickDialog(R.string.good_for_loom_banner)
        } else {
            mIsGoodForLoom.setImageResource(R.drawable.ic_bad_for_loom)
            mIsGoodForLoom.clickDialog(R.string.bad_for_loom_banner)
        }

        // The label counts patterns only. For example, 4 layers show 3, and an empty list shows 0
        // instead of -1.
        mTotalLayers.text = if (layerCount > 0) (layerCount - 1).toString() else "0"

        val drawable = mImageBanner.context.getBannerDrawable()

        // The composed drawable is given to Coil instead of being set directly, so the preview
        // updates asynchronously through the same loader used elsewhere.
        Coil.imageLoader(mImageBanner.context)
            .enqueue(ImageRequest.Builder(mImageBanner.context).data(drawable).target(mImageBanner).build())
    }
}
