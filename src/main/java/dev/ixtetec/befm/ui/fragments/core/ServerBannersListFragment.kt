/*
 * Shows a paged list of server banners in a RecyclerView, loaded through a fragment-scoped
 * BannerViewModel and driven by a colour filter kept in an activity-scoped FilterViewModel.
 * onCreateView sets up the layout manager and adapter, then observes the colour filter. Each
 * colour emission may reset the active filters, loads banners with the stored sort index, request
 * kind and filter tag, and installs a scroll listener that asks for more pages near the end.
 * Tapping a banner serialises it to JSON and opens the banner editor through the navigation action
 * that belongs to the current destination. The options menu offers a sort dialog, whose choice is
 * saved under mBannerTag and reloads the list, and a filter dialog. Subclasses change the
 * behaviour through the open fields.
 */
package dev.ixtetec.befm.ui.fragments.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.ixtetec.befm.R
import dev.ixtetec.befm.adapters.BannerAdapterType
import dev.ixtetec.befm.adapters.createBannerAdapter
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.viewmodel.BannerViewModel
import dev.ixtetec.befm.data.viewmodel.FilterViewModel
import dev.ixtetec.befm.ui.fragments.bottom.SearchFilterDialogFragment
import dev.ixtetec.befm.ui.fragments.lists.BannersGlobalListDirections
import dev.ixtetec.befm.ui.fragments.lists.BannersWithTagGlobalListDirections
import dev.ixtetec.befm.ui.fragments.lists.FromThisAuthorBannersListDirections
import dev.ixtetec.befm.ui.fragments.lists.UserGlobalBannersListDirections
import dev.ixtetec.befm.ui.fragments.lists.UserLikedBannersListDirections
import dev.ixtetec.befm.ui.fragments.search.SearchByTagsGlobalListDirections
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.ui.fragment.UnLibSimpleListFragment
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.view.MarginItemListDecorator

/**
 * pBannerTag is the preference key for the sort index, so fragments built with different tags each
 * keep their own stored sort order.
 */
open class ServerBannersListFragment(
    pBannerTag: String = "server_banner"
) : UnLibSimpleListFragment() {

    open var mShowSearchMenu = false
    /**
     * When false, onCreateOptionsMenu hides the sort item instead of attaching the sort dialog.
     */
    open var mShowSortMenu = false
    open var mChosenBanners = false

    /**
     * Activity-scoped, so the colour filter is shared with any other fragment of the same activity
     * that uses activityViewModels<FilterViewModel>.
     */
    private val mFilterModel by activityViewModels<FilterViewModel>()
    /**
     * Fragment-scoped. Holds the paging flags (isScrolling, isLastItemReached), the clicked banner
     * id and the selected colour filter for this list only.
     */
    val mBannersListViewModel by viewModels<BannerViewModel>()

    /**
     * Passed unchanged to every loadBanners and reloadAll call.
     */
    open var mBannersRequest: ServerBannersRequest = ServerBannersRequest.BASE
    /**
     * Sent to the banner editor as its global folder argument on every banner click.
     */
    open var mBannerCategory = ""
    protected var mBannerTag = pBannerTag
    /**
     * Passed to every load and reload along with the sort index and request kind.
     */
    open var mFilterTag = ""
    open var mShowFiltersMenu = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.isSmoothScrollbarEnabled = true

        mRecyclerView.isVerticalScrollBarEnabled = true
        // Keeps the scrollbar visible for 5000 ms before it fades.
        mRecyclerView.scrollBarDefaultDelayBeforeFade = 5000
        mRecyclerView.layoutManager = linearLayoutManager

        val bannersAdapter = createBannerAdapter(
            BannerAdapterType.GLOBAL, this
        ) { pData: BannerItem, pShared: Navigator.Extras ->
            pData.mBannerSources = BannerSources.GLOBAL
            val sendData = mJson.encodeToString(BannerItem.serializer(), pData)

            // Records which banner was opened in the view model, which outlives this view.
            mBannersListViewModel.mClickedBanner = pData.mId

            // Destination is read once so a navigation below can't trigger another branch
            val currentDestinationId = findNavController().currentDestination?.id

            // The branches compare the destination to distinct ids, so at most one navigation
            // runs. If the host destination matches none of them, the click does nothing.
            if (currentDestinationId == R.id.bannersGlobalList) {
                findNavController().navigate(
                    BannersGlobalListDirections.actionBannersGlobalListToBannerEditorFragment()
                        .setBannerData(sendData).setBannerGlobalFolder(mBannerCategory)
                )
            }

            if (currentDestinationId == R.id.bannersWithTagGlobalList) {
                findNavController().navigate(
                    BannersWithTagGlobalListDirections.actionBannersWithTagGlobalListToBannerEditorFragment()
                        .setBannerData(sendData).setBannerGlobalFolder(mBannerCategory)
                )
            }

            if (currentDestinationId == R.id.userLikedBannersList) {
                findNavController().navigate(
                    UserLikedBannersListDirections.actionUserLikedBannersListToBannerEditorFragment()
                        .setBannerData(sendData).setBannerGlobalFolder(mBannerCategory)
                )
            }

            if (currentDestinationId == R.id.fromThisAuthorBannersList) {
                findNavController().navigate(
                    FromThisAuthorBannersListDirections.actionFromThisAuthorBannersListToBannerEditorFragment()
                        .setBannerData(sendData).setBannerGlobalFolder(mBannerCategory)
                )
            }

            if (currentDestinationId == R.id.userGlobalBannersList) {
                findNavController().navigate(
                    UserGlobalBannersListDirections.actionUserGlobalBannersListToBannerEditorFragment()
                        .setBannerData(sendData).setBannerGlobalFolder(mBannerCategory)
                )
            }

            if (currentDestinationId == R.id.searchByTagsGlobalList) {
                findNavController().navigate(
                    SearchByTagsGlobalListDirections.actionSearchByTagsGlobalListToBannerEditorFragment()
                        .setBannerData(sendData).setBannerGlobalFolder(mBannerCategory)
                )
            }
        }
        mRecyclerView.addItemDecoration(MarginItemListDecorator(16, false))
        mRecyclerView.adapter = bannersAdapter

        // The observer is bound to viewLifecycleOwner and goes away with the view. LiveData hands
        // a new observer its latest value, so the first load starts as soon as a colour has been
        // set.
        mFilterModel.mSelectedColorFilter.observe(viewLifecycleOwner) { color ->
            if (color != mBannersListViewModel.mSelectedColorFilter) {
                // A new colour is only passed on when it differs from the one the view model
                // already holds, so repeating the same colour keeps the current filters.
                mBannersListViewModel.resetActiveFilters(color)
            }

            // The sort index is read from preferences under mBannerTag and defaults to 3, the
            // fourth dialog option (date, descending). The list is reloaded on every colour
            // emission, and the observer of the previous emission is removed first.
            mBannersListViewModel.loadBanners(
                gPreferencesTool.getInt(mBannerTag, 3),
                mBannersRequest, mFilterTag
            ).apply { removeObservers(viewLifecycleOwner) }.observe(viewLifecycleOwner) {
                // A null result switches the state layout to view 0 and an empty one to -1. Only a
                // non-empty list reaches the adapter, so an empty result leaves the previous items
                // in the adapter.
                if (it == null) {
                    mStateLayout.setActiveView(0)
                } else {
                    infoLog("loaded banners = ${it.size}")

                    if (it.isEmpty()) {
                        mStateLayout.setActiveView(-1)
                    } else {
                        // toList hands the adapter its own list, separate from the one held by the
                        // LiveData.
                        bannersAdapter.setData(it.toList())
                    }

                    // Loads the next page once the list is scrolled close to its end
                    val scrollListener = object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // This constant has the same value, 1, as RecyclerView's dragging
                            // state. The flag is therefore set when the user starts dragging, and
                            // only then can a page load fire.
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                                mBannersListViewModel.isScrolling = true
                            }
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)

                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val firstVisibleItemPosition =
                                layoutManager.findFirstVisibleItemPosition()
                            val visibleItemCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount

                            // Example: the first visible position is 40, 8 items are visible and
                            // there are 52 in total. Since 48 >= 52 - 5 = 47, the next page is
                            // requested, unless the view model has marked the last item as
                            // reached.
                            if (mBannersListViewModel.isScrolling
                                && (firstVisibleItemPosition + visibleItemCount >= totalItemCount - 5)
                                && !(mBannersListViewModel.isLastItemReached)
                            ) {
                                // The flag is cleared before loading, so later onScrolled calls
                                // from the same drag don't ask for the page again.
                                mBannersListViewModel.isScrolling = false
                                mBannersListViewModel.loadMoreItems()
                            }
                        }
                    }

                    // Replaces the listener of the previous load, so one page is asked at a time.
                    mRecyclerView.clearOnScrollListeners()
                    mRecyclerView.addOnScrollListener(scrollListener)
                }
            }
        }

        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // coreListener comes from the base class. Elevation is turned on again each time this list
        // returns to the foreground.
        coreListener.setToolbarElevationEnabled(true)
    }

    /**
     * Reads the sort index from preferences again, so a sort saved elsewhere takes effect, and
     * reloads with the same request kind and filter tag.
     */
    fun reloadData() {
        mBannersListViewModel.reloadAll(
            gPreferencesTool.getInt(mBannerTag, 3), mBannersRequest, mFilterTag
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes items added by other contributors, so only this fragment's menu is shown after
        // inflating.
        menu.clear()

        inflater.inflate(R.menu.banner_list_menu, menu)

        val sortMenuItem = menu.findItem(R.id.sort)

        if (mShowSortMenu) {
            sortMenuItem?.setOnMenuItemClickListener {
                // The stored index pre-selects the dialog option. Indices follow the array order 0
                // to 8, e.g. 3 is the descending date sort.
                val sortId = gPreferencesTool.getInt(mBannerTag, 3)

                AlertDialog.Builder(requireContext())
                    .setSingleChoiceItems(
                        arrayOf(
                            getString(R.string.sort_name),
                            getString(R.string.sort_name_des),
                            getString(R.string.sort_date),
                            getString(R.string.sort_date_des),
                            getString(R.string.sort_likes),
                            getString(R.string.sort_by_color),
                            getString(R.string.sort_by_color_des),
                            getString(R.string.sort_by_template),
                            getString(R.string.sort_by_template_des)
                        ), sortId
                    ) { dialog, which ->
                        gPreferencesTool.edit(mBannerTag, which)
                        // The chosen index is saved first and then passed straight to reloadAll,
                        // so this reload doesn't read it back from preferences.
                        mBannersListViewModel.reloadAll(which, mBannersRequest, mFilterTag)
                        // Returns to the top so the reordered list is shown from its first item.
                        mRecyclerView.smoothScrollToPosition(0)
                    }
                    .show()

                // Returning true marks the click as handled.
                true
            }
        } else {
            menu.findItem(R.id.sort)?.isVisible = false
        }

        val filterMenuItem = menu.findItem(R.id.filter)

        if (mShowFiltersMenu) {
            filterMenuItem?.setOnMenuItemClickListener {
                // The filter dialog goes on the parent fragment manager with the tag
                // "search_filter".
                SearchFilterDialogFragment().show(parentFragmentManager, "search_filter")
                true
            }
        } else {
            filterMenuItem?.isVisible = false
        }
    }
}
