/*
 * Builds the settings screen from the app's banner preferences and the library's settings base. It
 * links a reward-ad entry and a names-map download entry to the hosting activity and shows when
 * the names map was last updated.
 */
package dev.ixtetec.befm.ui.fragments.settings

import android.os.Bundle
import androidx.preference.Preference
import dev.ixtetec.befm.MainActivity
import dev.ixtetec.befm.R
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.ui.activity.BaseUnLiActivity
import dev.ixtetec.unlib.ui.fragment.UnLibSettingsFragment
import dev.ixtetec.unlib.utils.isOnline
import dev.ixtetec.unlib.utils.millisToHumanViewDMYT
import dev.ixtetec.unlib_ads.utils.showRewardAd

class SettingsFragment : UnLibSettingsFragment() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // These entries are added before the base fragment's own onCreatePreferences runs.
        addPreferencesFromResource(R.xml.banners_prefs)

        super.onCreatePreferences(savedInstanceState, rootKey)

        findPreference<Preference>("dayWithoutAds")?.setOnPreferenceClickListener {
            val lifecycleActivity = lifecycleActivity
            if (lifecycleActivity is BaseUnLiActivity) lifecycleActivity.showRewardAd()
            true
        }

        val namesMapPreference = findPreference<Preference>("downloadNamesMap")

        namesMapPreference?.setOnPreferenceClickListener {
            val lifecycleActivity = lifecycleActivity

            // The download starts only when the host is MainActivity and it is online; otherwise
            // the click is still consumed and nothing changes.
            if (lifecycleActivity is MainActivity && lifecycleActivity.isOnline()) {
                lifecycleActivity.loadSearchBannersData(true)
                // This "updating" text replaces the last-updated summary set below until the
                // screen's preferences are created again.
                namesMapPreference.summary = getString(R.string.updating_names_map)
            }

            true
        }

        // getLong is called with no default, so the value for a missing key is whatever the
        // preferences tool returns.
        val lastUpdateTime = gPreferencesTool.getLong("names_map_update_last")
        namesMapPreference?.summary =
            getString(R.string.last_updated, lastUpdateTime.millisToHumanViewDMYT())
    }

    override fun onResume() {
        super.onResume()
        // Marks this fragment as current each time it resumes, not only when it is first created.
        coreListener.setCurrentFragment(this)
    }
}
