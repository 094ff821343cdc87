/*
 * Handles confirming a text-entry dialog that shares a banner under a chosen name. Once the name
 * passes validation, the banner item is stamped with that name, the layer code, the author and the
 * current time. It is then written through the editor fragment's view model. A loading dialog
 * stays up during the asynchronous write. Its success and failure listeners dismiss that dialog
 * and report with a toast, and success also reopens the editor on a preview copy.
 */
package dev.ixtetec.befm.ui.fragments.editor

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dev.ixtetec.befm.MobileNavigationDirections
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.utils.EditTextDialogOnClickListener
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.dialog
import dev.ixtetec.unlib.utils.makeToast
import kotlinx.serialization.encodeToString
import java.util.GregorianCalendar

class ShareBannerDialogClickListener(
    private val context: Context,
    private val newBannerName: String,
    private val bannerItem: BannerItem,
    private val bannerCode: String,
    private val fragment: BannerEditorFragment
) :
    EditTextDialogOnClickListener {
    override fun onClick(di: DialogInterface?, pEditTextValue: CharSequence) {
        // An empty name only shows a message dialog and leaves the banner untouched.
        if (pEditTextValue.isEmpty()) {
            context.dialog(
                msg = context.getString(R.string.name_empty)
            )
        } else if (pEditTextValue.contains(newBannerName)) {
            context.dialog(
                msg = context.getString(R.string.share_name_rules)
            )
        } else {
            // An id is generated only when missing, so a banner that already has one keeps it.
            if (bannerItem.mId.isEmpty()) bannerItem.generateId()
            // Only a banner already on the server is updated there; any other is written whole.
            val isOnServer = bannerItem.mBannerSources == BannerSources.SHARED

            bannerItem.mBannerName = pEditTextValue.toString()
            bannerItem.mOriginalLayersCode = bannerCode
            bannerItem.mAuthorId = fragment.mEditorViewModel.getUserId()
            bannerItem.mAuthor = fragment.mEditorViewModel.getAuthorName()
            // This overwrites the source that isOnServer reads, which is why that check has to
            // come first.
            bannerItem.mBannerSources = BannerSources.SHARED
            bannerItem.mDate = GregorianCalendar().timeInMillis

            val loadingSaveDialog = context.dialog(msg = context.getString(R.string.loading))
            val serverWrite = if (isOnServer) fragment.mEditorViewModel.updateGlobalBanner()
            else fragment.mEditorViewModel.shareBannerToCommunity(bannerItem)

            serverWrite.addOnSuccessListener {
                // The isShowing check skips dismissing a dialog that is no longer on screen.
                if (loadingSaveDialog.isShowing) loadingSaveDialog.dismiss()
                context.makeToast(R.string.thank_you_for_sharing_banner)

                // Reopen the editor with a preview copy of the shared banner
                fragment.lifecycleScope.launchWhenResumed {
                    fragment.findNavController()
                        .navigateUp()
                    fragment.findNavController()
                        .navigate(MobileNavigationDirections.actionGlobalBannerEditorFragment().setBannerData(mJson.encodeToString(bannerItem.copyPreviewBanner())))
                }
            }.addOnFailureListener {
                if (loadingSaveDialog.isShowing) loadingSaveDialog.dismiss()
                context.makeToast(R.string.something_went_wrong_try_later)
            }
        }
    }
}
