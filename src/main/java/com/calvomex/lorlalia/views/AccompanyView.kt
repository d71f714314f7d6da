/*
 * Shows a title and the span of CurrentCarRepository's default date range as years, months and
 * days, each number built from one inflated item per digit. Years and months are counted by
 * stepping a Calendar from the start time, and the day count comes from daysUntil given those
 * totals. A missing range shows only a day count of 0.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.LayoutAccompanyDayBinding
import com.calvomex.lorlalia.databinding.LayoutCostDayItemBinding
import com.mx.vellevio.common.views.MXSkinFrameLayout
import unnamed.CurrentCarRepository
import unnamed.daysUntil
import unnamed.dp
import unnamed.hide
import unnamed.show
import java.util.Calendar

class AccompanyView(context: Context, attr: AttributeSet?) : MXSkinFrameLayout(context, attr, 0) {

    val binding = LayoutAccompanyDayBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        fun fillDigits(
            value: Int,
            container: LinearLayout,
            unitLabel: View,
            forceZeroDisplay: Boolean
        ) {
            // Zero is hidden unless forced, and a hidden field also hides its unit label.
            val shouldShow = value > 0 || forceZeroDisplay

            if (!shouldShow) {
                container.hide()
                unitLabel.hide()
                return
            }

            // Clears earlier digits first, so repeated updates replace rather than append; 305
            // fills the items "3", "0" and "5".
            container.removeAllViews()
            container.visibility = View.VISIBLE
            unitLabel.show()

            val text = value.toString()

            text.forEach { c ->
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val itemBinding = LayoutCostDayItemBinding.inflate(
                    LayoutInflater.from(unitLabel.context),
                    container,
                    false
                )

                itemBinding.root.text = c.toString()
                params.leftMargin = 2.dp()

                container.addView(itemBinding.root, params)
            }
        }
    }

    fun updateDisplay(title: String?) {
        with(binding) {
            accompanyTitleTxv.text = title

            val (start, end) = CurrentCarRepository.getDefaultDateRange()
            // A start or end of zero or below counts as no range, and only the day field is forced
            // to show 0.
            if (start <= 0 || end <= 0) {
                fillDigits(0, yearLay, yearTag, false)
                fillDigits(0, monthLay, monthTag, false)
                fillDigits(0, dayLay, dayTag, true)
                return
            }


            val totalYears = calculateYearsBetween(start, end)
            val totalMonths = calculateMonthsBetween(start, end, totalYears)

            val totalDays = start.daysUntil(end, totalYears, totalMonths)

            // Passing false here hides any unit whose total is 0, days included.
            fillDigits(totalYears, yearLay, yearTag, false)
            fillDigits(totalMonths, monthLay, monthTag, false)
            fillDigits(totalDays, dayLay, dayTag, false)
        }

    }

    // 从起始时间逐年推进，统计结束时间之前的完整年数
    private fun calculateYearsBetween(start: Long, end: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        var years = 0
        // Counts each added year that still falls before end: from Jan 10 2020 to Mar 5 2022, Jan
        // 10 2021 and Jan 10 2022 count and Jan 10 2023 stops, giving 2.
        while (true) {
            calendar.add(Calendar.YEAR, 1)
            if (calendar.timeInMillis >= end) break
            years++
        }
        return years
    }

    // 跳过完整年数后逐月推进，统计结束时间之前的完整月数
    private fun calculateMonthsBetween(start: Long, end: Long, years: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        calendar.add(Calendar.YEAR, years)
        var months = 0
        // In the same example, counting starts at Jan 10 2022; Feb 10 2022 counts and Mar 10 2022
        // stops, giving 1.
        while (true) {
            calendar.add(Calendar.MONTH, 1)
            if (calendar.timeInMillis >= end) break
            months++
        }
        return months
    }

    override fun needObserved(): Boolean = true
}
