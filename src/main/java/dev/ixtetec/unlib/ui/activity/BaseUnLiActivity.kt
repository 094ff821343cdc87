/*
 * Base for the app's drawer activities. It applies the stored light, dark or system theme before
 * the activity is built, and again whenever that preference changes. It also starts a remote
 * config fetch and routes the base drawer items to the subclass's navigation methods. It listens
 * to the default preferences from onCreate to onDestroy, so the theme follows the settings screen
 * while the activity lives. Fragments report themselves through setCurrentFragment, which keeps
 * mActiveFragment up to date.
 */
package dev.ixtetec.unlib.ui.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.ixtetec.unlib.R
import dev.ixtetec.unlib.cAppThemeKey
import dev.ixtetec.unlib.gPreferencesTool
import dev.ixtetec.unlib.interfaces.CoreListener

/**
 * Base of the app's drawer activity: the base drawer items (settings, about), the stored theme and
 * the current fragment. onCreate sets no content view; the subclass does that after super.
 */
abstract class BaseUnLiActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    SharedPreferences.OnSharedPreferenceChangeListener, CoreListener {
    /** The app's drawer menu, inflated before the base one; 0 for none. */
    open var mAppMenuId: Int = 0

    val mRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    // Lazy: the factory needs the context, which is not attached while fields are set.
    val mReviewManager: ReviewManager by lazy { ReviewManagerFactory.create(this) }
    var mReviewInfo: ReviewInfo? = null

    var mActiveFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super, so the activity is built in the stored theme.
        applyStoredTheme()
        super.onCreate(savedInstanceState)

        // Every gPreferencesTool access wraps the same default store, so this listener sees writes
        // made through any instance.
        gPreferencesTool.mPrefs.registerOnSharedPreferenceChangeListener(this)
        // Fetched values become active when the fetch completes; reads before then see the values
        // already active.
        mRemoteConfig.fetchAndActivate()
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate, so a destroyed activity gets no more theme
        // callbacks.
        gPreferencesTool.mPrefs.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Other item ids are ignored but are still reported as handled by the return of true.
        when (item.itemId) {
            R.id.settings -> navToSettingsFragment()
            R.id.about -> navToAboutFragment()
        }
        return true
    }

    /** Fills the drawer: the app menu (mAppMenuId) and R.menu.base_activity_drawer. */
    abstract fun navigationViewInflateMenus(navigationView: NavigationView)

    abstract fun navToSettingsFragment()

    abstract fun navToAboutFragment()

    override fun setCurrentFragment(fragment: Fragment) {
        mActiveFragment = fragment
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A changed night mode recreates the activities itself; a second recreate here would nest.
        if (key == cAppThemeKey) applyStoredTheme()
    }

    /**
     * Any value other than dark or light, including no stored value, follows the system.
     */
    private fun applyStoredTheme() = AppCompatDelegate.setDefaultNightMode(
        when (gPreferencesTool.getString(cAppThemeKey, "")) {
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    )
}
