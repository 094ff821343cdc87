/*
 * Holds a search query and an optional date window, and applies them to a list of
 * SearchBannerItem. Names match as a case-insensitive substring, and a date bound of 0 means that
 * side is unbounded.
 */
package dev.ixtetec.befm.data.viewmodel

data class SearchRequest(
    var searchRequest: String = "",
    var minDate: Long = 0L,
    var maxDate: Long = 0L
) {
    fun isCurrentRequest(newRequest: String): Boolean {
        return searchRequest == newRequest
    }

    fun filterResult(pData: List<SearchBannerItem>): List<SearchBannerItem> {
        // Both date bounds are exclusive. With minDate 100 and maxDate 200, items dated 100 or 200
        // are dropped and an item dated 150 is kept.
        return if (searchRequest.isEmpty() && minDate == 0L && maxDate == 0L) {
            pData
        } else {
            if (minDate == 0L && maxDate == 0L) {
                pData.filter {
                    it.name.lowercase().contains(searchRequest.lowercase())
                }
            } else if (minDate == 0L) {
                pData.filter { it.name.lowercase().contains(searchRequest.lowercase()) && it.date < maxDate }
            } else if (maxDate == 0L) {
                pData.filter { it.name.lowercase().contains(searchRequest.lowercase()) && it.date > minDate }
            } else {
                pData.filter {
                    it.name.lowercase().contains(searchRequest.lowercase()) &&
                            it.date > minDate && it.date < maxDate
                }
            }
        }
    }

    /**
     * True only when both bounds are set, so a one-sided window still filters but reports false
     * here.
     */
    fun isDateSearchActive(): Boolean {
        return minDate != 0L && maxDate != 0L
    }
}
