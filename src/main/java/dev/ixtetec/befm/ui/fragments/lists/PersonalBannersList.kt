/*
 * Local banner list under the personal_list tag, with its floating action button shown.
 */
package dev.ixtetec.befm.ui.fragments.lists

import dev.ixtetec.befm.ui.fragments.core.LocalBannersListFragment

class PersonalBannersList : LocalBannersListFragment() {
    override var mBannerTag = "personal_list"
    override var mFABVisible = true
}
