/*
 * Reads and writes text files under the app's private files directory.
 */
package dev.ixtetec.unlib.utils

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * path is relative to filesDir (a leading "/" is fine). "SWW" (something went wrong) when the file is
 * missing or unreadable, so callers can tell that from an empty file ("").
 */
fun readFileFromFiles(context: Context, path: String): String = try {
    File(context.filesDir, path).readText()
} catch (e: IOException) {
    "SWW"
}

/** Writes filesDir/[folder/]fileName.json. */
fun Context.writeToFileInFolder(content: String, fileName: String, folder: String = "") {
    // mkdirs creates any missing folders; with the default empty folder, the file lands in
    // filesDir itself.
    val nFolder = File(filesDir, folder).apply { mkdirs() }
    // writeText replaces any earlier content of that file.
    File(nFolder, "$fileName.json").writeText(content)
}
