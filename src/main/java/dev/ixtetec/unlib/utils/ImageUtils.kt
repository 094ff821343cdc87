/*
 * Bitmap helpers: loading asset images, drawing drawables into bitmaps, saving a PNG to the cache
 * so it can be shared through the app's FileProvider, and sending that Uri with a share sheet.
 */
package dev.ixtetec.unlib.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

fun getBitmapFromAsset(context: Context, path: String): Bitmap? = try {
    // decodeStream returns null for data it cannot decode, and a missing asset throws and also
    // ends in null.
    context.assets.open(path).use { BitmapFactory.decodeStream(it) }
} catch (e: IOException) {
    null
}

/** Without bitmap filtering, so small pixel textures stay sharp when scaled; tinted when color != 0. */
fun createNoFilterDrawableFromBitmap(context: Context, bitmap: Bitmap, @ColorRes color: Int = 0): Drawable =
    BitmapDrawable(context.resources, bitmap).apply {
        isFilterBitmap = false
        // color is a resource id, resolved against the given context.
        if (color != 0) setTint(ContextCompat.getColor(context, color))
    }

/** Drawn at its intrinsic size; null when it has none (e.g. an empty LayerDrawable). */
fun Drawable.toBitmap(): Bitmap? {
    if (intrinsicWidth <= 0 || intrinsicHeight <= 0) return null
    return Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).also {
        // The bounds are set to the bitmap's size so the drawable fills it exactly.
        setBounds(0, 0, it.width, it.height)
        draw(Canvas(it))
    }
}

/** Saves as cacheDir/images/banner.png (the FileProvider's path) and returns its content Uri, or null. */
fun Bitmap.saveToInternalStorage(context: Context): Uri? = try {
    // The file name never changes, so each save overwrites the last image.
    val nFile = File(File(context.cacheDir, "images").apply { mkdirs() }, "banner.png")
    // PNG is lossless, so the quality value of 100 has no effect.
    nFile.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The authority must match the FileProvider the app declares, package name plus
    // ".fileprovider".
    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", nFile)
} catch (e: Exception) {
    errorLog(e.toString())
    null
}

fun Context.shareImageByUri(uri: Uri) {
    val nIntent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // A null title leaves the chooser with its default title.
    startActivity(Intent.createChooser(nIntent, null))
}
