package dev.ixtetec.befm.ui.fragments.editor

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dev.ixtetec.befm.MobileNavigationDirections
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.utils.EditTextDialogOnClickListener
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.dialog
import kotlinx.serialization.encodeToString

class ShareBannerDialogClickListener(
    private val nContext: Context,
    private val nNewBannerName: String,
    private val pBannerItem: BannerItem,
    private val mBannerCode: String,
    private val fragment: BannerEditorFragment
) :
    EditTextDialogOnClickListener {
    override fun onClick(di: DialogInterface, pEditTextValue: CharSequence) {
        val mBannerName = pEditTextValue

        if (mBannerName.isEmpty()) {
            dialog(
                nContext,
                message = nContext.getString(R.string.name_empty)
            )
        } else if (mBannerName.contains(nNewBannerName)) {
            dialog(
                nContext,
                message = nContext.getString(R.string.share_name_rules)
            )
        } else {
            // An existing id is kept, so sharing the same banner again reuses its id.
            if (pBannerItem.mId.isEmpty()) pBannerItem.generateId()

            pBannerItem.mBannerName = mBannerName.toString()
            pBannerItem.mOriginalLayersCode = mBannerCode
            // Runs only after the name and code are set, so the update carries the new values.
            fragment.mEditorViewModel.updateGlobalBanner()

            // Reopen the editor with a preview copy of the shared banner
            fragment.lifecycleScope.launchWhenResumed {
                // Pops the current editor first, so Back from the preview does not return to it.
                fragment.findNavController()
                    .navigateUp()
                fragment.findNavController()
                    .navigate(MobileNavigationDirections.actionGlobalBannerEditorFragment().setBannerData(mJson.encodeToString(pBannerItem.copyPreviewBanner())))
            }
        }
    }
}
