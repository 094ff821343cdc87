/*
 * Local banner list under the saved_list tag that reads its banners from the SAVED source.
 */
package dev.ixtetec.befm.ui.fragments.lists

import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.ui.fragments.core.LocalBannersListFragment

class SavedBannersList : LocalBannersListFragment() {
    override var mBannerTag = "saved_list"
    override var mBannersSources = BannerSources.SAVED
}
