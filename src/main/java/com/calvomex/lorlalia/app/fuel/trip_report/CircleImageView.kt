/*
 * Draws the image normally, then fills the lower half of an ellipse centred on the top edge over
 * it in a colour set through setColor.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CircleImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val paint: Paint = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        path.moveTo(0f, 0f)
        //中心在顶边的椭圆的下半部分
        path.addArc(
            RectF(
                0f, -height.toFloat(), width.toFloat(),
                height.toFloat()
            ), 0f, 180f
        )
        path.moveTo(0f, width.toFloat())
        path.close()
        // The Paint keeps its default fill style, so the open arc is filled as if closed along the
        // top edge.
        canvas.drawPath(path, paint)
    }

    /**
     * postInvalidate lets this be called from any thread and schedules a redraw with the new
     * colour.
     */
    fun setColor(color: Int) {
        paint.color = color
        postInvalidate()
    }
}
