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
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.chart.bar.BarChart
import unnamed.BaseChartView
import unnamed.CarRepository
import unnamed.ChartFocusInfoBuilder
import unnamed.ChartTipClickListener
import unnamed.CostChart1ClickListener
import unnamed.CostChartDataLoader
import unnamed.ExpenseRepo
import unnamed.PrefsStore
import unnamed.formatDate
import unnamed.hide
import unnamed.monthsAgoStart
import unnamed.startOfYear
import unnamed.toJson

/**
 * Monthly expense bar chart. The chosen range is saved and restored under the prefs key
 * "BRCostChart1".
 */
class BRCostChart1(context: Context, attrs: AttributeSet?) : BaseChartView(context, attrs) {

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    val barChart = BarChart(context)
    /**
     * These ranges include the current month (includeCurrent = true).
     */
    val pickerRanges = arrayOf(
        BRPickerRange("三个月", 3.monthsAgoStart(includeCurrent = true), -1L, false),
        BRPickerRange("半年", 6.monthsAgoStart(includeCurrent = true), -1L, false),
        BRPickerRange("一年", 12.monthsAgoStart(includeCurrent = true), -1L, false),
        BRPickerRange("今年", startOfYear(), -1L, false),
    )
    /**
     * "一年" is the default unless a saved range is restored in init.
     */
    var selectedRange = pickerRanges[2]
    val typeList = arrayListOf<BRExpenseType>()
    val displayTypes = arrayListOf<BRExpenseType>()

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
        // Only the custom range shows its span, at month precision ("yy.MM") to match the monthly
        // bars.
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

    init {
        binding.chartGroup.addView(barChart, -1, -1)
        binding.titleTxv.text = "支出月度统计(自然月)"
        barChart.visibility = View.GONE

        binding.tipTxv.hide()
        binding.tipTxv.setOnClickListener(ChartTipClickListener(context, 0))
        binding.filterLay.setOnClickListener(CostChart1ClickListener(context, this))

        // Restore the last selected range
        val rangeStr = PrefsStore.readKeyValue("BRCostChart1", null)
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

        // Set after the restore so the label matches the restored range.
        binding.filterTxv.text = selectedRange.name

        binding.filter2Lay.hide()
        binding.filter2Lay.setOnClickListener(CostChart1ClickListener(this, context))

        barChart.setFocusInfo(ChartFocusInfoBuilder(this, 0))

        refreshData()
    }

    fun refreshData() {
        val currentCarType = CarRepository.getCurrentFuelType()
        typeList.clear()
        displayTypes.clear()

        // Final order is oil and/or electric first, then the loaded types, then undefineType last.
        // Both fuel types are removed first so neither appears twice. For any other fuel type,
        // electric ends up at index 0 and oil at index 1.
        typeList.addAll(ExpenseRepo.loadExpenseTypes())
        typeList.add(BRExpenseType.undefineType)
        typeList.remove(BRExpenseType.oilType)
        typeList.remove(BRExpenseType.electricType)
        if (currentCarType == BRCarFuelType.FUEL) {
            typeList.add(0, BRExpenseType.oilType)
        } else if (currentCarType == BRCarFuelType.ELECTRIC) {
            typeList.add(0, BRExpenseType.electricType)
        } else {
            typeList.add(0, BRExpenseType.oilType)
            typeList.add(0, BRExpenseType.electricType)
        }
        // displayTypes starts as a full copy of typeList.
        displayTypes.addAll(typeList)

        loadData(CostChartDataLoader(this, null))
    }

    companion object {
        @JvmStatic
        fun onRangeSelected(chart: BRCostChart1, range: BRPickerRange) {
            chart.setSelectRange(range)
            PrefsStore.saveKeyValue("BRCostChart1", range.toJson())
            chart.binding.filterTxv.text = range.name
            chart.loadData(CostChartDataLoader(chart, null))
        }
    }
}
