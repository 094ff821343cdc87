/*
 * Lists shared banners that match a tag. It reuses the server banner list with the tag-search
 * request type and takes its starting tag from MainActivity when attached. On each search callback
 * it stores the query in the activity-scoped search view model and reloads the list.
 */
package dev.ixtetec.befm.ui.fragments.search

import android.content.Context
import androidx.fragment.app.activityViewModels
import dev.ixtetec.befm.MainActivity
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.viewmodel.SearchViewModel
import dev.ixtetec.befm.listeners.SearchFragmentListener
import dev.ixtetec.befm.ui.fragments.core.ServerBannersListFragment
import dev.ixtetec.befm.ui.fragments.core.ServerBannersRequest
import dev.ixtetec.unlib.gPreferencesTool

class SearchByTagsGlobalList : ServerBannersListFragment("global_list"), SearchFragmentListener {
    private val mSearchViewModel: SearchViewModel by activityViewModels()

    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        mBannersRequest = ServerBannersRequest.SEARCH_BY_TAG

        // Only MainActivity supplies a search request; any other host leaves mFilterTag as the
        // base class set it.
        if (pContext is MainActivity) {
            mFilterTag = pContext.getSearchRequest()
        }
    }

    override fun startSearch(query: String?) {
        // Submitting the query that is already loaded does nothing, so repeated identical searches
        // don't reload the list.
        if (mBannersListViewModel.mLoadParameter == query) return

        // A null query is stored and sent as an empty string. The sort index falls back to 3 when
        // nothing is saved under mBannerTag.
        mSearchViewModel.mSearchRequest.searchRequest = query ?: ""
        mBannersListViewModel.reloadAll(
            gPreferencesTool.getInt(mBannerTag, 3),
            mBannersRequest,
            query ?: ""
        )
    }

    override fun getSearchHint(): Int {
        return R.string.search_by_tag
    }
}
