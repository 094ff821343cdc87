/*
 * Wraps a single color name string, empty by default.
 */
package dev.ixtetec.befm.data

data class ColorItem(
    val colorName: String = ""
)
