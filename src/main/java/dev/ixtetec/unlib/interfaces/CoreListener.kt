/*
 * Lets fragments set the host's toolbar and report which fragment is shown; BaseUnLiActivity
 * implements it.
 */
package dev.ixtetec.unlib.interfaces

import androidx.fragment.app.Fragment

/** What fragments ask of their host activity. */
interface CoreListener {
    fun setToolbarTitle(title: String)
    fun setToolbarElevationEnabled(pElevationEnabled: Boolean)
    fun setCurrentFragment(fragment: Fragment)
}
