/*
 * Sizes an image view to a width-to-height ratio, deriving one side from the other according to a
 * fill mode read from XML attributes or set in code.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import com.calvomex.lorlalia.R
import com.mx.vellevio.common.views.MXSkinImageView
import kotlin.math.roundToInt

open class RatioImageView(context: Context, attr: AttributeSet?) :
    MXSkinImageView(context, attr, 0) {
    private var ratioWidth: Float = 0f
    private var ratioHeight: Float = 0f

    // 0 宽度填充的时候拿高度算，1 高度填充的时候拿宽度算
    private var fillMode = "width"


    init {
        context.obtainStyledAttributes(attr, R.styleable.RatioImageView).apply {
            try {
                // Reads attributes by styleable index; if a read fails, the defaults stay and the
                // array is still recycled.
                ratioWidth = getFloat(2, 0f)
                ratioHeight = getFloat(1, 0f)
                fillMode =
                    getInt(0, 0).let { if (it == 0) "width" else "height" }
            } catch (e: Exception) {
                // 属性读取失败时保留默认值
            }
            recycle()
        }
    }

    fun setRatio(x: Float, y: Float) {
        // Sets both ratio parts and resets the fill mode to width.
        ratioWidth = x
        ratioHeight = y
        "width".let {
            when (it) {
                "width", "height" -> fillMode = it
                else -> {
                    error("fill 设置失败！")
                    return
                }
            }
        }
        postInvalidate()
    }

    override fun needObserved(): Boolean = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A zero or negative part in either ratio falls back to normal measuring.
        if (ratioWidth > 0 && ratioHeight > 0) {
            when (fillMode) {
                "width" -> {
                    val width = MeasureSpec.getSize(widthMeasureSpec)
                    // In width mode the height follows the given width: a 16:9 ratio at width 1080
                    // gives 607.5, rounded to 608.
                    val height = (width * ratioHeight / ratioWidth).roundToInt()
                    setMeasuredDimension(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    )
                }

                else -> {
                    val height = MeasureSpec.getSize(heightMeasureSpec)
                    // In height mode the width follows the given height: a 16:9 ratio at height
                    // 900 gives 1600.
                    val width = (height * ratioWidth / ratioHeight).roundToInt()
                    setMeasuredDimension(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), height
                    )
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
