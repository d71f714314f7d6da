/*
 * Text view that applies the Ali.ttf font from the app assets to itself when constructed.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AliFontTextView(
    context: Context,
    attrs: AttributeSet,
) : AppCompatTextView(context, attrs) {
    init {
        // The font is loaded again from assets for every new instance.
        val aliFont = Typeface.createFromAsset(context.assets, "fonts/Ali.ttf")
        typeface = aliFont
    }
}
