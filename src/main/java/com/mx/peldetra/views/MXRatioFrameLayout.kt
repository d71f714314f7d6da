package com.mx.peldetra.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout no taller than maxHeightRatio times the screen height. */
open class MXRatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var maxHeightRatio = 0.7f
        set(value) { field = value; requestLayout() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var hSpec = heightMeasureSpec
        if (maxHeightRatio > 0f) {
            val max = (resources.displayMetrics.heightPixels * maxHeightRatio).toInt()
            val size = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            hSpec = if (mode == MeasureSpec.UNSPECIFIED || size > max)
                MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST) else heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, hSpec)
    }
}
