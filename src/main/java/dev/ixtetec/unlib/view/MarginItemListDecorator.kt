/*
 * Adds dp-based spacing around each RecyclerView item, converted to pixels for the screen and
 * doubled on no edge between neighbours.
 */
package dev.ixtetec.unlib.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * margin (dp) around every item; only the first item has it on the leading side too, so two items
 * never get a double gap. horizontal tells the list direction (false: vertical).
 */
class MarginItemListDecorator(private val margin: Int, private val horizontal: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The margin is in dp, so it is scaled by the screen density and truncated; for example 8
        // at density 2.75 gives 22 px.
        val nPx = (margin * parent.resources.displayMetrics.density).toInt()
        val nLead = if (parent.getChildAdapterPosition(view) == 0) nPx else 0
        if (horizontal) outRect.set(nLead, nPx, nPx, nPx) else outRect.set(nPx, nLead, nPx, nPx)
    }
}
