/*
 * Draws a dashed crosshair over a text view. After the normal text drawing, onDraw strokes a
 * vertical line through the horizontal centre and a horizontal line through the vertical centre,
 * each in its own colour, using one Paint that is set up once in init.
 */
package com.calvomex.lorlalia.app.fuel.station.customize

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import unnamed.ViewUtils

class MapTargetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0) {

    private val paint = Paint()

    private val verticalColor = Color.parseColor("#FF4C48")
    private val horizontalColor = Color.parseColor("#26D787")

    init {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = ViewUtils.dpToPx(2).toFloat()
        // Dash and gap are each 4 raw pixels, not converted from dp as the stroke width is, and
        // the pattern starts at phase 0.
        paint.pathEffect = DashPathEffect(floatArrayOf(4F, 4F), 0F)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width * 1F
        val h = height * 1F

        // The single Paint is recoloured before each line, so each colour must be set right before
        // its own drawLine call.
        paint.color = verticalColor
        canvas.drawLine(w / 2F, 0F, w / 2F, h, paint)

        paint.color = horizontalColor
        canvas.drawLine(0F, h / 2F, w, h / 2F, paint)
    }
}
