/*
 * A bar chart card that keeps one selected span of years, restores it from the JSON stored under
 * "BRFuelChart2-v2", and loads its data through FuelMonthlyTotalsLoader. The loader's results come
 * back through addData, which switches between the chart and the empty layout, and through
 * setResetVisibleSize, which sets the average line. onRangeSelected updates the label, stores the
 * range, and reloads, mirroring the restore in init. The class is open, but onSkinChange is final,
 * so subclasses cannot drop the chart reload.
 */
package com.calvomex.lorlalia.app.fuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.databinding.LayoutBaseChatBinding
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.chart.bar.BarChart
import com.calvomex.chart.bar.BarDataByTime
import com.calvomex.chart.bar.BarType
import unnamed.ActionClickListener3
import unnamed.BarChipFormatter
import unnamed.FuelMonthlyTotalsLoader
import unnamed.LockHolder
import unnamed.PrefsStore
import unnamed.ProviderFactory
import unnamed.ViewUtils

open class BRFuelChart2(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    val barChart = BarChart(context)

    /**
     * The three presets start at yearsAgoStart(0), (1) and (2). The default selection is
     * rangeOptions[2], the widest of them.
     */
    val rangeOptions: Array<BRPickerRange> = arrayOf(
        BRPickerRange("今年", ProviderFactory.yearsAgoStart(0), -1, false),
        BRPickerRange("近两年", ProviderFactory.yearsAgoStart(1), -1, false),
        BRPickerRange("近三年", ProviderFactory.yearsAgoStart(2), -1, false)
    )

    /**
     * Only setSelectRange writes this, so the custom-range text changes together with the value.
     */
    var selectedRange: BRPickerRange = rangeOptions[2]
        private set

    /** The range the loader reads. */
    val dateRange: BRPickerRange get() = selectedRange

    init {
        // -1 is MATCH_PARENT for both width and height.
        binding.chartGroup.addView(barChart, -1, -1)
        binding.titleTxv.text = "油费月度统计"

        barChart.visibility = GONE
        binding.filterLay.setOnClickListener(ActionClickListener3(context, this, 3.toByte()))

        // restore the last selected range
        var savedRange: BRPickerRange? = null
        // Only a value under this exact key is read. If the key is missing or the parse fails, the
        // error is printed and rangeOptions[2] stays selected.
        val data = PrefsStore.readKeyValue("BRFuelChart2-v2", null)
        if (data != null) {
            try {
                val mapper = jacksonObjectMapper()
                mapper.registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                savedRange = mapper.readValue(data, object : TypeReference<BRPickerRange>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        savedRange?.let {
            setSelectRange(it)
        }
        binding.filterTxv.text = selectedRange.name
        barChart.setFocusInfo(BarChipFormatter())
    }

    private fun setSelectRange(range: BRPickerRange) {
        selectedRange = range
        // A custom range is shown at month precision ("yy.MM"), while the other cards here use day
        // precision.
        if (range.name == "自定义") {
            binding.zdyDayTxv.visibility = VISIBLE
            val start = ViewUtils.formatDate(range.start, "yy.MM")
            val end = ViewUtils.formatDate(range.end, "yy.MM")
            binding.zdyDayTxv.text = "$start-$end"
        } else {
            binding.zdyDayTxv.visibility = GONE
        }
    }

    /** Loads the chart's data for its current range. */
    fun loadData() = launchTask(FuelMonthlyTotalsLoader(this))

    /** The months the average is taken over (at least the span with data). */
    fun setResetVisibleSize(size: Int) {
        barChart.setAvgLine(true, size)
    }

    /** Shows the monthly bars by year, or the empty layout when no month has a total. */
    fun addData(list: List<BarDataByTime>, types: List<BarType>) {
        // Both branches set the visibility of both views, so an empty result after a filled one
        // hides the stale bars again.
        if (list.isEmpty()) {
            ViewUtils.hide(barChart)
            ViewUtils.show(binding.emptyLay)
        } else {
            ViewUtils.show(barChart)
            ViewUtils.hide(binding.emptyLay)
            barChart.setBarData(list, types)
        }
    }

    final override fun onSkinChange() {
        super.onSkinChange()
        barChart.reload()
    }


    companion object {

        const val defaultIndex = 0

        @JvmStatic
        fun onRangeSelected(instance: BRFuelChart2, selectedRange: BRPickerRange) {
            instance.binding.filterTxv.text = selectedRange.name
            instance.setSelectRange(selectedRange)
            PrefsStore.writeKeyValue("BRFuelChart2-v2", ViewUtils.toJson(selectedRange))
            instance.launchTask(FuelMonthlyTotalsLoader(instance))
        }
    }
}
