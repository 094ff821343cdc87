/*
 * Builds Navigation shared-element extras from pairs of a view and a transition name. Each name is
 * also set on its own view, so the view carries the name it is registered under.
 */
package dev.ixtetec.befm.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

fun createSharedView(vararg pairs: Pair<View, String>): Navigator.Extras {
    val extrasBuilder = FragmentNavigator.Extras.Builder()
    pairs.forEach {
        // The view's transition name must equal the name it is added under for the shared-element
        // transition to match it.
        ViewCompat.setTransitionName(it.first, it.second)
        extrasBuilder.addSharedElement(it.first, it.second)
    }

    return extrasBuilder.build()
}
