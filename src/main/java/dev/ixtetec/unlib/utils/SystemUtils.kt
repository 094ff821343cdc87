/*
 * Small system helpers: connectivity, string lookup by name, time checks against stored
 * preferences, date formatting, package checks, opening the Play Store and copying to the
 * clipboard.
 */
package dev.ixtetec.unlib.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import dev.ixtetec.unlib.gPreferencesTool
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("DEPRECATION") // activeNetworkInfo is the one check that works from API 21 on.
fun Context.isOnline(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/** The string resource of that name, or the name itself when there is none. */
fun getStringResource(context: Context, name: String): String {
    // getIdentifier returns 0 when no string of that name exists, which selects the fallback.
    val nId = context.resources.getIdentifier(name, "string", context.packageName)
    return if (nId != 0) context.getString(nId) else name
}

/** True when the time (millis) stored under key is at least periodMillis ago, or none is stored. */
fun hasPrefsTimePassed(key: String, periodMillis: Long): Boolean =
    System.currentTimeMillis() - gPreferencesTool.getLong(key) >= periodMillis

/**
 * A new formatter on each call, in the device locale, with day first, then month, then year.
 */
fun millisToHumanViewDMY(millis: Long): String = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(millis))

fun Long.millisToHumanViewDMYT(): String = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(this))

fun Context.isPackageInstalled(pkg: String): Boolean = try {
    // Only whether the lookup throws matters; flags 0 asks for no extra information.
    packageManager.getPackageInfo(pkg, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/** The store app when there is one, else the store's web page. */
fun Context.openAppInPlayStore(pkg: String) {
    try {
        // Only a store app handles the market scheme; without one, startActivity throws and the
        // web page is opened instead.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
    }
}

/**
 * The copy replaces the current clipboard content under the label "text".
 */
fun Context.copyToBuffer(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
}
