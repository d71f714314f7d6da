/*
 * Shows a yearly comparison screen whose range is held in startTime and endTime and displayed as
 * two years. The start and end views get CarProfitDateClickListener with index 0 and 1 and the
 * same list of selectable years. onCreate wires the views and then calls loadStatistics once.
 */
package com.calvomex.lorlalia.app.statistics.car_profit_yearly

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityStatisticsCarProfitYearlyCompareBinding
import kotlinx.coroutines.launch
import java.util.Calendar
import unnamed.BaseActivity
import unnamed.CarProfitDateClickListener
import unnamed.ClickDispatcher
import unnamed.DateUtils
import unnamed.StatisticsLoadTask

class CarProfitYearlyActivity : BaseActivity(true) {

    override val binding by lazy {
        ActivityStatisticsCarProfitYearlyCompareBinding.inflate(layoutInflater)
    }

    /**
     * Defaults to January 1, 00:00:01, ten years before now, in the device's default time zone.
     */
    var startTime: Long = Calendar.getInstance().let {
        it.add(Calendar.YEAR, -10)
        it.set(Calendar.MONTH, 0)
        it.set(Calendar.DAY_OF_MONTH, 1)
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 1)
        it.timeInMillis
    }
    var endTime: Long = System.currentTimeMillis()

    fun loadStatistics() {
        // Each call launches a new coroutine on scope, with StatisticsLoadTask passed as its
        // block, so it must be a suspend function type with a CoroutineScope receiver.
        scope.launch(block = StatisticsLoadTask(this, null, 5))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Selectable years: the last 15 years up to the current one
        val ct = DateUtils.formatDate(System.currentTimeMillis(), "yyyy").toInt()
        // The range is inclusive, so a current year Y gives Y-15 through Y: sixteen strings in
        // ascending order.
        val list = ArrayList((ct - 15..ct).map { it.toString() })

        binding.apply {
            startTimeTxv.setOnClickListener(CarProfitDateClickListener(0, this@CarProfitYearlyActivity, list))
            endTimeTxv.setOnClickListener(CarProfitDateClickListener(1, this@CarProfitYearlyActivity, list))

            startTimeTxv.text = DateUtils.formatDate(startTime, "yyyy")
            endTimeTxv.text = DateUtils.formatDate(endTime, "yyyy")

            staticsLay.setOnClickListener(ClickDispatcher(this@CarProfitYearlyActivity, 3))
        }

        loadStatistics()
    }
}
