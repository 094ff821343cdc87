/*
 * Reuses the moderation rules layout for a different page: once the view exists its text is
 * replaced with the search notes string, and toolbar elevation is switched off on every resume.
 */
package dev.ixtetec.befm.ui.fragments.info

import android.os.Bundle
import android.view.View
import dev.ixtetec.befm.R
import dev.ixtetec.unlib.ui.fragment.UnLibFragment
import dev.ixtetec.unlib.view.PrefsTextView

class SearchNotesFragment : UnLibFragment(R.layout.moderation_rules_fragment) {
    override fun onResume() {
        super.onResume()

        coreListener.setToolbarElevationEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super so the text set here replaces what the layout put in
        // moderationText.
        view.findViewById<PrefsTextView>(R.id.moderationText).text = getString(R.string.search_notes)
    }
}
