/*
 * A serializable banner layer; the default values let decoding accept missing fields.
 */
package dev.ixtetec.befm.data

import kotlinx.serialization.Serializable

@Serializable
data class BannerLayerItem(
    var patternName: String = "",
    var patternColor: String = "",
    var mIsVisible: Boolean = true
)
