/*
 * Search predicate for the color picker: a color is kept when its name contains the typed text.
 * The match is case-sensitive, and an empty request matches every color.
 */
package dev.ixtetec.befm.ui.fragments.editor

import dev.ixtetec.befm.data.ColorItem

object ChooseLayerColorFilter :
    Function2<ColorItem, CharSequence, Boolean> {
    override fun invoke(
        pItem: ColorItem,
        pRequest: CharSequence
    ): Boolean {
        return pItem.colorName.contains(pRequest)
    }
}
