/*
 * Shrinks the text size in 5% steps until the text fits a width set through setViewMaxWidth,
 * starting each time from the size the view had on its first fit attempt. Fitting runs after
 * setTextAndResize, setViewMaxWidth and any width change, and nothing shrinks while that width is
 * 0.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import com.mx.vellevio.common.views.MXSkinTextView

/**
 * 自适应大小 TextView
 *
 */
class AutoSizeTextView(context: Context, attrs: AttributeSet?) : MXSkinTextView(context, attrs, 0) {


    private var originalTextSize: Float = 0f
    private var maxWidth: Int = 0

    // 用于测量文本宽度的 Paint
    private val tempPaint = TextPaint()

    private fun shrinkTextToFit(text: String?) {
        // Captured once and kept, so later calls measure from it even after earlier shrinking.
        if (originalTextSize <= 0) {
            originalTextSize = textSize
        }

        val targetWidth = maxWidth
        val currentPaint = paint


        if (currentPaint == null || text.isNullOrBlank() || targetWidth <= 0 || originalTextSize <= 0) {
            return
        }


        // Restoring the original size first lets the text grow back when a wider limit or shorter
        // text now fits.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)


        tempPaint.set(currentPaint)
        tempPaint.textSize = originalTextSize

        val originalTextWidth = tempPaint.measureText(text)


        if (originalTextWidth <= targetWidth) {
            return
        }


        var currentTextSize = originalTextSize
        var calculatedWidth: Float

        // With a 40px original, the sizes tried are 38, 36.1, 34.3 and so on, until the measured
        // width is within the target.
        do {
            currentTextSize = (currentTextSize * 0.95).toFloat()
            tempPaint.textSize = currentTextSize
            calculatedWidth = tempPaint.measureText(text)

        } while (calculatedWidth <= 0 || calculatedWidth > targetWidth)

        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
    }

    override fun needObserved(): Boolean = true

    /**
     * 在视图大小发生变化时调用，用于更新字体大小。
     * @param w 新的宽度
     * @param h 新的高度
     * @param oldw 旧的宽度
     * @param oldh 旧的高度
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)


        // Height-only changes keep the current size.
        if (w != oldw) {
            val currentText = text?.toString()
            shrinkTextToFit(currentText)
        }
    }

    /**
     * 设置文本，并立即触发字体大小调整。
     * @param text 要显示的文本
     */
    fun setTextAndResize(text: String?) {
        setText(text)
        shrinkTextToFit(text)
    }

    /**
     * 设置最大宽度，并立即触发字体大小调整。
     * @param width 最大宽度 (像素)
     */
    fun setViewMaxWidth(width: Int) {
        this.maxWidth = width
        val currentText = text?.toString()
        shrinkTextToFit(currentText)
    }
}
