/*
 * A RecyclerView adapter for one row layout: it inflates pItem for every row and lets the caller's
 * LoadItem bind each element. setData swaps the list, redraws all rows and then reports the new
 * size to the optional listener. setDataSilence only swaps the list and leaves notifying to the
 * caller.
 */
package dev.ixtetec.unlib.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import dev.ixtetec.unlib.adapters.viewholders.BaseOneItemListViewHolder
import dev.ixtetec.unlib.interfaces.RecyclerAdapterSizeListener

/** A list of one item layout; pLoadItem binds each item. */
open class BaseOneItemListAdapter<T>(
    @param:LayoutRes private val pItem: Int,
    private val pLoadItem: LoadItem<T>,
    private val pAdapterSizeListener: RecyclerAdapterSizeListener? = null
) : RecyclerView.Adapter<BaseOneItemListViewHolder>() {
    private var mData: List<T> = emptyList()

    interface LoadItem<T> {
        fun loadData(pData: T, pHolder: BaseOneItemListViewHolder)
    }

    fun setData(data: List<T>) {
        setDataSilence(data)
        notifyDataSetChanged()
        // Runs after the redraw request, with the size of the new copy; UnLibSimpleListFragment
        // uses it to pick its state.
        pAdapterSizeListener?.onAdapterSizeChanged(mData.size)
    }

    /** For callers that send a finer notify themselves. A copy, so later edits of data need a new call. */
    fun setDataSilence(data: List<T>) {
        mData = data.toList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseOneItemListViewHolder(LayoutInflater.from(parent.context).inflate(pItem, parent, false))

    /**
     * position indexes the copy set last, never the caller's own list.
     */
    override fun onBindViewHolder(holder: BaseOneItemListViewHolder, position: Int) =
        pLoadItem.loadData(mData[position], holder)

    override fun getItemCount() = mData.size
}
