/*
 * Small shared helpers for chart drawing: a global dark mode flag, text measuring, colour alpha,
 * number and date formatting, and point distance. Everything is stateless except the dark mode
 * flag.
 */
package com.calvomex.chart.utils

import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.sqrt

import kotlin.math.roundToInt

object ChartUtils {

    /**
     * One flag is shared by all callers, and the three functions below read or write the same
     * value. The JvmName accessors keep the property's JVM method names apart from those
     * functions.
     */
    var is_dark_mode = false
        @JvmName("darkModeFlag") get
        @JvmName("darkModeFlag") set
    fun set_dark_mode(dark: Boolean) {
        is_dark_mode = dark
    }

    fun is_dark_mode(): Boolean {
        return is_dark_mode
    }

    fun setDarkMode(dark: Boolean) {
        is_dark_mode = dark
    }

    fun log(message: String) {
    }

    /**
     * Baseline offset that centres text vertically on a y value. Drawing at cy + result puts the
     * midpoint of top..bottom at cy. Example: top -30 and bottom 8 give 38 / 2 - 8 = 11.
     */
    fun calculatorFontBottom(textPaint: Paint): Float {
        val fontMetrics = textPaint.fontMetrics ?: Paint.FontMetrics()
        return (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
    }

    /**
     * Replaces the alpha byte, and alpha is clamped to 0..1 in effect. Example: 0xFF112233 with
     * 0.5 gives 127 << 24, so 0x7F112233.
     */
    fun colorWithAlpha(color: Int, alpha: Float): Int {
        val baseColor = color and 0xffffff
        val a = (255 * alpha).toInt().coerceAtMost(255).coerceAtLeast(0)
        return (a shl 24) + baseColor
    }

    /**
     * Always two decimals and at least one integer digit, with DecimalFormat's default rounding:
     * 3.14159 gives "3.14" and 0.5 gives "0.50".
     */
    fun float2string(value: Float): String {
        val f = DecimalFormat("#0.00")
        return f.format(value)
    }

    fun measureTextWidth(paint: Paint, text: String): Int {
        return paint.measureText(text).roundToInt()
    }

    /** 测量字符串高度 */
    fun measureTextHeight(paint: Paint, text: String): Int {
        // These are the tight bounds of the glyphs actually in text, so "ag" measures taller than
        // "ac".
        val bounds = Rect()
        bounds.set(0, 0, 0, 0)
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    fun distance(centerPointF: PointF, touchPointF: PointF): Float {
        val dx = abs(centerPointF.x - touchPointF.x);
        val dy = abs(centerPointF.y - touchPointF.y);
        return sqrt(dx * dx + dy * dy);
    }

    /**
     * Uses the device's default time zone, and Locale.ENGLISH fixes month and day names.
     */
    fun toTime(time: Long, fmt: String = "yyyy-MM-dd HH:mm:ss"): String {
        val f = SimpleDateFormat(fmt, Locale.ENGLISH)
        return f.format(Date(time))
    }

    @Throws(ParseException::class)
    fun toDate(time: String, fmt: String = "yyyy-MM-dd HH:mm:ss"): Long {
        val f = SimpleDateFormat(fmt, Locale.ENGLISH)
        // A text that does not parse throws ParseException, and a null result maps to 0.
        return f.parse(time)?.time ?: 0
    }
}

/**
 * This number with at most [digits] decimals (rounded half up); [trimZero] drops trailing zeros,
 * so 12.50 with 1 digit gives "12.5" and 12.0 gives "12".
 */
fun Float.formatDecimal(digits: Int, trimZero: Boolean): String {
    val bd = java.math.BigDecimal(this.toDouble()).setScale(digits, java.math.RoundingMode.HALF_UP)
    return if (trimZero) bd.stripTrailingZeros().toPlainString() else bd.toPlainString()
}
