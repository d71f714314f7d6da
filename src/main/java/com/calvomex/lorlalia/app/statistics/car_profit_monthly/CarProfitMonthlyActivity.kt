/*
 * Compares a car's profit across a month range. startTime defaults to the start of January of the
 * previous year, and endTime to now. Both fields are public and shown as yyyy-MM-dd. Each month
 * picker opens at its current value and hands the choice to CarProfitDateListener. loadStatistics
 * launches StatisticsLoadTask on scope, and each call starts a new coroutine.
 */
package com.calvomex.lorlalia.app.statistics.car_profit_monthly

import android.os.Bundle
import android.view.LayoutInflater

import com.calvomex.lorlalia.databinding.ActivityStatisticsCarProfitMonthlyCompareBinding

import java.util.Calendar

import kotlinx.coroutines.launch

import unnamed.BaseActivity
import unnamed.CarProfitDateListener
import unnamed.DateUtils
import unnamed.MonthPickerDialog
import unnamed.StatisticsLoadTask

//车辆月间经济账比较
class CarProfitMonthlyActivity : BaseActivity(true) {
    companion object {
        const val defaultCode = 0
    }

    private val bindingLazy = lazy {
        ActivityStatisticsCarProfitMonthlyCompareBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }
    }

    override val binding: ActivityStatisticsCarProfitMonthlyCompareBinding
        get() = bindingLazy.value

    /**
     * Opened in any month of year Y, this gives January 1 of Y-1 at 00:00:01. MILLISECOND is not
     * reset, so it keeps the current millisecond.
     */
    var startTime = Calendar.getInstance().apply {
        add(Calendar.YEAR, -1)
        set(Calendar.MONTH, 0)
        set(Calendar.DATE, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 1)
    }.timeInMillis
    var endTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Month pickers; CarProfitDateListener keeps the start before the end and reloads.
        binding.startTimeTxv.setOnClickListener {
            // The start picker passes 1 to CarProfitDateListener and the end picker passes 0.
            MonthPickerDialog(this, startTime) { CarProfitDateListener(this, 1).invoke(it) }.show()
        }
        binding.endTimeTxv.setOnClickListener {
            MonthPickerDialog(this, endTime) { CarProfitDateListener(this, 0).invoke(it) }.show()
        }

        binding.startTimeTxv.text = DateUtils.formatDate(startTime, "yyyy-MM-dd")
        binding.endTimeTxv.text = DateUtils.formatDate(endTime, "yyyy-MM-dd")
        binding.staticsLay.setOnClickListener {

        }
        // The first load uses the default range, before any picker has run.
        loadStatistics()
    }

    fun loadStatistics() {
        // The StatisticsLoadTask instance itself is the coroutine block, built with this activity,
        // null and 0.
        scope.launch(block = StatisticsLoadTask(this, null, 0))
    }
}
