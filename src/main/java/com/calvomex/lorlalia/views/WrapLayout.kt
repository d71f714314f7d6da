/*
 * Places a radio group's visible children in wrapping rows: onMeasure runs the row-breaking pass
 * to size the group, and onLayout repeats the same pass to position each child, so both must break
 * rows the same way.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * A radio group that places its children left to right and wraps to a new row when a row is
 * full, with horizontalSpacing between children and verticalSpacing between rows (px).
 */
class WrapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {
    var horizontalSpacing = 0
        set(value) { field = value; requestLayout() }
    var verticalSpacing = 0
        set(value) { field = value; requestLayout() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit, every child fits on one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var rowHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // A new row starts only when the current row already holds a child, so a child wider
            // than the row sits alone on its row instead of leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + verticalSpacing
                x = 0
                rowHeight = 0
            }
            x += w + horizontalSpacing
            // The trailing spacing is removed so only gaps between children count: widths 40 and
            // 60 with spacing 10 give 110.
            widest = maxOf(widest, x - horizontalSpacing)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            // Mirrors the break test of onMeasure, shifted by paddingLeft; maxRight is the inner
            // right edge in the group's own coordinates.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += rowHeight + verticalSpacing
                rowHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + horizontalSpacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
