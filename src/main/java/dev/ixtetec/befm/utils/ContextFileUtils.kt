/*
 * File helpers for banners stored in the app's files directory. One rewrites a banner's JSON under
 * banners so that a shared banner is marked local again. The other deletes a file or a whole
 * directory tree.
 */
package dev.ixtetec.befm.utils

import android.content.Context
import dev.ixtetec.befm.data.BannerItem
import dev.ixtetec.befm.data.BannerSources
import dev.ixtetec.unlib.mJson
import dev.ixtetec.unlib.utils.infoLog
import dev.ixtetec.unlib.utils.readFileFromFiles
import dev.ixtetec.unlib.utils.writeToFileInFolder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.io.File

fun Context.setUnpublishedLocalBanner(pId: String) {
    val file = File(this.filesDir.absolutePath + "/banners/$pId.json")

    infoLog("delete global")

    // If there is no local copy, nothing happens.
    if (file.exists()) {
        infoLog("delete global exists local")
        val encodedJson = readFileFromFiles(this, "/banners/$pId.json")

        val decodedJson: BannerItem = mJson.decodeFromString(encodedJson)

        // A banner with any other source is written back unchanged.
        if (decodedJson.mBannerSources == BannerSources.SHARED) {
            infoLog("delete global set local")
            decodedJson.mBannerSources = BannerSources.LOCAL
        }

        // The file is named from the decoded mId, not pId, so a banner whose stored id differs
        // from its file name is saved to a different file.
        this.writeToFileInFolder(
            mJson.encodeToString(decodedJson),
            decodedJson.mId,
            "banners"
        )
    }
}

fun deleteDirectory(file: File) {
    if (file.exists()) {
        if (file.isDirectory) {
            // Subdirectories are emptied first because File.delete removes only empty directories.
            for (child in file.listFiles()) {
                if (child.isDirectory) {
                    deleteDirectory(child)
                } else child.delete()
            }
        }
        // Removes the plain file, or the directory once it has been emptied.
        file.delete()
    }
}
