/*
 * View helpers: visibility toggles, tinting from theme attributes, dark-mode and API checks,
 * keyboard hiding, inset padding and Coil image loading. getColorFromAttr underlies the tinting:
 * it turns a theme attribute into a colour whether the theme stores a reference or a literal
 * value.
 */
package dev.ixtetec.unlib.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import coil.load

fun View.goneView() {
    // GONE rather than INVISIBLE, so the view also takes no layout space.
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.showViewWithCondition(show: Boolean) = if (show) showView() else goneView()

/** The tint stays on the view, so later setImageResource calls are tinted too. */
fun ImageView.setAttrTintDrawable(@DrawableRes newDrawable: Int, @AttrRes colorAttrRes: Int) {
    setImageResource(newDrawable)
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.getColorFromAttr(colorAttrRes)))
}

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val nValue = TypedValue()
    theme.resolveAttribute(attr, nValue, true)
    // An attribute set to a colour resource has a resourceId and is read from resources; a literal
    // colour has resourceId 0 and its value in data.
    return if (nValue.resourceId != 0) ContextCompat.getColor(this, nValue.resourceId) else nValue.data
}

fun Context.isAppDarkTheme(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun hideKeyboardFrom(context: Context, view: View) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Compares the running SDK level with Lollipop.
 */
fun isL(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

/** Pads view by the system bars; the side insets only in landscape, where the navigation bar can sit at a side. */
fun setInsetsViaOrientation(activity: Activity, view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { pView, pInsets ->
        val nLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val nBars = pInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        pView.setPadding(if (nLandscape) nBars.left else 0, nBars.top, if (nLandscape) nBars.right else 0, nBars.bottom)
        // The insets are returned unchanged, so child views still receive them.
        pInsets
    }
}

fun ImageView.loadWithBackground(data: String, @ColorRes bg: Int) {
    // The background shows until the image arrives and around it; Coil loads the image
    // asynchronously.
    setBackgroundResource(bg)
    load(data)
}
