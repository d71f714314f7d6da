package unnamed

import com.calvomex.lorlalia.app.fuel.trip_report.KernalIndicator

/**
 * Sizes the two value bars of a trend row once it has been laid out: each bar gets the share of
 * maxView's width that its value has of maxValue (first value on i3View, last on i4View).
 */
class IndicatorBarUpdater(
    private val itemView: CsptPKTrendItemView,
    private val indicator: KernalIndicator,
    private val maxValue: Double,
) : Runnable {
    override fun run() {
        val binding = itemView.binding
        val full = binding.maxView.width
        // With no scale (maxValue 0) the bars are left as they are.
        if (maxValue <= 0.0) return
        val first = indicator.values?.firstOrNull() ?: 0.0
        val last = indicator.values?.lastOrNull() ?: 0.0
        binding.i3View.layoutParams = binding.i3View.layoutParams.apply { width = (full * first / maxValue).toInt() }
        binding.i4View.layoutParams = binding.i4View.layoutParams.apply { width = (full * last / maxValue).toInt() }
    }
}
