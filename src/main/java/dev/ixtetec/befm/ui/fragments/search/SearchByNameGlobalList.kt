/*
 * Shows a paged list of banner search results held in an activity-scoped SearchViewModel. A text
 * query from startSearch, or a date range picked from the FAB, goes to resetSearchResult. The
 * fragment then reacts to two LiveData streams. The banners state stream shows a loading toast, an
 * error dialog, or on success reads the names map and attaches a scroll listener that requests
 * further pages. The mBannerItemsList stream fills the adapter and refreshes the top info view.
 * Clicking a banner serializes it and navigates to the banner editor.
 */
package dev.ixtetec.befm.ui.fragments.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.Toast
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import dev.ixtetec.befm.MobileNavigationDirections
import dev.ixtetec.befm.R
import dev.ixtetec.befm.adapters.BannerAdapterType
import dev.ixtetec.befm.adapters.createBannerAdapter
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.viewmodel.SearchViewModel
import dev.ixtetec.befm.listeners.InfoViewParameters
import dev.ixtetec.befm.listeners.SearchFragmentListener
import dev.ixtetec.befm.listeners.UnLibMainActivityInterface
import dev.ixtetec.befm.utils.dateFromUTC
import dev.ixtetec.befm.utils.listSetup
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.model.State
import dev.ixtetec.unlib.ui.fragment.UnLibSimpleListFragment
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.utils.isOnline
import dev.ixtetec.unlib.utils.millisToHumanViewDMY
import dev.ixtetec.unlib.utils.okDialog
import java.util.Calendar
import java.util.Date

class SearchByNameGlobalList : UnLibSimpleListFragment(), SearchFragmentListener {
    /**
     * Set only when the attached context implements the interface, so it can stay null; every use
     * below is a null-safe call.
     */
    private var mUnLibMainActivityInterface: UnLibMainActivityInterface? = null
    override var mFABVisible = true
    /**
     * Scoped to the hosting activity, so the search request, loaded items and paging flags outlive
     * this fragment's view and are shared with other fragments of that activity.
     */
    val mSearchViewModel: SearchViewModel by activityViewModels()

    override fun getSearchHint(): Int = R.string.search_by_name

    override fun startSearch(query: String?) {
        infoLog("search by name!")
        // A null query is treated as an empty string. Results are reset only when the query
        // differs from the current request, so submitting "abc" twice resets once and keeps the
        // already loaded pages.
        if(!mSearchViewModel.mSearchRequest.isCurrentRequest(query ?: ""))
            mSearchViewModel.resetSearchResult(query ?: "")
    }

    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)

        if(pContext is UnLibMainActivityInterface)
            mUnLibMainActivityInterface = pContext
    }

    override fun onFABClick() {
        val builder =
            MaterialDatePicker.Builder.dateRangePicker()

        val today = Calendar.getInstance()

        val startDate = mSearchViewModel.mSearchRequest.minDate
        val endDate = mSearchViewModel.mSearchRequest.maxDate

        // A stored bound of 0L means that side of the range is unset, so the picker preselects
        // today for it; minDate 0 and maxDate X preselect today through X.
        val fixedStartDate = if(startDate == 0L) today.timeInMillis else startDate
        val fixedEndDate = if(endDate == 0L) today.timeInMillis else endDate

        val timeStart = dateFromUTC(Date(fixedStartDate)).time
        val timeEnd = dateFromUTC(Date(fixedEndDate)).time

        infoLog("set range is = min $timeStart max = $timeEnd")

        builder.setSelection(Pair(timeStart, timeEnd))

        val picker: MaterialDatePicker<Pair<Long, Long>> = builder.build()

        picker.show(lifecycleActivity?.supportFragmentManager!!, picker.toString())

        picker.addOnNegativeButtonClickListener {
            picker.dismiss()
        }

        // The chosen start and end millis become the request's minDate and maxDate; no query is
        // passed in this call.
        picker.addOnPositiveButtonClickListener { selection ->
            infoLog("The selected date range is " + selection.first + " - " + selection.second)

            mSearchViewModel.resetSearchResult(
                minDate = selection.first,
                maxDate = selection.second
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so the title is restored when returning from another screen.
        coreListener.setToolbarTitle(getString(R.string.search))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The FAB opens the date range picker, so it gets a date-range icon.
        mFABView.setImageResource(R.drawable.ic_baseline_date_range_24)

        // The clicked item is tagged as a GLOBAL source before it is encoded. The encoded JSON
        // travels as the editor's navigation argument, and pShared is forwarded as the navigation
        // extras.
        val adapter = createBannerAdapter(BannerAdapterType.GLOBAL, this) { pData, pShared ->
            pData.mBannerSources = BannerSources.GLOBAL
            val bannerData: String = mJson.encodeToString(BannerItem.serializer(), pData)

            // Keeps the clicked id in the activity-scoped view model, so it is still available
            // after navigating away.
            mSearchViewModel.mClickedBanner = pData.mId

            findNavController().navigate(
                MobileNavigationDirections.actionGlobalBannerEditorFragment()
                    .setBannerData(bannerData),
                pShared
            )
        }

        mRecyclerView.listSetup().adapter = adapter

        mSearchViewModel.banners.observe(viewLifecycleOwner) {
            val context = mRecyclerView.context

            when {
                it.isLoading() -> {
                    Toast.makeText(
                        context,
                        R.string.updating_names_map,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Index 0 is used while loading or when items are null, 1 after a failure or
                    // when items exist, and -1 for an empty result.
                    mStateLayout.setActiveView(0)
                }
                it.isFailed() -> {
                    val errorMessage =
                        (it as State.Error).message

                    // The message "empty" gets its own dialog. Any other error shows an offline
                    // dialog when there is no connection, otherwise a generic retry-later dialog.
                    when (errorMessage) {
                        "empty" -> {
                            context.okDialog(
                                msg = context.getString(R.string.names_map_is_empty)
                            )
                        }
                        else -> {
                            when {
                                !mRecyclerView.context.isOnline() -> {
                                    context.okDialog(
                                        msg = context.getString(R.string.activate_internet_to_get_map)
                                    )
                                }
                                else -> {
                                    context.okDialog(
                                        msg = context.getString(R.string.something_went_wrong_try_later)
                                    )
                                }
                            }
                        }
                    }

                    // Every failure path ends by switching to view 1, whichever dialog was shown.
                    mStateLayout.setActiveView(1)
                }
                it.isSuccessful() -> {
                    // The names map is read only after a successful state; the paging listener is
                    // then attached to the list.
                    mSearchViewModel.readNamesMap()
                    mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // Only a touch-driven scroll sets isScrolling, which acts as the
                            // trigger that onScrolled checks before loading more.
                            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                                mSearchViewModel.isScrolling = true
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)

                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val firstVisibleItemPosition =
                                layoutManager.findFirstVisibleItemPosition()
                            val visibleItemCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount

                            // Load the next page once the user scrolls within 5 items of the end
                            if (mSearchViewModel.isScrolling && firstVisibleItemPosition + visibleItemCount >= totalItemCount - 5 && !mSearchViewModel.isLastItemReached) {
                                // Clearing the flag first limits each touch scroll to one
                                // loadMoreItems call. For example, with 40 items, first visible 30
                                // and 6 visible, 36 >= 35 loads once; the next page needs a new
                                // touch scroll.
                                mSearchViewModel.isScrolling = false
                                mSearchViewModel.loadMoreItems()
                            }
                        }
                    })
                }
            }
        }

        mSearchViewModel.mBannerItemsList.observe(viewLifecycleOwner) { items ->
            if (items == null) {
                mStateLayout.setActiveView(0)
                mUnLibMainActivityInterface?.showTopInfoView(false)
            } else {
                infoLog("loaded banners = ${items.size}")
                // Rebuilt on every non-null list, so the loaded and total counts follow each new
                // page.
                createInfoView()

                when {
                    items.isEmpty() -> {
                        mStateLayout.setActiveView(-1)
                    }
                    else -> {
                        mStateLayout.setActiveView(1)
                        // A copy of the items is handed to the adapter, so the adapter does not
                        // hold the observed list instance.
                        adapter.setData(items.toList())
                    }
                }
            }
        }
    }

    private fun createInfoView() {
        // The counts are passed as strings into the format resources; totalAvailable is supplied
        // twice because both strings use it in two places.
        val totalAvailable = mSearchViewModel.totalBannersForRequest().toString()
        val loaded = mSearchViewModel.loadedBannersForRequest().toString()

        // When a date search is active, the info text includes the formatted range and the view
        // gets a second argument and a clear action.
        val viewParameters = if (mSearchViewModel.mSearchRequest.isDateSearchActive()) {
            val minText = millisToHumanViewDMY(mSearchViewModel.mSearchRequest.minDate)
            val maxText = millisToHumanViewDMY(mSearchViewModel.mSearchRequest.maxDate)

            InfoViewParameters(
                mStateLayout.context.getString(
                    R.string.search_result_with_date_info,
                    totalAvailable,
                    minText,
                    maxText,
                    loaded,
                    totalAvailable
                ),
                true,
                {
                    // Sets both bounds back to 0, the same unset value that onFABClick checks,
                    // then rebuilds the info view so it re-reads the updated request.
                    mSearchViewModel.resetSearchResult(minDate = 0, maxDate = 0)
                    createInfoView()
                }
            )
        } else {
            InfoViewParameters(
                mStateLayout.context.getString(
                    R.string.search_result_info,
                    totalAvailable,
                    loaded,
                    totalAvailable
                )
            )
        }

        // Has no effect when the host activity does not implement UnLibMainActivityInterface.
        mUnLibMainActivityInterface?.showTopInfoView(
            true, viewParameters
        )
    }
}
