/*
 * Shows a bottom sheet of colour chips that sets or clears a single colour filter held in the
 * activity-scoped FilterViewModel, so other screens of the same activity can read the choice.
 * onCreateView fills the colour key list, pads the root for the bottom system inset and builds one
 * chip per key. Each chip compares its key with the model's mColorFilter, both to draw its initial
 * highlight and to decide on click whether to select or clear. The "empty" key stands for no
 * filter, and mSelectedColorChip tracks the highlighted chip so it can be reset when another is
 * picked.
 */
package dev.ixtetec.befm.ui.fragments.bottom

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dev.ixtetec.befm.R
import dev.ixtetec.befm.data.viewmodel.FilterViewModel
import dev.ixtetec.befm.databinding.SearchBottomDialogBinding
import dev.ixtetec.unlib.utils.getStringResource
import dev.ixtetec.unlib.utils.isAppDarkTheme
import dev.ixtetec.unlib.view.PrefsTextView

open class SearchFilterDialogFragment : BottomSheetDialogFragment() {

    private val mFilterModel: FilterViewModel by activityViewModels()

    /**
     * The chip currently highlighted as the active filter, or null when none is; lets a new
     * selection reset the old highlight.
     */
    private var mSelectedColorChip: Chip? = null

    private lateinit var mDyeFilters: ChipGroup
    private lateinit var mCategoryTitle: PrefsTextView
    /**
     * Colour keys in the order their chips appear; each key is both the filter value and the name
     * used to look up its label.
     */
    private val mColorsData = ArrayList<String>()

    override fun onStart() {
        super.onStart()

        // From Android O on, turns off fitsSystemWindows on the dialog's container view, so the
        // insets listener below sets the bottom padding.
        if (dialog?.window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            dialog?.window?.findViewById<View>(R.id.container)?.fitsSystemWindows = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val searchFilterBottomBinding = SearchBottomDialogBinding.inflate(inflater)
        mCategoryTitle = searchFilterBottomBinding.categoryTitle
        mDyeFilters = searchFilterBottomBinding.dyeFilters
        
        mColorsData.add("white")
        mColorsData.add("light_gray")
        mColorsData.add("light_blue")
        mColorsData.add("orange")
        mColorsData.add("magenta")
        mColorsData.add("yellow")
        mColorsData.add("lime")
        mColorsData.add("pink")
        mColorsData.add("gray")
        mColorsData.add("cyan")
        mColorsData.add("purple")
        mColorsData.add("blue")
        mColorsData.add("brown")
        mColorsData.add("green")
        mColorsData.add("red")
        mColorsData.add("black")

        // Pads the bottom by the system window inset so chips are not hidden behind the navigation
        // bar, keeping the other padding unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(searchFilterBottomBinding.root) { view, windowInsets ->
            val bottom = windowInsets.systemWindowInsetBottom

            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)

            // Returns the insets unconsumed so child views still receive them.
            windowInsets
        }

        initChipGroupFilter(mDyeFilters, mColorsData.toTypedArray())

        return searchFilterBottomBinding.root
    }

    /**
     * When pResourcesName is true, each chip's label comes from getStringResource with the key;
     * otherwise the raw key is shown.
     */
    private fun initChipGroupFilter(
        pChipGroup: ChipGroup,
        pDataArray: Array<String>,
        pResourcesName: Boolean = true
    ) {
        // Background for an inactive chip, which depends on whether the app uses its dark theme.
        val colorRes = if (requireContext().isAppDarkTheme())
            R.color.colorPrimaryLowerDark
        else R.color.gray

        for (data: String in pDataArray) {
            val chip = Chip(pChipGroup.context)

            val chipText = if (pResourcesName) getStringResource(
                pChipGroup.context, data
            ) else data
            chip.text = chipText

            chip.setOnClickListener {
                // Tapping the active chip again clears the filter; for example, with "red" active,
                // a second tap on red stores "empty" and resets red's colour.
                if (mFilterModel.mColorFilter == data) {
                    mFilterModel.setColorFilter("empty")
                    chip.setChipBackgroundColorResource(colorRes)
                    mSelectedColorChip = null
                } else {
                    mFilterModel.setColorFilter(data)
                    chip.setChipBackgroundColorResource(R.color.chip_active)

                    // The previously selected chip, if any, is reset so only one chip stays
                    // highlighted; with "cyan" active, tapping "red" resets cyan.
                    mSelectedColorChip?.setChipBackgroundColorResource(colorRes)
                    mSelectedColorChip = chip
                }
            }

            // Restores the highlight for a filter already chosen earlier and remembers that chip,
            // so a later selection can reset it.
            if (mFilterModel.mColorFilter == data) {
                chip.setChipBackgroundColorResource(R.color.chip_active)
                mSelectedColorChip = chip
            } else chip.setChipBackgroundColorResource(colorRes)

            pChipGroup.addView(chip)
        }
    }
}
