/*
 * Pads its top by the status bar height, so its children start below the bar.
 */
package com.mx.quasatra.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BarPlaceView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        setPadding(0, getStatusBarHeight(context), 0, 0)
    }

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform dimension by name and falls back to 0 padding when the identifier
        // is not found.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

}
