/*
 * Callback that starts the optional sign-in flow on the hosting activity each time it is invoked.
 */
package dev.ixtetec.befm.ui.fragments.editor

import dev.ixtetec.befm.MainActivity
import dev.ixtetec.unlib.signin.utils.startOptionalSignIn

class ShareBannerSignInAction(private val fragment: BannerEditorFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached, and the cast throws if the host
        // is not MainActivity.
        startOptionalSignIn(fragment.requireActivity() as MainActivity)
    }
}
