/*
 * A function-style provider that returns the fragment it was built with.
 */
package dev.ixtetec.befm.ui.fragments.editor

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
