/*
 * Keeps the inflated row view so LoadItem can find and bind its children.
 */
package dev.ixtetec.unlib.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseOneItemListViewHolder(val mItemView: View) : RecyclerView.ViewHolder(mItemView)
