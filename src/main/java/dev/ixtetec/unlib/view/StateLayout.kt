/*
 * Shows exactly one of its children by index and hides every other one through
 * showViewWithCondition.
 */
package dev.ixtetec.unlib.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import dev.ixtetec.unlib.utils.showViewWithCondition

/** Holds three children in this order: loading, content, empty. Shows one of them. */
class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** 0 = loading, 1 = content, -1 = empty. */
    fun setActiveView(pState: Int) {
        // Any negative state maps to the third child. A state of 3 or more matches no child and
        // hides them all.
        val nIndex = if (pState < 0) 2 else pState
        for (i in 0 until childCount) getChildAt(i).showViewWithCondition(i == nIndex)
    }
}
