/*
 * Gives a RecyclerView a vertical list setup and returns it for chaining.
 */
package dev.ixtetec.befm.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.ixtetec.unlib.view.MarginItemListDecorator

fun RecyclerView.listSetup(pHasFixedSize: Boolean = true): RecyclerView {
    layoutManager = LinearLayoutManager(context).apply {
        isSmoothScrollbarEnabled = true
    }
    isVerticalScrollBarEnabled = true
    // The scrollbar stays visible for 5000 ms before fading.
    scrollBarDefaultDelayBeforeFade = 5000
    // Each call adds another decoration, so repeated calls stack margins.
    addItemDecoration(
        MarginItemListDecorator(
            16,
            false
        )
    )
    setHasFixedSize(pHasFixedSize)
    return this
}
