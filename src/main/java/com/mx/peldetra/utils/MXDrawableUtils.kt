package com.mx.peldetra.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable

object MXDrawableUtils {
    /**
     * A filled rectangle in the color of colorRes; radius holds the corner radii in dp, clockwise
     * from top left (top-left, top-right, bottom-right, bottom-left).
     */
    @JvmStatic
    fun buildGradientDrawable(context: Context, colorRes: Int, radius: FloatArray): GradientDrawable {
        return buildGradientColor(context, context.resources.getColor(colorRes, context.theme), radius)
    }

    @JvmStatic
    fun buildGradientColor(context: Context, color: Int, radius: FloatArray): GradientDrawable {
        val r = radius.map { MXDialogUtils.dp2px(context, it).toFloat() }
        return GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(r[0], r[0], r[1], r[1], r[2], r[2], r[3], r[3])
        }
    }
}
