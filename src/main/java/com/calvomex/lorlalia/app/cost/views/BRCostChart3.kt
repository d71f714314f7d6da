package com.calvomex.lorlalia.app.cost.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.databinding.LayoutBaseChatBinding
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.chart.bar.BarChart
import unnamed.BaseChartView
import unnamed.ChartFocusInfoBuilder
import unnamed.CostChart3ClickListener
import unnamed.IncomeChartDataLoader
import unnamed.IncomeTypeRepo
import unnamed.PrefsStore
import unnamed.formatDate
import unnamed.hide
import unnamed.monthsAgoStart
import unnamed.startOfYear
import unnamed.toJson

/**
 * Monthly income bar chart. The chosen range is saved and restored under the prefs key
 * "BRCostChart3".
 */
class BRCostChart3(context: Context, attrs: AttributeSet?) : BaseChartView(context, attrs) {

    val binding = LayoutBaseChatBinding
        .inflate(LayoutInflater.from(context), this)
    val barChart = BarChart(context)
    val pickerRanges = arrayOf(
        BRPickerRange("三个月", 3.monthsAgoStart(includeCurrent = true), -1L, false),
        BRPickerRange("半年", 6.monthsAgoStart(includeCurrent = true), -1L, false),
        BRPickerRange("一年", 12.monthsAgoStart(includeCurrent = true), -1L, false),
        BRPickerRange("今年", startOfYear(), -1L, false),
    )
    var selectedRange = pickerRanges[2]
    /**
     * Built once when the view is constructed, with undefineType appended last. There is no
     * refreshData here, so income types added later appear only after the view is recreated.
     */
    val typeList = ArrayList(IncomeTypeRepo.loadIncomeTypes() + arrayOf(BRIncomeType.undefineType))
    val displayTypes = ArrayList(typeList)

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
        // Only the custom range shows its span, at month precision ("yy.MM").
        if (value.name == "自定义") {
            binding.zdyDayTxv.visibility = View.VISIBLE
            binding.zdyDayTxv.text = "${
                formatDate(value.start, "yy.MM")
            }-${
                formatDate(value.end, "yy.MM")
            }"
        } else {
            binding.zdyDayTxv.visibility = View.GONE
        }
    }

    override fun onSkinChange() {
        super.onSkinChange()
        barChart.reload()
    }

    /**
     * Unlike the expense charts, init does not call loadData. Data is loaded only through
     * onRangeSelected.
     */
    init {
        binding.chartGroup.addView(barChart, -1, -1)
        binding.titleTxv.text = "收入月度统计(自然月)"
        barChart.visibility = View.GONE

        binding.filterLay.setOnClickListener(CostChart3ClickListener(context, this))

        // Restore the last selected range
        val rangeStr = PrefsStore.readKeyValue("BRCostChart3", null)
        var range: BRPickerRange? = null
        // Unreadable saved JSON is logged and ignored, which keeps the default range. Unknown or
        // ignored properties do not fail parsing.
        if (rangeStr != null) {
            try {
                val mapper = jacksonObjectMapper()
                mapper.registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                range = mapper.readValue(rangeStr, object : TypeReference<BRPickerRange>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (range != null) {
            setSelectRange(range)
        }

        binding.filterTxv.text = selectedRange.name

        binding.filter2Lay.hide()
        binding.filter2Lay.setOnClickListener(CostChart3ClickListener(this, context))

        barChart.setFocusInfo(ChartFocusInfoBuilder(this, 1))
    }

    companion object {
        @JvmStatic
        fun onRangeSelected(chart: BRCostChart3, range: BRPickerRange) {
            // The range is saved before reloading, so it survives recreation of the view.
            chart.setSelectRange(range)
            PrefsStore.saveKeyValue("BRCostChart3", range.toJson())
            chart.binding.filterTxv.text = range.name
            chart.loadData(IncomeChartDataLoader(chart, null))
        }
    }
}
