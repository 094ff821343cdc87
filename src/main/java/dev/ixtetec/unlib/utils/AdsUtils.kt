/*
 * Decides whether ads may be shown from the package name, two stored preferences, today's day of
 * month and network state.
 */
package dev.ixtetec.unlib.utils

import android.content.Context
import dev.ixtetec.unlib.gPreferencesTool
import java.util.Calendar
import java.util.GregorianCalendar

fun Context.canShowAds(): Boolean {
    // Every check must pass, and evaluation stops at the first failure, so isOnline runs only when
    // the other checks pass.
    return !applicationContext.packageName.endsWith("paid")
            && !gPreferencesTool.getBoolean("noAdsPref", false)
            && gPreferencesTool.dayWithoutAds != GregorianCalendar.getInstance()
        .get(Calendar.DAY_OF_MONTH)
            && isOnline()
}
