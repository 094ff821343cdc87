package dev.ixtetec.befm.ui.fragments.lists

import android.content.Context
import dev.ixtetec.befm.R
import dev.ixtetec.befm.ui.fragments.core.ServerBannersListFragment
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest
import dev.ixtetec.befm.utils.getAuthorId

class UserLikedBannersList : ServerBannersListFragment("global_list") {
    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        // The LIKED request is filtered by getAuthorId() rather than a tag; no navigation
        // argument is read.
        mFilterTag = getAuthorId()
    }

    override var mBannersRequest = ServerBannersRequest.LIKED
    override var mShowSortMenu = true

    override fun onResume() {
        super.onResume()
        coreListener.setToolbarTitle(getString(R.string.liked_banners))
    }
}
