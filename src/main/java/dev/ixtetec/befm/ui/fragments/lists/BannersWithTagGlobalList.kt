/*
 * Lists shared banners that carry one tag. The request is fixed to WITH_TAG with sorting hidden,
 * and the tag comes from the navigation arguments in onAttach.
 */
package dev.ixtetec.befm.ui.fragments.lists

import android.content.Context
import dev.ixtetec.befm.ui.fragments.core.ServerBannersListFragment
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest

class BannersWithTagGlobalList : ServerBannersListFragment("tags_list") {
    override var mShowSortMenu = false
    override var mBannerCategory = "shared_banners"
    override var mFilterTag = ""
    override var mBannersRequest = ServerBannersRequest.WITH_TAG

    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        // This replaces the empty default, and onResume then shows this same tag as the toolbar
        // title.
        mFilterTag = BannersWithTagGlobalListArgs.fromBundle(requireArguments()).tag
    }

    override fun onResume() {
        super.onResume()

        coreListener.setToolbarTitle(mFilterTag)
    }
}
