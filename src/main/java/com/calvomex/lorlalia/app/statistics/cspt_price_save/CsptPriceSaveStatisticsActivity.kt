/*
 * Shows a statistics screen over a date range held in startTime and endTime, with both dates shown
 * as yyyy-MM-dd. The start, end and statics views share CsptPriceSaveClickListener and are told
 * apart by the indices 0, 1 and 2. onCreate first sizes the chart from the screen width, then
 * wires the views and starts one load through StatisticsLoadTask on the activity scope.
 */
package com.calvomex.lorlalia.app.statistics.cspt_price_save

import android.os.Bundle
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.ActivityStatisticsCsptPriceSaveCompareBinding
import kotlinx.coroutines.launch
import java.util.Calendar
import unnamed.BaseActivity
import unnamed.CsptPriceSaveClickListener
import unnamed.DateUtils
import unnamed.ScreenUtils
import unnamed.StatisticsLoadTask

class CsptPriceSaveStatisticsActivity : BaseActivity(true) {

    override val binding by lazy {
        ActivityStatisticsCsptPriceSaveCompareBinding.inflate(layoutInflater)
    }

    /**
     * Defaults to January 1, 00:00:01, of the previous calendar year, in the default time zone.
     */
    var startTime: Long = Calendar.getInstance().let {
        it.add(Calendar.YEAR, -1)
        it.set(Calendar.MONTH, 0)
        it.set(Calendar.DAY_OF_MONTH, 1)
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 1)
        it.timeInMillis
    }
    var endTime: Long = System.currentTimeMillis()

    fun loadStatistics() {
        scope.launch(block = StatisticsLoadTask(this, null, 10))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chart height follows a 16:12 ratio of the usable screen width
        val lp: LinearLayout.LayoutParams =
            binding.chartView.layoutParams as LinearLayout.LayoutParams
        // Worked example: a 1080 px screen width with dpToPx(26) returning 78 gives (1080 - 78) *
        // 12 / 16 = 751.5, truncated to 751.
        lp.height = ((ScreenUtils.screenWidth() - DateUtils.dpToPx(26)) * 12 / 16f).toInt()
        // Setting the params back applies the new height; the cast above requires chartView's
        // parent to be a LinearLayout, or it throws ClassCastException.
        binding.chartView.layoutParams = lp
        binding.apply {
            startTimeTxv.setOnClickListener(CsptPriceSaveClickListener(this@CsptPriceSaveStatisticsActivity, 0))
            endTimeTxv.setOnClickListener(CsptPriceSaveClickListener(this@CsptPriceSaveStatisticsActivity, 1))

            startTimeTxv.text = DateUtils.formatDate(startTime, "yyyy-MM-dd")
            endTimeTxv.text = DateUtils.formatDate(endTime, "yyyy-MM-dd")

            staticsLay.setOnClickListener(CsptPriceSaveClickListener(this@CsptPriceSaveStatisticsActivity, 2))
        }
        loadStatistics()
    }
}
