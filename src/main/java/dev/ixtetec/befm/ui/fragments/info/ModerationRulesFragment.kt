/*
 * Shows the moderation rules layout and switches off toolbar elevation each time the screen
 * resumes.
 */
package dev.ixtetec.befm.ui.fragments.info

import dev.ixtetec.befm.R
import dev.ixtetec.unlib.ui.fragment.UnLibFragment

class ModerationRulesFragment : UnLibFragment(R.layout.moderation_rules_fragment) {

    override fun onResume() {
        super.onResume()

        coreListener.setToolbarElevationEnabled(false)
    }

}
