package com.calvomex.lorlalia.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view for figures: bold with digits of equal width. */
class NumTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTypeface(typeface, Typeface.BOLD)
        fontFeatureSettings = "tnum"
    }
}
