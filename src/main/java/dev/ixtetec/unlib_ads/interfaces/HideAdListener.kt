/*
 * Declares one callback with no arguments and no result.
 */
package dev.ixtetec.unlib_ads.interfaces

/** An activity that can take its ad views away. */
interface HideAdListener {
    fun hideAd()
}
