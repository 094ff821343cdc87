/*
 * Turns millisecond times into day bounds for date-range searches, bridging the UTC midnights that
 * MaterialDatePicker selects and the device's local days. localDay first finds the calendar day,
 * then rebuilds it in the default zone at the wanted time. dateFromUTC goes the other way.
 */
package dev.ixtetec.befm.utils

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

const val cDayMillis = 86400000L

/**
 * The given local time of the day this names. A UTC midnight is a MaterialDatePicker selection
 * and names its UTC day; any other value (a stored local bound) names its local day, so a second
 * pass keeps the same day.
 */
private fun Long.localDay(pHour: Int = 0, pMinute: Int = 0, pSecond: Int = 0): Long {
    // A whole multiple of cDayMillis is read in UTC, so a user west of UTC still gets the picked
    // day and not the one before.
    val nDay = Calendar.getInstance(
        if (this % cDayMillis == 0L) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
    ).apply { timeInMillis = this@localDay }

    // Built without a zone, so the result is in the device's default zone.
    return GregorianCalendar(
        nDay.get(Calendar.YEAR), nDay.get(Calendar.MONTH), nDay.get(Calendar.DAY_OF_MONTH),
        pHour, pMinute, pSecond
    ).timeInMillis
}

fun Long.atStartOfDay(): Long = localDay()

/**
 * The last millisecond of the local day, so the picked end day is searched in full.
 */
fun Long.atEndOfDay(): Long = localDay(23, 59, 59) + 999

/**
 * The local day of date as the UTC midnight MaterialDatePicker selects it by.
 */
fun dateFromUTC(date: Date): Date {
    val nDay = Calendar.getInstance().apply { time = date }

    return GregorianCalendar(TimeZone.getTimeZone("UTC")).apply {
        // clear drops the current time of day, leaving UTC midnight once the date is set.
        clear()
        set(nDay.get(Calendar.YEAR), nDay.get(Calendar.MONTH), nDay.get(Calendar.DAY_OF_MONTH))
    }.time
}
