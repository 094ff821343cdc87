/*
 * Formats a color int as #RRGGBB and drops the alpha byte; for example 0xFF112233 gives #112233.
 */
package dev.ixtetec.befm.utils

fun Int.toHexColor(): String = String.format("#%06X", (0xFFFFFF and this))
