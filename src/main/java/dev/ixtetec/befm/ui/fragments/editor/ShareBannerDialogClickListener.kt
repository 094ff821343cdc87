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
    private val nContext: Context,
    private val nNewBannerName: String,
    private val pBannerItem: BannerItem,
    private val mBannerCode: String,
    private val fragment: BannerEditorFragment
) :
    EditTextDialogOnClickListener {
    override fun onClick(di: DialogInterface?, pEditTextValue: CharSequence) {
        val mBannerName = pEditTextValue

        if (mBannerName.isEmpty()) {
            nContext.dialog(
                msg = nContext.getString(R.string.name_empty)
            )
        } else if (mBannerName.contains(nNewBannerName)) {
            nContext.dialog(
                msg = nContext.getString(R.string.share_name_rules)
            )
        } else {
            // An existing id is kept, so sharing the same banner again reuses its id.
            if (pBannerItem.mId.isEmpty()) pBannerItem.generateId()
            // Only a banner already on the server is updated there; any other is written whole.
            val isOnServer = pBannerItem.mBannerSources == BannerSources.SHARED

            pBannerItem.mBannerName = mBannerName.toString()
            pBannerItem.mOriginalLayersCode = mBannerCode
            pBannerItem.mAuthorId = fragment.mEditorViewModel.getUserId()
            pBannerItem.mAuthor = fragment.mEditorViewModel.getAuthorName()
            pBannerItem.mBannerSources = BannerSources.SHARED
            pBannerItem.mDate = GregorianCalendar().timeInMillis

            val loadingSaveDialog = nContext.dialog(msg = nContext.getString(R.string.loading))
            // Runs only after the name and code are set, so the update carries the new values.
            val serverWrite = if (isOnServer) fragment.mEditorViewModel.updateGlobalBanner()
            else fragment.mEditorViewModel.shareBannerToCommunity(pBannerItem)

            serverWrite.addOnSuccessListener {
                if (loadingSaveDialog.isShowing) loadingSaveDialog.dismiss()
                nContext.makeToast(R.string.thank_you_for_sharing_banner)

                // Reopen the editor with a preview copy of the shared banner
                fragment.lifecycleScope.launchWhenResumed {
                    // Pops the current editor first, so Back from the preview does not return to it.
                    fragment.findNavController()
                        .navigateUp()
                    fragment.findNavController()
                        .navigate(MobileNavigationDirections.actionGlobalBannerEditorFragment().setBannerData(mJson.encodeToString(pBannerItem.copyPreviewBanner())))
                }
            }.addOnFailureListener {
                if (loadingSaveDialog.isShowing) loadingSaveDialog.dismiss()
                nContext.makeToast(R.string.something_went_wrong_try_later)
            }
        }
    }
}
