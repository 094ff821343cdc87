/*
 * Lets a screen ask its activity to show or hide the top info view, using default parameters when
 * none are given.
 */
package dev.ixtetec.befm.listeners

interface UnLibMainActivityInterface {
    fun showTopInfoView(pShow: Boolean, pParameters: InfoViewParameters = InfoViewParameters())
}
