/*
 * Lists the banners loaded by LocalBannersViewModel, sorted by an index saved in preferences under
 * mBannerTag, which defaults to 3, the fourth sort option. Subclasses can override mBannerTag and
 * mBannersSources to keep a separate saved sort and load from another source. The observed result
 * picks the state layout view and fills the adapter. Tapping a banner opens the editor with its
 * id, and the floating button opens it with no id. The sort menu saves the chosen index and passes
 * it to the view model.
 */
package dev.ixtetec.befm.ui.fragments.core

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dev.ixtetec.befm.MobileNavigationDirections
import dev.ixtetec.befm.R
import dev.ixtetec.befm.adapters.BannerAdapterType
import dev.ixtetec.befm.adapters.createBannerAdapter
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.befm.data.viewmodel.LocalBannersViewModel
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.ui.fragment.UnLibSimpleListFragment
import dev.ixtetec.unlib.view.MarginItemListDecorator

open class LocalBannersListFragment : UnLibSimpleListFragment() {
    private val mViewModel: LocalBannersViewModel by viewModels()

    open var mBannerTag: String = "local_banner"

    open var mBannersSources: BannerSources = BannerSources.LOCAL

    override fun onCreateView(
        pInflater: LayoutInflater,
        pContainer: ViewGroup?,
        pState: Bundle?
    ): View? {
        val view = super.onCreateView(pInflater, pContainer, pState)
        // mRecyclerView is only used after super.onCreateView, which returns the view this
        // fragment hands back.
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        val adapter = createBannerAdapter(
            BannerAdapterType.LOCAL, this
        ) { pData, _ ->
            findNavController().navigate(
                MobileNavigationDirections.actionGlobalBannerEditorFragment().setBannerId(pData.mId)
            )
        }

        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed.
        mViewModel.loadLocalBanners(
            requireContext(), gPreferencesTool.getInt(mBannerTag, 3), mBannersSources
        ).observe(viewLifecycleOwner, { banners ->
            if (banners == null) {
                // A null result selects state view 0 and leaves the adapter's data unchanged.
                mStateLayout.setActiveView(0)
            } else {
                // An empty list shows the empty state (-1); otherwise the list (1).
                if (banners.isEmpty()) mStateLayout.setActiveView(-1)
                else mStateLayout.setActiveView(1)
                adapter.setData(banners.toList())
            }
        })

        mRecyclerView.addItemDecoration(
            MarginItemListDecorator(
                16, false
            )
        )
        mRecyclerView.adapter = adapter
        return view
    }

    override fun onFABClick() {
        super.onFABClick()

        val action = MobileNavigationDirections.actionGlobalBannerEditorFragment()
        findNavController().navigate(action)
    }

    override fun onResume() {
        super.onResume()
        coreListener.setToolbarElevationEnabled(true)
    }

    override fun onCreateOptionsMenu(pMenu: Menu, pInflater: MenuInflater) {
        super.onCreateOptionsMenu(pMenu, pInflater)
        // Clears any items added earlier so only this fragment's menu is shown.
        pMenu.clear()
        pInflater.inflate(R.menu.banner_list_menu, pMenu)

        pMenu.findItem(R.id.filter).isVisible = false

        pMenu.findItem(R.id.sort).setOnMenuItemClickListener {
            // Options map to indices 0 to 3 in array order, the same indices stored under
            // mBannerTag and read as the initial choice.
            AlertDialog.Builder(requireContext()).setSingleChoiceItems(
                arrayOf(
                    getString(R.string.sort_name),
                    getString(R.string.sort_name_des),
                    getString(R.string.sort_date),
                    getString(R.string.sort_date_des)
                ), gPreferencesTool.getInt(mBannerTag, 3)
            ) { _: DialogInterface?, pWhich: Int ->
                gPreferencesTool.edit(mBannerTag, pWhich)
                // The new index is saved before the view model is updated, so a later load reads
                // the same order.
                mViewModel.updateBannersSort(pWhich)
            }.show()
            // Returning true marks the click as handled.
            true
        }
    }
}
