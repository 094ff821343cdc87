/*
 * Launches MainActivity from the manifest's launcher intent under native graphics. It prints every
 * visible text and saves PNG screenshots of the start screen and of the open drawer. It is a
 * runnable demonstration rather than an assertion-based test.
 */
package dev.ixtetec.befm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import dev.ixtetec.stubs.NamesMapServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): MainActivity launched as the manifest's launcher entry does, with the stand-ins
 * of stubs/ in place; prints the texts on the screen and writes target/start-screen.png, then opens the drawer and writes
 * target/start-drawer.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Serves names-map downloads locally for the worker that the start may enqueue.
        NamesMapServer.start()
        val app = RuntimeEnvironment.getApplication()
        // Falls back to an explicit MAIN/LAUNCHER intent for the package when no launch entry is
        // registered.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Runs the posted work so the screen is complete before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        printTexts(root)
        screenshot(root, "target/start-screen.png")
        // Passing false opens the drawer without animation, so one idle leaves it fully open.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        printTexts(activity.findViewById(R.id.nav_view))
        screenshot(root, "target/start-drawer.png")
    }

    private fun screenshot(pRoot: View, pPath: String) {
        // The bitmap takes the root's laid-out size; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(pRoot.width, pRoot.height, Bitmap.Config.ARGB_8888)
        pRoot.draw(Canvas(bitmap))
        // PNG ignores the quality value. The relative path resolves against the test's working
        // directory.
        File(pPath).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $pPath")
    }

    private fun printTexts(pView: View) {
        // Hidden views and their subtrees are skipped, and text views holding only blanks print
        // nothing.
        if (!pView.isShown) return
        if (pView is TextView && pView.text.isNotBlank()) println(pView.text)
        if (pView is ViewGroup) for (i in 0 until pView.childCount) printTexts(pView.getChildAt(i))
    }
}
