package com.calvomex.lorlalia.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Debug log and time-text helpers of the older screens (imported there from several packages):
 * Log writes a message under the caller's class name, date formats epoch milliseconds.
 */
object Logger {
    @JvmStatic
    fun Log(tag: Any?, msg: String) {
        android.util.Log.d(tag?.javaClass?.simpleName ?: "Logger", msg)
    }

    /** The number with the given count of decimals, e.g. asString(12.5, 2) is "12.50". */
    @JvmStatic
    fun asString(n: Number, digits: Int): String = String.format(Locale.getDefault(), "%.${digits}f", n.toDouble())

    /** The number in a DecimalFormat pattern, e.g. format(12.5, "0.##") is "12.5". */
    @JvmStatic
    fun format(n: Number, pattern: String): String = java.text.DecimalFormat(pattern).format(n)

    @JvmStatic
    fun toJson(value: Any?): String = unnamed.DateUtils.toJson(value)

    /** The tag a view logs and keeps its settings under: its class name. */
    @JvmStatic
    fun getTAG(value: Any): String = value.javaClass.simpleName

    @JvmStatic
    @JvmOverloads
    fun date(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}

/** Logger.Log as the older screens call it, imported as a function. */
fun Log(tag: Any?, msg: String) = Logger.Log(tag, msg)

/** Logger.date as the older screens call it, imported as a function. */
fun date(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String = Logger.date(time, pattern)

/** Logger.asString as the older screens call it. */
fun asString(n: Number, digits: Int): String = Logger.asString(n, digits)

@JvmName("numberAsString")
fun Number.asString(digits: Int): String = Logger.asString(this, digits)

/** The class name the older screens tag fragments and logs with. */
val Any.TAG: String get() = javaClass.simpleName
