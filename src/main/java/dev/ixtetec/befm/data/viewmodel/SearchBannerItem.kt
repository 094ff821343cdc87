/*
 * Serializable banner search entry: name, id, and a date defaulting to zero.
 */
package dev.ixtetec.befm.data.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class SearchBannerItem(val name: String, val id: String, val date: Long = 0L) {
}
