package dev.ixtetec.befm.data.viewmodel

/**
 * Tag string that identifies the names map loading work.
 */
const val cLoadNamesMapTag = "load_names_map"
