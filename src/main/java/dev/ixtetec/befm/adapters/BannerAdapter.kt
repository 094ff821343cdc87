/*
 * Builds a one-layout list adapter for banner cards and the two ways of filling a card. For each
 * item, the adapter draws the banner from its layers and sets the name and date. It then hands the
 * card to the global or local setup, chosen by the adapter type captured at creation, and sends
 * card taps to the caller. Global setup shows the like count and heart state. Tapping the heart
 * toggles the current user in the item's likes list in place, animates the icon, redraws the count
 * and sends the list to FirebaseRepository. Local setup hides the like views and writes an author
 * label.
 */
package dev.ixtetec.befm.adapters

import androidx.navigation.Navigator
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.FirebaseRepository
import dev.ixtetec.befm.databinding.ItemBannerBinding
import dev.ixtetec.befm.utils.createSharedView
import dev.ixtetec.befm.utils.generateBannerByLayouts
import dev.ixtetec.befm.utils.getAuthorId
import dev.ixtetec.befm.utils.toHexColor
import dev.ixtetec.unlib.adapters.BaseOneItemListAdapter
import dev.ixtetec.unlib.adapters.viewholders.BaseOneItemListViewHolder
import dev.ixtetec.unlib.interfaces.RecyclerAdapterSizeListener
import dev.ixtetec.unlib.utils.getColorFromAttr
import dev.ixtetec.unlib.utils.goneView
import dev.ixtetec.unlib.utils.millisToHumanViewDMY
import dev.ixtetec.unlib.utils.setAttrTintDrawable
import dev.ixtetec.unlib.utils.showView

/**
 * pAdapterType is captured once by the anonymous loader, so every bind of this adapter uses the
 * same setup branch.
 */
fun createBannerAdapter(
    pAdapterType: BannerAdapterType,
    pAdapterSizeListener: RecyclerAdapterSizeListener? = null,
    onBannerClick: (BannerItem, Navigator.Extras) -> Unit
): BaseOneItemListAdapter<BannerItem> {
    return BaseOneItemListAdapter(
        pItem = R.layout.item_banner,
        pLoadItem = object :
            BaseOneItemListAdapter.LoadItem<BannerItem> {
            override fun loadData(pData: BannerItem, pHolder: BaseOneItemListViewHolder) {
                val bindBannerItem = ItemBannerBinding.bind(pHolder.mItemView)
                // Read on every bind; an empty id makes the global setup hide both like views.
                val userId = getAuthorId()

                bindBannerItem.banner.generateBannerByLayouts(pData.mLayers)

                bindBannerItem.name.text = pData.mBannerName
                bindBannerItem.date.text = millisToHumanViewDMY(pData.mDate)

                if (pAdapterType == BannerAdapterType.GLOBAL) {
                    setupGlobalBannerItem(bindBannerItem, pData, userId)
                } else {
                    setupLocalBannerItem(bindBannerItem, pData, userId)
                }

                // The listener is set again on every bind, so a recycled holder always reports the
                // item it currently shows.
                bindBannerItem.clickableCard.setOnClickListener {
                    // The banner view paired with the item's id goes to createSharedView, and the
                    // extras it returns are passed to the callback together with the item.
                    onBannerClick.invoke(
                        pData, createSharedView(
                            bindBannerItem.banner to pData.mId
                        )
                    )
                }
            }
        },
        pAdapterSizeListener = pAdapterSizeListener
    )
}

fun setupGlobalBannerItem(
    pBindBannerItem: ItemBannerBinding,
    pData: BannerItem,
    pUserId: String
) {

    // With no likes, the count view is hidden and the heart shows as an outline.
    if (pData.mLikesArray.isEmpty()) {
        pBindBannerItem.likes.goneView()
        pBindBannerItem.like.setAttrTintDrawable(
            R.drawable.ic_baseline_favorite_border_24,
            R.attr.likeColor
        )
    } else {
        pBindBannerItem.likes.showView()

        // Short-code markup rendered by ShortCodeTextView: tinted heart icon followed by the like count
        val likeFormatTextView = "[img src=ic_baseline_favorite_24 tint=" +
                pBindBannerItem.root.context.getColorFromAttr(R.attr.likeColor)
                    .toHexColor() + "/] " + pData.mLikesArray.size + "\t"
        pBindBannerItem.likes.text = likeFormatTextView

        // Membership picks the icon: with likes [a, b] and user b, the heart is filled and the
        // count text ends in "2\t".
        val isLiked = pData.mLikesArray.contains(pUserId)

        pBindBannerItem.like.setAttrTintDrawable(
            newDrawable = if (isLiked)
                R.drawable.ic_baseline_favorite_24
            else
                R.drawable.ic_baseline_favorite_border_24,
            colorAttrRes = R.attr.likeColor
        )
    }

    // Hides both the count-tap area and the heart icon when no user id is available.
    if (pUserId.isEmpty()) {
        pBindBannerItem.likeClick.goneView()
        pBindBannerItem.like.goneView()
    }

    // Each tap flips pUserId's membership in pData.mLikesArray in place, so a later rebind of the
    // same item shows the new state. For example, [] becomes [u].
    pBindBannerItem.likeClick.setOnClickListener {
        if (pData.mLikesArray.contains(pUserId)) {
            pData.mLikesArray.remove(pUserId)

            // The heart shrinks to zero over 200 ms, and the icon is swapped only in the end
            // action before it grows back. The change therefore happens while the heart is
            // invisible.
            pBindBannerItem.like.animate().setDuration(200)
                .scaleX(0f).scaleY(0f).withEndAction {
                    pBindBannerItem.like.setImageResource(R.drawable.ic_baseline_favorite_border_24)
                    pBindBannerItem.like.animate().setDuration(200)
                        .scaleX(1f).scaleY(1f)
                }
        } else {
            pData.mLikesArray.add(pUserId)

            pBindBannerItem.like.animate().setDuration(200)
                .scaleX(0f).scaleY(0f).withEndAction {

                    pBindBannerItem.like.setImageResource(R.drawable.ic_baseline_favorite_24)
                    pBindBannerItem.like.animate().setDuration(200)
                        .scaleX(1f).scaleY(1f)
                }
        }

        // The count is rebuilt from the mutated list: removing u from [u] leaves it empty, so the
        // count view is hidden.
        if (pData.mLikesArray.isNotEmpty()) {
            pBindBannerItem.likes.showView()

            val likeFormatTextView = "[img src=ic_baseline_favorite_24" +
                    " tint=" + pBindBannerItem.root.context.getColorFromAttr(R.attr.likeColor)
                .toHexColor() + "/] " + pData.mLikesArray.size + "\t"
            pBindBannerItem.likes.text = likeFormatTextView
        } else {
            pBindBannerItem.likes.goneView()
        }

        // Sends the whole updated list under the banner id after the view has already changed; no
        // result is awaited here.
        FirebaseRepository().updateLikesData(pData.mId, pData.mLikesArray)
    }

    pBindBannerItem.author.text = pData.mAuthor
}

/**
 * Local cards never show likes, only an author label.
 */
fun setupLocalBannerItem(
    pBindBannerItem: ItemBannerBinding,
    pData: BannerItem,
    pUserId: String
) {
    val context = pBindBannerItem.root.context

    pBindBannerItem.like.goneView()
    pBindBannerItem.likes.goneView()

    // The user's own banners read your_banner_shared when the source is SAVED or SHARED and
    // your_banner otherwise. Other users' banners read "from" followed by the author name.
    val authorName = if (pUserId == pData.mAuthorId) {
        context.getString(
            when (pData.mBannerSources) {
                BannerSources.SAVED, BannerSources.SHARED -> R.string.your_banner_shared
                else -> R.string.your_banner
            }
        )
    } else {
        context.getString(R.string.from) + " " + pData.mAuthor
    }

    pBindBannerItem.author.text = authorName
}
