/*
 * Binds one row of the pattern picker, showing the pattern's name and its untinted image from the
 * assets. Tapping the row assigns that pattern to the layer being edited, refreshes the editor
 * list and banner preview, and closes the active dialog.
 */
package dev.ixtetec.befm.ui.fragments.editor

import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.befm.databinding.ItemPatternPickLayoutBinding
import dev.ixtetec.unlib.adapters.BaseOneItemListAdapter
import dev.ixtetec.unlib.adapters.viewholders.BaseOneItemListViewHolder
import dev.ixtetec.unlib.utils.createNoFilterDrawableFromBitmap
import dev.ixtetec.unlib.utils.getBitmapFromAsset

class ChooseLayerPatternLoader(
    private val layerItem: BannerLayerItem,
    private val fragment: BannerEditorFragment
) : BaseOneItemListAdapter.LoadItem<String> {
    override fun loadData(pPatternData: String, pHolder: BaseOneItemListViewHolder) {
        val vb = ItemPatternPickLayoutBinding.bind(pHolder.mItemView)
        val context = vb.root.context

        vb.patternName.setText(pPatternData)

        // If the asset is missing, the row keeps its previous image.
        val bitmap = getBitmapFromAsset(context, "banners/$pPatternData.png")
        if (bitmap != null)
            vb.pattern.setImageDrawable(
                createNoFilterDrawableFromBitmap(
                    context,
                    bitmap
                )
            )

        pHolder.mItemView.setOnClickListener {
            // The layer object is changed in place, so the editor list picks up the change on the
            // full refresh that follows.
            layerItem.patternName = pPatternData
            fragment.mAdapter.notifyDataSetChanged()
            fragment.updateBannerView()

            // The safe call skips the dismiss when no dialog is recorded as active.
            fragment.mActiveDialog?.dismiss()
        }
    }
}
