/*
 * Lists the banners by one author, using a FROM_AUTHOR request with the sort menu shown.
 */
package dev.ixtetec.befm.ui.fragments.lists

import android.content.Context
import dev.ixtetec.befm.R
import dev.ixtetec.befm.ui.fragments.core.ServerBannersListFragment
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest

class FromThisAuthorBannersList : ServerBannersListFragment("global_list") {
    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        // The authorId argument is stored in mFilterTag, so for this list the filter field holds
        // an author id rather than a tag.
        mFilterTag = FromThisAuthorBannersListArgs.fromBundle(requireArguments()).authorId
    }

    override var mBannersRequest = ServerBannersRequest.FROM_AUTHOR
    override var mShowSortMenu = true

    override fun onResume() {
        super.onResume()
        coreListener.setToolbarTitle(getString(R.string.banners_by_author))
    }
}
