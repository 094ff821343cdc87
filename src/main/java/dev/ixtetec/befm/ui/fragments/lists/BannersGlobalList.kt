/*
 * Server banner list with two modes, chosen by the pChosenBanners navigation argument. Best
 * banners use a BEST request and hide the sort menu; otherwise the base global list uses a BASE
 * request and shows sorting.
 */
package dev.ixtetec.befm.ui.fragments.lists

import android.content.Context
import dev.ixtetec.befm.R
import dev.ixtetec.befm.ui.fragments.core.ServerBannersListFragment
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest

class BannersGlobalList : ServerBannersListFragment("global_list") {
    override var mShowSearchMenu = true

    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        mChosenBanners = BannersGlobalListArgs.fromBundle(requireArguments()).pChosenBanners

        mShowSortMenu = !mChosenBanners
        mBannersRequest = if (mChosenBanners) ServerBannersRequest.BEST else ServerBannersRequest.BASE
    }

    override fun onResume() {
        super.onResume()

        // This relies on mChosenBanners having been set in onAttach, which runs before onResume.
        coreListener.setToolbarTitle(getString(if (mChosenBanners) R.string.best_banners else R.string.global_list))
    }
}
