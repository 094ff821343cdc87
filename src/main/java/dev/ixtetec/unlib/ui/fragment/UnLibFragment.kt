/*
 * Base fragment with an optional layout resource; it gives subclasses the host as a CoreListener
 * and tells the host on each resume which fragment is shown.
 */
package dev.ixtetec.unlib.ui.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dev.ixtetec.unlib.interfaces.CoreListener

open class UnLibFragment(@LayoutRes layout: Int = 0) : Fragment(layout) {
    /** The host activity; only for hosts that are a CoreListener. */
    val coreListener: CoreListener get() = requireActivity() as CoreListener

    /**
     * Null while the fragment is not attached, whereas requireActivity would throw.
     */
    val lifecycleActivity: FragmentActivity? get() = activity

    override fun onResume() {
        super.onResume()
        // Registers itself on every resume, so the host always knows the shown fragment.
        (activity as? CoreListener)?.setCurrentFragment(this)
    }
}
