/*
 * Selects the like-enabled global card setup or the author-only local one.
 */
package dev.ixtetec.befm.adapters

enum class BannerAdapterType {
    LOCAL, GLOBAL
}
