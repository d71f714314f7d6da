package unnamed

import android.content.res.Resources
import android.view.View
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date, number and small view helpers shared by the statistics, chart and record screens.
 * Times are epoch milliseconds in the device's time zone.
 */
object DateUtils {

    /** Formats a time with the given SimpleDateFormat pattern. */
    @JvmStatic
    fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(time)

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = format(time, pattern)

    @JvmStatic
    fun formatMillis(time: Long, pattern: String): String = format(time, pattern)

    /** Parses a date string with the given pattern; an unparsable string gives 0. */
    @JvmStatic
    fun parse(text: String, pattern: String): Long =
        try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }

    @JvmStatic
    fun parseDate(text: String, pattern: String): Long = parse(text, pattern)

    @JvmStatic
    fun parseTime(text: String, pattern: String): Long = parse(text, pattern)

    @JvmStatic
    fun parseMillis(text: String, pattern: String): Long = parse(text, pattern)

    @JvmStatic
    fun stampOfDate(text: String, pattern: String): Long = parse(text, pattern)

    /**
     * Days left between start and end after the given whole years and months have been counted
     * from start.
     */
    @JvmStatic
    fun remainingDays(startTime: Long, endTime: Long, years: Int, months: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        calendar.add(Calendar.YEAR, years)
        calendar.add(Calendar.MONTH, months)
        val rest = endTime - calendar.timeInMillis
        return if (rest <= 0) 0 else (rest / (24L * 60 * 60 * 1000)).toInt()
    }

    /** Formats a number with between minDigits and maxDigits fraction digits (rounded half up). */
    @JvmStatic
    fun formatDecimal(value: Number, minDigits: Int, maxDigits: Int): String {
        val df = DecimalFormat()
        df.isGroupingUsed = false
        df.minimumFractionDigits = minDigits
        df.maximumFractionDigits = maxDigits
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value.toDouble())
    }

    @JvmStatic
    fun formatFloat(value: Number, minDigits: Int, maxDigits: Int): String = formatDecimal(value, minDigits, maxDigits)

    /**
     * Formats a number with at most `digits` fraction digits; with trimZeros the trailing zeros
     * are dropped, else exactly `digits` are shown.
     */
    @JvmStatic
    fun formatNumber(value: Number, digits: Int, trimZeros: Boolean): String =
        formatDecimal(value, if (trimZeros) 0 else digits, digits)

    /** An amount of money with two decimals; with grouping, thousands are separated by commas. */
    @JvmStatic
    fun formatAmount(value: Number, grouping: Boolean): String {
        val df = DecimalFormat(if (grouping) "#,##0.00" else "0.00")
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value.toDouble())
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Ignores a second click on the view that comes within half a second of the first. */
    @JvmStatic
    fun disableDoubleClickOf(view: View) {
        view.setOnTouchListener { v, event ->
            if (event.action == android.view.MotionEvent.ACTION_UP) {
                val last = lastClicks[v] ?: 0L
                val now = System.currentTimeMillis()
                if (now - last < 500L) return@setOnTouchListener true
                lastClicks[v] = now
            }
            false
        }
    }

    private val lastClicks = java.util.WeakHashMap<View, Long>()

    @JvmStatic
    fun toJson(value: Any?): String = jacksonObjectMapper().writeValueAsString(value)

    /** Lower-case hex MD5 of the string's UTF-8 bytes. */
    @JvmStatic
    fun hashString(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
