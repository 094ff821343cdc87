/*
 * Builds an ItemTouchHelper callback for reordering a list by drag, with the first row kept in
 * place. Three lambdas connect it to the caller: one moves the adapter rows, one gives the item
 * count and one swaps the backing data. The drag start and target positions live in this closure;
 * onMove sets and resets them, and clearView resets them.
 */
package dev.ixtetec.befm.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

fun createDragItemsCallback(
    pAdapterMove: (RecyclerView.ViewHolder, RecyclerView.ViewHolder) -> Unit,
    pItemsSize: () -> Int,
    pSwapData: (Int, Int) -> Unit
): ItemTouchHelper.Callback {
    // -1 means no drag step is in progress.
    var dragFrom = -1
    var dragTo = -1

    return object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder
        ): Int {
            // The first item stays in place
            return if (viewHolder.absoluteAdapterPosition == 0) makeMovementFlags(0, 0)
            else makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(
            pRecyclerView: RecyclerView,
            pFromView: RecyclerView.ViewHolder,
            pTargetView: RecyclerView.ViewHolder
        ): Boolean {
            // Rows of different view types are never swapped; returning false leaves the dragged
            // row where it is over that target.
            if (pFromView.itemViewType != pTargetView.itemViewType) return false

            val fromPosition = pFromView.absoluteAdapterPosition
            val toPosition = pTargetView.absoluteAdapterPosition

            // dragFrom is captured on the first move and reset after each committed move and when
            // the drag ends.
            if (dragFrom == -1) dragFrom = fromPosition

            dragTo = toPosition

            // toPosition is -1 (NO_POSITION) when the target holder is no longer bound to the
            // adapter.
            if (dragFrom != -1 && toPosition != -1) {
                // A target at row 0 is refused, so the first row keeps its place. Example:
                // dragging row 3 over row 2 swaps data 3 and 2, moves the views, then resets, so
                // the next step starts from the row's new position, 2.
                if (dragFrom != toPosition && toPosition != 0) {
                    reallyMoved(dragFrom, toPosition)

                    dragTo = -1
                    dragFrom = -1

                    pAdapterMove(pFromView, pTargetView)
                }
            }

            return true
        }

        private fun reallyMoved(pFromPosition: Int, pToPosition: Int) {
            // The data swap is skipped when the start is row 0 or the target equals the item
            // count, one past the last index.
            if (pFromPosition != 0 && pToPosition != pItemsSize.invoke())
                pSwapData(pFromPosition, pToPosition)
        }

        /**
         * The swipe flags are 0, so swiping is disabled and this is not called.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // A drag whose moves were all ignored leaves no start position for the next drag.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            dragFrom = -1
            dragTo = -1
        }
    }
}
