/*
 * Binds one layer row of the banner editor list. It builds a preview by tinting the layer's
 * pattern bitmap from the assets with its color and laying it over a white backing, then shows the
 * dye and pattern thumbnails. Editing controls are wired only when the banner's source is not
 * GLOBAL, PREVIEW or SAVED. Those controls change the shared layer object or the fragment's view
 * model, update the fragment's adapter, and then call updateBannerView so the full banner preview
 * is redrawn.
 */
package dev.ixtetec.befm.ui.fragments.editor

import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View

import androidx.core.content.ContextCompat

import coil.load

import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerLayerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.databinding.ItemBannerLayoutBinding
import dev.ixtetec.befm.utils.getColorByItem
import dev.ixtetec.unlib.adapters.BaseOneItemListAdapter
import dev.ixtetec.unlib.adapters.viewholders.BaseOneItemListViewHolder
import dev.ixtetec.unlib.utils.createNoFilterDrawableFromBitmap
import dev.ixtetec.unlib.utils.getBitmapFromAsset
import dev.ixtetec.unlib.utils.goneView
import dev.ixtetec.unlib.utils.loadWithBackground
import dev.ixtetec.unlib.utils.showView

/**
 * bannerItem decides whether the row is editable, and fragment supplies the view model, adapter
 * and dialogs that the click handlers use.
 */
class BannerLayerLoader(
    private val bannerItem: BannerItem,
    private val fragment: BannerEditorFragment
) : BaseOneItemListAdapter.LoadItem<BannerLayerItem> {
    /**
     * Called for each bound row. A row view can be reused for another layer, so visibility, alpha
     * and listeners are set on every bind rather than only once.
     */
    override fun loadData(pData: BannerLayerItem, pHolder: BaseOneItemListViewHolder) {
        val vb = ItemBannerLayoutBinding.bind(pHolder.mItemView)
        val context = pHolder.mItemView.context

        // The asset path comes from the pattern name, so patternName "banner_3" reads
        // "banners/banner_3.png". If the bitmap is null, the preview keeps whatever image the view
        // already had.
        val baseBitmap = getBitmapFromAsset(context, "banners/${pData.patternName}.png")

        if (baseBitmap != null) {
            val baseDrawable = createNoFilterDrawableFromBitmap(
                context,
                baseBitmap, getColorByItem(pData.patternColor)
            )

            // LayerDrawable draws its array in order, with the first item at the bottom, so the
            // white shape fills the areas that the tinted pattern leaves transparent.
            val bgBaseDrawable = ShapeDrawable().apply {
                paint.color = ContextCompat.getColor(context, R.color.white)
            }

            vb.bannerLayer.setImageDrawable(
                LayerDrawable(arrayOf(bgBaseDrawable, baseDrawable))
            )
        }

        // The "banner_0" row keeps its pattern slot as INVISIBLE rather than GONE, so the row
        // layout stays aligned with the other rows.
        if (pData.patternName != "banner_0") vb.layerPattern.showView() else vb.layerPattern.visibility =
            View.INVISIBLE

        // Read-only sources remove both controls entirely with GONE, and no color or pattern
        // listeners are attached in that branch.
        if (
            bannerItem.mBannerSources == BannerSources.GLOBAL
            || bannerItem.mBannerSources == BannerSources.PREVIEW
            || bannerItem.mBannerSources == BannerSources.SAVED
        ) {
            vb.deleteLayer.goneView()
            vb.hideLayer.goneView()
        } else {
            if (pData.patternName != "banner_0") {
                vb.deleteLayer.showView()
                vb.hideLayer.showView()

                // A hidden layer stays in the list but its whole row is drawn at half opacity.
                if (pData.mIsVisible) {
                    vb.hideIcon.setImageResource(R.drawable.ic_baseline_visibility_24)
                    vb.root.alpha = 1F
                } else {
                    vb.hideIcon.setImageResource(R.drawable.ic_baseline_visibility_off_24)
                    vb.root.alpha = 0.5F
                }

                // The view model removes the layer and returns its former position. The adapter's
                // list is refreshed from the view model before notifyItemRemoved is called, so the
                // position refers to the new list.
                vb.deleteLayer.setOnClickListener {
                    val removePosition = fragment.mEditorViewModel.removeLayer(pData)
                    fragment.mAdapter.setDataSilence(fragment.mEditorViewModel.bannerLayers)
                    fragment.mAdapter.notifyItemRemoved(removePosition)
                    fragment.updateBannerView()
                }
                // Toggles the flag on the shared layer object itself. Notifying the whole list
                // rebinds every row, which updates this row's icon and alpha.
                vb.hideLayer.setOnClickListener {
                    pData.mIsVisible = !pData.mIsVisible
                    fragment.mAdapter.notifyDataSetChanged()
                    fragment.updateBannerView()
                }

            } else {
                vb.deleteLayer.visibility = View.INVISIBLE
                vb.hideLayer.visibility = View.INVISIBLE
                // A reused row may still be dimmed from a hidden layer; the base is always shown.
                vb.root.alpha = 1F

                // Replaces the tinted preview set earlier with the value returned by
                // getColorByItem, used here as an image resource.
                vb.bannerLayer.setImageResource(getColorByItem(pData.patternColor))

                // The listeners are cleared because a reused row may still hold delete or hide
                // handlers from a pattern layer.
                vb.deleteLayer.setOnClickListener(null)
                vb.hideLayer.setOnClickListener(null)
            }

            vb.layerColor.setOnClickListener {
                fragment.chooseLayerColorDialog(pData)
            }

            vb.layerPattern.setOnClickListener {
                // The call runs inside with(fragment) so that the fragment's
                // chooseLayerPatternDialog extension on Context is in scope.
                with(fragment) { it.context.chooseLayerPatternDialog(pData) }
            }
        }

        // The dye thumbnail is loaded from an asset URI whose file name comes from
        // fragment.getItemByColor for the layer's color.
        vb.layerColor.load(
            "file:///android_asset/dyes/${fragment.getItemByColor(pData.patternColor)}.png"
        )

        // The same pattern asset is drawn again, this time without a tint, over the banner_back
        // color for the pattern thumbnail.
        val baseBitmapFromAsset = getBitmapFromAsset(context, "banners/${pData.patternName}.png")
        if (baseBitmapFromAsset != null) {
            val baseDrawable = createNoFilterDrawableFromBitmap(context, baseBitmapFromAsset)

            val bgBaseDrawable = ShapeDrawable().apply {
                paint.color = ContextCompat.getColor(context, R.color.banner_back)
            }

            vb.layerPattern.setImageDrawable(
                LayerDrawable(arrayOf(bgBaseDrawable, baseDrawable))
            )
        }

        vb.layerPattern.loadWithBackground(
            "file:///android_asset/banners/${pData.patternName}.png",
            R.color.banner_back
        )
    }
}
