/*
 * Measures the image with a height taken from its measured width times ratioHeight / ratioWidth.
 * With both ratios at 1 the view is square.
 */
package com.mx.quasatra.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

class SquareImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private var ratioWidth = 1f
    private var ratioHeight = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            // For example, a width of 300 with ratios 1 and 1 gives a height of 300, rounded and
            // forced as EXACTLY.
            val height = View.MeasureSpec.getSize(
                widthMeasureSpec
            ) * ratioHeight / ratioWidth
            setMeasuredDimension(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(height.roundToInt(), View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
