/*
 * Origins of a banner; SAVED and SHARED change the owner's author label.
 */
package dev.ixtetec.befm.data

enum class BannerSources {
    LOCAL,
    GLOBAL,
    NEW,
    SAVED,
    SHARED,
    PREVIEW
}
