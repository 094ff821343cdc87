/*
 * Base for preference screens, with the same host accessors as UnLibFragment but without reporting
 * itself as the current fragment.
 */
package dev.ixtetec.unlib.ui.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import dev.ixtetec.unlib.interfaces.CoreListener

open class UnLibSettingsFragment : PreferenceFragmentCompat() {
    /**
     * Throws a cast error when the host is not a CoreListener.
     */
    val coreListener: CoreListener get() = requireActivity() as CoreListener

    val lifecycleActivity: FragmentActivity? get() = activity

    // Subclasses add their preferences; the base has none.
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}
}
