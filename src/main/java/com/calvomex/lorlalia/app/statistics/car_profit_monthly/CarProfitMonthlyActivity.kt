package com.calvomex.lorlalia.app.statistics.car_profit_monthly

import android.os.Bundle
import android.view.LayoutInflater

import com.calvomex.lorlalia.databinding.ActivityStatisticsCarProfitMonthlyCompareBinding

import java.util.Calendar

import kotlinx.coroutines.launch

import unnamed.BaseActivity
import unnamed.formatDate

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
     * The default start is 00:00:01 on January 1 of the previous year. If now is in year Y, that
     * is Y-1-01-01. Milliseconds are not cleared.
     */
    private var startTime = Calendar.getInstance().apply {
        add(Calendar.YEAR, -1)
        set(Calendar.MONTH, 0)
        set(Calendar.DATE, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 1)
    }.timeInMillis
    /**
     * The end defaults to the current time.
     */
    private var endTime = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.startTimeTxv.setOnClickListener {
            CalendarAty().apply {
                defaultCalendar = Calendar.getInstance().apply {
                    timeInMillis = startTime
                }
                dateLong = startTime
                // The start is clamped to the end so the range never inverts.
                dateStringBlock = {
                    startTime = it.toLong()
                    if (startTime > endTime) {
                        startTime = endTime
                    }
                    binding.startTimeTxv.text = startTime.formatDate("yyyy-MM-dd")
                    loadStatistics()
                }
            }.show(supportFragmentManager)
        }

        binding.endTimeTxv.setOnClickListener {
            CalendarAty().apply {
                defaultCalendar = Calendar.getInstance().apply {
                    timeInMillis = endTime
                }
                dateLong = endTime
                // The end is clamped up to the start. The label update and reload run in the
                // activity scope.
                dateStringBlock = { date: Int ->
                    endTime = date.toLong()
                    if (endTime < startTime) {
                        endTime = startTime
                    }
                    scope.launch {
                        binding.endTimeTxv.text = endTime.formatDate("yyyy-MM-dd")
                        loadStatistics()
                    }
                }
            }.show(supportFragmentManager)
        }

        // Labels show the default range before any pick is made.
        binding.startTimeTxv.text = startTime.formatDate("yyyy-MM-dd")
        binding.endTimeTxv.text = endTime.formatDate("yyyy-MM-dd")
        binding.staticsLay.setOnClickListener {

        }
        // Loads the statistics once for the default range.
        loadStatistics()
    }

    fun loadStatistics() {
        scope.launch {
        }
    }
}
