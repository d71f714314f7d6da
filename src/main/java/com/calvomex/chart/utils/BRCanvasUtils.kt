/*
 * Strokes the outline of a RectF onto a Canvas in the given color, black by default.
 */
package com.calvomex.chart.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.RectF

object BRCanvasUtils {

    fun drawRect(canvas: Canvas, rectF: RectF, color: Int = Color.BLACK) {
        // A fresh Paint is made on every call, so no settings carry over between calls.
        val paint = Paint()
        paint.color = color
        // STROKE draws only the border and leaves the inside of the rectangle untouched.
        paint.style = Style.STROKE
        paint.strokeWidth = 2F  //设置画笔宽度为2px
        canvas.drawRect(
            rectF.left,//左上角x
            rectF.top,    //左上角y
            rectF.right,    //右下角x
            rectF.bottom, //右下角y
            paint
        )
    }


}
