/*
 * Size callback that UnLibSimpleListFragment uses to switch its state view.
 */
package dev.ixtetec.unlib.interfaces

interface RecyclerAdapterSizeListener {
    /** Called by BaseOneItemListAdapter.setData with the new item count. */
    fun onAdapterSizeChanged(pSize: Int)
}
