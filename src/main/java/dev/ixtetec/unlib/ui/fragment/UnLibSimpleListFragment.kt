/*
 * Builds a list screen from the shared layout: a RecyclerView inside a StateLayout, with a
 * floating button. Subclasses set mFABVisible before the view is created and override onFABClick.
 * They also attach an adapter that reports its size back through onAdapterSizeChanged, which picks
 * the state view to show.
 */
package dev.ixtetec.unlib.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dev.ixtetec.unlib.R
import dev.ixtetec.unlib.interfaces.RecyclerAdapterSizeListener
import dev.ixtetec.unlib.utils.showViewWithCondition
import dev.ixtetec.unlib.view.StateLayout

/** A list with loading/list/empty states and an optional FAB; subclasses set the adapter. */
open class UnLibSimpleListFragment : UnLibFragment(), RecyclerAdapterSizeListener {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mStateLayout: StateLayout
    lateinit var mFABView: FloatingActionButton

    /**
     * Read once in onCreateView; changing it later neither shows nor hides the button.
     */
    open var mFABVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets subclasses add their own menu items.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.unlib_simple_list_fragment, container, false)
        mRecyclerView = view.findViewById(R.id.unlibRecyclerView)
        mStateLayout = view.findViewById(R.id.unlibStateLayout)
        mFABView = view.findViewById(R.id.unlibFab)

        mFABView.showViewWithCondition(mFABVisible)
        // Clicks go to onFABClick, which does nothing unless a subclass overrides it.
        mFABView.setOnClickListener { onFABClick() }
        return view
    }

    open fun onFABClick() {}

    // New data leaves the loading state even where the caller does not switch it.
    override fun onAdapterSizeChanged(pSize: Int) = mStateLayout.setActiveView(if (pSize > 0) 1 else -1)
}
