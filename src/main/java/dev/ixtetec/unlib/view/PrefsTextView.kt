/*
 * A plain open AppCompatTextView subclass with the two constructors that layout inflation uses.
 */
package dev.ixtetec.unlib.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class PrefsTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
