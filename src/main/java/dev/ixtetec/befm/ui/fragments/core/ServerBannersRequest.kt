package dev.ixtetec.befm.ui.fragments.core

/**
 * Enumerates the seven kinds of server banner request a caller can choose.
 */
enum class ServerBannersRequest {
    BEST, LIKED, WITH_TAG, BASE, FROM_AUTHOR, SEARCH_BY_TAG, SEARCH_BY_NAME
}
