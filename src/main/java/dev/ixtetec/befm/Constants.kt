/*
 * Shared identifiers: two notification ids and one notification channel name.
 */
package dev.ixtetec.befm

const val cNotificationMapUpdateId = 1000

const val cNotificationMapUpdatedId = 1001

const val cNamesNotificationChannel = "names_map"
