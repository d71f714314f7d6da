package unnamed

import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * As the ranking's header collapses, the title bar's background fades in and the header title
 * fades out (fraction 0 open, 1 collapsed).
 */
class AppBarOffsetListener(private val activity: ReportTopListActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range <= 0) 0f else (abs(verticalOffset).toFloat() / range).coerceIn(0f, 1f)
        activity.binding.topLay.background?.mutate()?.alpha = (255 * fraction).toInt()
        activity.binding.phTitleTxv.alpha = 1f - fraction
    }
}
