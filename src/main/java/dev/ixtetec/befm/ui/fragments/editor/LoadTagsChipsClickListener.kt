/*
 * Handles confirmation of the tag dialog. Non-empty text is added as a tag through the view model,
 * while empty text shows a toast on the given view.
 */
package dev.ixtetec.befm.ui.fragments.editor

import android.content.DialogInterface
import android.view.View

import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.utils.EditTextDialogOnClickListener
import dev.ixtetec.unlib.utils.toast

class LoadTagsChipsClickListener(
    private val fragment: BannerEditorFragment,
    private val view: View,
    private val bannerItem: BannerItem
) : EditTextDialogOnClickListener {
    override fun onClick(di: DialogInterface?, pEditTextValue: CharSequence) {
        if (pEditTextValue.isNotEmpty()) {
            fragment.mEditorViewModel.addBannerTag(pEditTextValue.toString())
        } else {
            view.toast(R.string.field_cant_be_empty)
        }

        // Runs on both paths, so the chips are rebuilt from bannerItem even when no tag was added.
        fragment.loadTagsChips(bannerItem)
    }
}
