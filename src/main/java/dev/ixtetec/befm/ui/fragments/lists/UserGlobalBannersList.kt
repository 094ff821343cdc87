package dev.ixtetec.befm.ui.fragments.lists

import android.content.Context
import dev.ixtetec.befm.R
import dev.ixtetec.befm.ui.fragments.core.ServerBannersListFragment
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest
import dev.ixtetec.befm.utils.getAuthorId

class UserGlobalBannersList : ServerBannersListFragment("global_list") {
    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        // The author id comes from getAuthorId(), not navigation arguments, so FROM_AUTHOR works
        // without any arguments passed.
        mFilterTag = getAuthorId()
    }

    override var mBannersRequest = ServerBannersRequest.FROM_AUTHOR
    override var mShowSortMenu = true

    override fun onResume() {
        super.onResume()
        coreListener.setToolbarTitle(getString(R.string.user_shared_list))
    }
}
