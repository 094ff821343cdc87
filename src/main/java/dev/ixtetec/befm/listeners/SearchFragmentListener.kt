/*
 * Contract for a search screen host: it supplies a string-resource hint and receives queries,
 * which may be null.
 */
package dev.ixtetec.befm.listeners

import androidx.annotation.StringRes

interface SearchFragmentListener {
	@StringRes
	fun getSearchHint(): Int
	fun startSearch(query: String?)
}
