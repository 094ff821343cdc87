/*
 * Logging under one tag, plus a runner that turns exceptions into error logs.
 */
package dev.ixtetec.unlib.utils

import android.util.Log

private const val cLogTag = "UnLib"

fun infoLog(msg: String) {
    Log.i(cLogTag, msg)
}

fun errorLog(msg: String) {
    Log.e(cLogTag, msg)
}

/** Runs block, logging and swallowing any exception it throws. */
fun simpleTry(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // Only the exception's text is logged, not its stack trace.
        errorLog(e.toString())
    }
}
