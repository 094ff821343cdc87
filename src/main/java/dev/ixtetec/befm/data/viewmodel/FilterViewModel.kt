/*
 * Holds the chosen color filter as both a plain string and observable LiveData; "empty" means no
 * filter.
 */
package dev.ixtetec.befm.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FilterViewModel : ViewModel() {

    val mSelectedColorFilter = MutableLiveData("empty")
    var mColorFilter = "empty"

    fun setColorFilter(pColor: String = "empty") {
        mColorFilter = pColor
        mSelectedColorFilter.value = pColor
    }
}
