package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide

// Kotlin forms of the ViewUtils helpers.

fun View.show() = ViewUtils.show(this)
fun View.visible() = ViewUtils.show(this)
fun View.toVisible() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.gone() = ViewUtils.hide(this)
fun View.toGone() = ViewUtils.hide(this)
fun View.invisible() = ViewUtils.invisible(this)

/** This many dp in pixels (the call form of Int.dp). */
fun Int.dp(): Int = ViewUtils.dp(this)

fun Number.formatNumber(minFrac: Int, maxFrac: Int): String = ViewUtils.formatNumber(this, minFrac, maxFrac)
fun Number.formatDecimal(minFrac: Int, maxFrac: Int): String = ViewUtils.formatNumber(this, minFrac, maxFrac)
fun Number.formatDecimal(maxFrac: Int): String = ViewUtils.formatNumber(this, 0, maxFrac)
fun Number.formatDecimal(digits: Int, trimZeros: Boolean): String = ViewUtils.formatFloat(this, digits, trimZeros)
fun Long.formatDate(pattern: String): String = ViewUtils.formatDate(this, pattern)
fun Long.date2String(pattern: String): String = ViewUtils.formatDate(this, pattern)
fun Any?.toJson(): String = ViewUtils.toJson(this)

/** Clips the image to a circle (round head images). */
fun ImageView.roundCorners() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }
    clipToOutline = true
}

/** Loads url into view, showing placeholder until it arrives (and when url is empty). */
fun loadImage(url: String?, view: ImageView, placeholder: Int) {
    if (url.isNullOrEmpty()) {
        view.setImageResource(placeholder)
        return
    }
    Glide.with(view).load(url).placeholder(placeholder).into(view)
}

/**
 * Whole days from this time plus years and months until end, counted like the years and months
 * before them: a day ending exactly at end is not counted.
 */
fun Long.daysUntil(end: Long, years: Int, months: Int): Int {
    val calendar = java.util.Calendar.getInstance()
    calendar.timeInMillis = this
    calendar.add(java.util.Calendar.YEAR, years)
    calendar.add(java.util.Calendar.MONTH, months)
    var days = 0
    while (true) {
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1)
        if (calendar.timeInMillis >= end) break
        days++
    }
    return days
}

/** Lets the scroll view take focus first, so it does not jump to an edit field on touch. */
fun android.widget.ScrollView.makeScrollViewFocusable() = CommonUtils2.makeScrollViewFocusable(this)
