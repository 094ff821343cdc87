/*
 * Extension that moves the fragment's navigation controller one step up, ignoring the returned
 * Boolean.
 */
package dev.ixtetec.befm.ui.fragments.editor

import androidx.navigation.fragment.findNavController

internal fun BannerEditorFragment.navigateUpAfterDelete() {
    findNavController().navigateUp()
}
