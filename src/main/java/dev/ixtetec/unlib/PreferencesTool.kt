/*
 * Wraps SharedPreferences with typed getters and setters and holds a few app-wide flags. Every
 * access to gPreferencesTool builds a new wrapper over the default preferences of
 * UnLibApplication.sContext, so it works only after that context has been set in onCreate. All the
 * wrappers share one store. Writes use apply, so they reach memory at once and disk later.
 */
package dev.ixtetec.unlib

import android.content.SharedPreferences
import androidx.preference.PreferenceManager

const val cAppThemeKey = "appTheme"

/** The default preferences, which the settings screen writes as well. */
val gPreferencesTool: PreferencesTool
    get() = PreferencesTool(PreferenceManager.getDefaultSharedPreferences(UnLibApplication.sContext))

class PreferencesTool(val mPrefs: SharedPreferences) {
    // SharedPreferences.getString is nullable, so def also covers a null result.
    fun getString(key: String, def: String): String = mPrefs.getString(key, def) ?: def
    fun getInt(key: String, def: Int): Int = mPrefs.getInt(key, def)
    fun getBoolean(key: String, def: Boolean): Boolean = mPrefs.getBoolean(key, def)
    fun getLong(key: String, def: Long = 0L): Long = mPrefs.getLong(key, def)

    fun edit(key: String, value: String) = mPrefs.edit().putString(key, value).apply()
    fun edit(key: String, value: Boolean) = mPrefs.edit().putBoolean(key, value).apply()
    fun edit(key: String, value: Long) = mPrefs.edit().putLong(key, value).apply()
    fun edit(key: String, value: Int) = mPrefs.edit().putInt(key, value).apply()

    // True until setFirstStart(false) has been stored.
    fun isFirstStart(): Boolean = getBoolean("firstStart", true)
    fun setFirstStart(value: Boolean) = edit("firstStart", value)

    // Holds the last version whose first start is done, so each newer version counts as new.
    fun isFirstStartForVersion(version: Int): Boolean = getInt("firstStartVersion", 0) < version
    fun setFirstStartForVersion(version: Int) = edit("firstStartVersion", version)

    /** "light" or "dark"; BaseUnLiActivity applies it and recreates when it changes. */
    fun setAppTheme(theme: String) = edit(cAppThemeKey, theme)

    /** Day of month of a granted ad-free day, 0 when none. */
    val dayWithoutAds: Int get() = getInt("dayWithoutAds", 0)
}
