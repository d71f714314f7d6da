/*
 * Draws a chart tooltip: a rounded box holding text, with a small pointer toward a target point.
 * drawTextWithBorder is the only public entry. It lays out the text, sizes a box with padding
 * around it, and lets calculatorRectPosition move that box next to the point within the given
 * bounds. It then paints the box and pointer with drawRectWithColor and draws the text inside with
 * drawText. The box it returns is the final placed rectangle.
 */
package com.calvomex.chart.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import kotlin.math.roundToInt

object ChartFloatDraw {

    /**
     * Moves targetRectF in place and returns which side of the point it ended on, always TOP or
     * BOTTOM. The box first sits centred under the point with a px7 gap. If it runs past the
     * bottom of rectF, it flips above the point, so its bottom lies px7 above it. Then it is
     * clamped to stay px1 inside the left, right and top edges, in that order. A later clamp wins,
     * so a box wider than rectF ends up aligned to the right edge. Example: with bounds starting
     * at x 0, a 100-wide box and point x 20, left is -30, so the box shifts right by 30 + px1.
     */
    private fun calculatorRectPosition(
        context: Context,
        targetRectF: RectF,
        targetPoint: PointF,
        rectF: RectF
    ): FloatDrawPosition {
        val px7 = context.dp2px(7f)
        val px1 = context.dp2px(1f)
        var pos = FloatDrawPosition.BOTTOM
        targetRectF.offset(targetPoint.x - targetRectF.width() / 2, targetPoint.y + px7)
        if (targetRectF.bottom > rectF.bottom) {
            targetRectF.offset(0f, -targetRectF.height() - px7 * 2f)
            pos = FloatDrawPosition.TOP
        }
        if (targetRectF.left < rectF.left) {
            targetRectF.offset(rectF.left - targetRectF.left + px1, 0f)
        }
        if (targetRectF.right > rectF.right) {
            targetRectF.offset(rectF.right - targetRectF.right - px1, 0f)
        }
        if (targetRectF.top < rectF.top) {
            targetRectF.offset(0f, rectF.top - targetRectF.top + px1)
        }
        return pos
    }

    /**
     * The path joins two closed contours: the rounded box (corner radius px4) and a triangle px7
     * wide. The triangle's tip is at target and its base lies on the box edge that faces the
     * point. For positions other than TOP or BOTTOM, only the box is drawn. The fill uses the tip
     * background colour, and color only tints the shadow.
     */
    private fun drawRectWithColor(
        context: Context,
        canvas: Canvas,
        rectF: RectF,
        color: Int,
        target: PointF,
        position: FloatDrawPosition
    ) {
        val px7 = context.dp2px(7f)
        val px5 = context.dp2px(5f)
        val px4 = context.dp2px(4f)
        val paint = Paint()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = context.getTipBackgroundColor()
        paint.isAntiAlias = true
        paint.setShadowLayer(px5, 0f, 0f, color)
        val pat = Path()
        pat.addRoundRect(rectF, px4, px4, Path.Direction.CW)
        when (position) {
            FloatDrawPosition.TOP -> {
                pat.moveTo(target.x, target.y)
                pat.lineTo(target.x - px7 / 2f, rectF.bottom)
                pat.lineTo(target.x + px7 / 2f, rectF.bottom)
            }
            FloatDrawPosition.BOTTOM -> {
                pat.moveTo(target.x, target.y)
                pat.lineTo(target.x - px7 / 2f, rectF.top)
                pat.lineTo(target.x + px7 / 2f, rectF.top)
            }
            else -> {
            }
        }
        pat.close()
        canvas.drawPath(pat, paint)
    }

    /**
     * The translation matches the px10 by px6 padding that drawTextWithBorder adds around the
     * layout, and save/restore keeps it from affecting later drawing on the canvas.
     */
    private fun drawText(context: Context, canvas: Canvas, targetRectF: RectF, staticLayout: StaticLayout) {
        val px10 = context.dp2px(10f)
        val px6 = context.dp2px(6f)
        canvas.save()
        canvas.translate(targetRectF.left + px10, targetRectF.top + px6)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    fun drawTextWithBorder(
        context: Context,
        canvas: Canvas,
        info: CharSequence,
        paint: TextPaint,
        rectF: RectF,
        target: PointF,
        color: Int
    ): RectF {
        val px10 = context.dp2px(10f)
        val px6 = context.dp2px(6f)
        // Using the widest line's desired width, plus 1 before rounding, means the layout breaks
        // lines only where info itself has line breaks.
        val width = (Layout.getDesiredWidth(info, paint) + 1).roundToInt()
        val staticLayout = StaticLayout.Builder
            .obtain(info, 0, info.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(true)
            .build()
        val w = staticLayout.width
        val h = staticLayout.height
        // The box is built at the origin at its final size, because calculatorRectPosition only
        // offsets it.
        val targetRectF = RectF(0f, 0f, w + px10 * 2f, h + px6 * 2f)
        val targetPoint = PointF(target.x, target.y)
        val pos = calculatorRectPosition(context, targetRectF, targetPoint, rectF)
        // draw
        drawRectWithColor(context, canvas, targetRectF, color, targetPoint, pos)
        drawText(context, canvas, targetRectF, staticLayout)
        return targetRectF
    }

}
