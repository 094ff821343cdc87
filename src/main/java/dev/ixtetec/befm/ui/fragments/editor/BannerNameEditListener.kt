/*
 * Handles confirmation of the rename dialog. Non-empty text becomes the banner's name and toolbar
 * title, is sent through updateGlobalBannerName only for GLOBAL banners, and is then saved
 * locally. Empty text only shows a toast.
 */
package dev.ixtetec.befm.ui.fragments.editor

import android.content.DialogInterface

import androidx.lifecycle.lifecycleScope

import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.utils.EditTextDialogOnClickListener
import dev.ixtetec.unlib.utils.makeToast

class BannerNameEditListener(
    private val bannerItem: BannerItem,
    private val fragment: BannerEditorFragment
) : EditTextDialogOnClickListener {
    override fun onClick(di: DialogInterface?, pEditTextValue: CharSequence) {
        // Only the length is checked, so text made of spaces is accepted as a name.
        if (pEditTextValue.isNotEmpty()) {
            val bannerName = pEditTextValue.toString()

            bannerItem.mBannerName = bannerName
            fragment.coreListener.setToolbarTitle(bannerName)

            // Only global banners send the new name to the server. A banner kept on the device is
            // saved there.
            if (bannerItem.mBannerSources == BannerSources.GLOBAL) {
                fragment.mEditorViewModel.updateGlobalBannerName(bannerName)
            }
            // Runs for every source once a non-empty name is set, including GLOBAL banners.
            fragment.mEditorViewModel.saveLocalBanner(false)
        } else {

            // launchWhenResumed suspends the block until the fragment reaches RESUMED, so the
            // toast waits until the screen is in front.
            fragment.lifecycleScope.launchWhenResumed {
                fragment.requireContext().makeToast(R.string.field_cant_be_empty)
            }
        }
    }
}
