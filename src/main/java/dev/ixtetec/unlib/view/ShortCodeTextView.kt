/*
 * Turns image short codes in any text given to this view into inline drawables before the normal
 * setText runs. Each match is looked up as a drawable resource by name, optionally tinted, sized
 * to one line and swapped for a one-character ImageSpan.
 */
package dev.ixtetec.unlib.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * Group 1 is the drawable name and group 2 the optional tint, including its #. For example, [img
 * src=star tint=#FF0000 /] yields star and #FF0000.
 */
private val cImgShortCode = Regex("""\[img src=(\w+)(?: tint=(#\p{XDigit}{6,8}))?\s*/]""")

/** Shows `[img src=<drawable name> tint=#RRGGBB/]` as that drawable, tinted, inline with the text. */
class ShortCodeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        val nText = SpannableStringBuilder(text ?: "")
        // From the end, so replacing one code keeps the earlier ranges valid.
        cImgShortCode.findAll(nText).toList().asReversed().forEach { nMatch ->
            val nId = resources.getIdentifier(nMatch.groupValues[1], "drawable", context.packageName)
            // A name with no drawable resource skips the match and leaves its code as plain text.
            // mutate keeps the tint off other users of the same drawable.
            val nDrawable = (if (nId != 0) ContextCompat.getDrawable(context, nId) else null)?.mutate()
                ?: return@forEach
            if (nMatch.groupValues[2].isNotEmpty()) nDrawable.setTint(Color.parseColor(nMatch.groupValues[2]))
            // The bounds are a square one line high.
            nDrawable.setBounds(0, 0, lineHeight, lineHeight)

            val nStart = nMatch.range.first
            // The whole code becomes one space that carries the image span.
            nText.replace(nStart, nMatch.range.last + 1, " ")
            nText.setSpan(ImageSpan(nDrawable, ImageSpan.ALIGN_BOTTOM), nStart, nStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        super.setText(nText, type)
    }
}
