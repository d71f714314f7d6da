package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The app's small helpers for views, numbers, dates, JSON and hashes. Kotlin code mostly uses
 * the extensions in ViewExt.kt, which call these.
 */
object ViewUtils {
    private val mapper: ObjectMapper by lazy { jacksonObjectMapper() }

    // ---- visibility ----
    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }
    @JvmStatic fun visible(view: View?) = show(view)
    @JvmStatic fun setVisible(view: View?) = show(view)
    @JvmStatic fun hide(view: View?) { view?.visibility = View.GONE }
    @JvmStatic fun gone(view: View?) = hide(view)
    @JvmStatic fun setGone(view: View?) = hide(view)
    @JvmStatic fun invisible(view: View?) { view?.visibility = View.INVISIBLE }

    /** Shows view and fades it in over 300 ms. */
    @JvmStatic
    fun fadeIn(view: View?) {
        view ?: return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300L).start()
    }

    @JvmStatic
    fun hideKeyboard(context: Context?) {
        val activity = context as? Activity ?: return
        val focus = activity.currentFocus ?: activity.window?.decorView ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    @JvmStatic fun hideSoftInput(context: Context?) = hideKeyboard(context)

    /** A stored type colour made drawable: one without alpha (0x00RRGGBB) becomes opaque. */
    @JvmStatic
    fun adjustColor(color: Int): Int = if ((color ushr 24) == 0) color or (0xFF shl 24) else color

    // ---- sizes ----
    /** dp in pixels at the screen's density. */
    @JvmStatic
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic fun dpToPx(dp: Int): Int = dp(dp)

    // ---- numbers ----
    /** value with minFrac to maxFrac decimals, rounded half up, no grouping: 3.14159 (1, 2) -> "3.14". */
    @JvmStatic
    fun formatNumber(value: Number?, minFrac: Int, maxFrac: Int): String {
        val format = DecimalFormat()
        format.isGroupingUsed = false
        format.minimumFractionDigits = minFrac
        format.maximumFractionDigits = maxOf(minFrac, maxFrac)
        format.roundingMode = RoundingMode.HALF_UP
        val v = value ?: 0
        return format.format(if (v is Float) v.toString().toBigDecimal() else v)
    }

    @JvmStatic fun formatNumber(value: Number?, maxFrac: Int): String = formatNumber(value, 0, maxFrac)
    @JvmStatic fun formatDecimal(value: Number?, minFrac: Int, maxFrac: Int): String = formatNumber(value, minFrac, maxFrac)
    @JvmStatic fun formatDecimal(value: Number?, maxFrac: Int): String = formatNumber(value, 0, maxFrac)
    @JvmStatic fun formatFloat(value: Number?, minFrac: Int, maxFrac: Int): String = formatNumber(value, minFrac, maxFrac)

    /** value with up to digits decimals; trimZeros false keeps all digits decimals. */
    @JvmStatic
    fun formatFloat(value: Number?, digits: Int, trimZeros: Boolean): String =
        formatNumber(value, if (trimZeros) 0 else digits, digits)

    @JvmStatic fun formatDouble(value: Number?, keepZeros: Boolean): String = formatNumber(value, if (keepZeros) 2 else 0, 2)
    @JvmStatic fun format(value: Number?, maxFrac: Int): String = formatNumber(value, 0, maxFrac)
    @JvmStatic fun format(value: Number?, minFrac: Int, maxFrac: Int): String = formatNumber(value, minFrac, maxFrac)
    @JvmStatic fun formatPrice(value: Number?, digits: Int): String = formatNumber(value, digits, digits)

    /** An amount of money with two decimals. */
    @JvmStatic fun formatMoney(value: Number?): String = formatNumber(value, 2, 2)

    @JvmStatic fun roundToInt(value: Float): Int = if (value.isNaN()) 0 else value.roundToInt()

    // ---- dates ----
    /** time (ms) in pattern, in the default time zone. */
    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic fun formatTime(time: Long, pattern: String): String = formatDate(time, pattern)
    @JvmStatic fun format(time: Long, pattern: String): String = formatDate(time, pattern)

    /** text read with pattern, in ms; 0 when it does not parse. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Long {
        if (text.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic fun parseTime(text: String?, pattern: String): Long = parseDate(text, pattern)
    @JvmStatic fun parse(text: String?, pattern: String): Long = parseDate(text, pattern)

    // ---- JSON ----
    @JvmStatic
    fun toJson(value: Any?): String = mapper.writeValueAsString(value)

    @JvmStatic fun serialize(value: Any?): String = toJson(value)

    // ---- hashes ----
    /** The MD5 of text (UTF-8) as 32 lower-case hex digits. */
    @JvmStatic
    fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xFF) }

    @JvmStatic fun sign(text: String): String = md5Hex(text)
    @JvmStatic fun hash(text: String): String = md5Hex(text)
    @JvmStatic fun digest(text: String): String = md5Hex(text)
}
