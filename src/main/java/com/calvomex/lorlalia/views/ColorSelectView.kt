/*
 * Image view that draws a rounded left-to-right rainbow gradient and samples it to turn a progress
 * fraction into a color. getColorAt draws the whole view into a new bitmap and reads the pixel at
 * that horizontal position on the middle row, so it gives a sampled color only after layout.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min

class ColorSelectView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) : AppCompatImageView(ctx, attrs, 0) {

    private val gradientColors =
        intArrayOf(
            Color.parseColor("#fa1515"),
            Color.parseColor("#cbf100"),
            Color.parseColor("#48fe02"),
            Color.parseColor("#00ffff"),
            Color.parseColor("#0029ff"),
            Color.parseColor("#ff0099")
        )

    init {
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
        // A radius far larger than any side fully rounds both ends into a pill shape.
        drawable.cornerRadius = 10000f
        setImageDrawable(drawable)
    }

    fun getColorAt(progress: Float): Int {
        val safeProgress = max(min(progress, 1f), 0f)

        if (width <= 0 || height <= 0) {
            // 视图未布局，返回默认颜色
            return gradientColors[0]
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)

        // 计算坐标
        val x = (bitmap.width * safeProgress).toInt().coerceAtMost(bitmap.width - 1)
        val y = bitmap.height / 2

        return bitmap.getPixel(x, y)
    }
}
