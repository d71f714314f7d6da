/*
 * Renders a monthly income bar chart by income type over a selectable range. Its type lists are
 * built once at construction from IncomeTypeRepo plus the undefined type, and are never rebuilt.
 * The range defaults to the third preset, is restored from PrefsStore under "BRCostChart3", and is
 * saved there on each pick through the companion's onRangeSelected. Construction loads no data:
 * data loads when loadData() is called or a range is picked, each time through a new
 * CostChartDataLoader.
 */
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
import com.calvomex.chart.bar.BarChipItem
import com.calvomex.chart.utils.ChartUtils
import unnamed.CostChartDataLoader
import unnamed.DateRangePickerDialog
import unnamed.DateUnit
import unnamed.LockHolder
import unnamed.ProviderFactory
import unnamed.ViewUtils
import unnamed.IncomeTypeRepo
import unnamed.PrefsStore
import unnamed.hide
import unnamed.toJson

class BRCostChart3(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {

    val binding = LayoutBaseChatBinding
        .inflate(LayoutInflater.from(context), this)
    val barChart = BarChart(context)
    /**
     * The month presets start from ProviderFactory with true as the second argument, and each ends
     * at -1L.
     */
    val pickerRanges = arrayOf(
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, true), -1L, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, true), -1L, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, true), -1L, false),
        BRPickerRange("今年", ProviderFactory.yearsAgoStart(0), -1L, false),
    )
    var selectedRange = pickerRanges[2]
    /**
     * The undefined type is appended after the repository's types. Because this runs only once at
     * construction, income types added or edited later do not appear until a new view is built.
     */
    val typeList = ArrayList(IncomeTypeRepo.loadIncomeTypes() + arrayOf(BRIncomeType.undefineType))
    /**
     * A separate copy, so changes to displayTypes leave typeList intact.
     */
    val displayTypes = ArrayList(typeList)

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
        // Only the "自定义" range displays its months as yy.MM; presets hide the text.
        if (value.name == "自定义") {
            binding.zdyDayTxv.visibility = View.VISIBLE
            binding.zdyDayTxv.text = "${
                ViewUtils.formatDate(value.start, "yy.MM")
            }-${
                ViewUtils.formatDate(value.end, "yy.MM")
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
        // Added at -1 by -1, i.e. MATCH_PARENT in both directions.
        binding.chartGroup.addView(barChart, -1, -1)
        binding.titleTxv.text = "收入月度统计(自然月)"
        barChart.visibility = View.GONE

        // Unlike the expense charts, tipTxv is not hidden here.
        binding.filterLay.setOnClickListener {
            // The picker's Any? result is cast to BRPickerRange and applied through
            // onRangeSelected.
            DateRangePickerDialog(context, pickerRanges, selectedRange, DateUnit.Month) { range: Any? ->
                onRangeSelected(this, range as BRPickerRange)
            }.show()
        }

        // Restore the last selected range
        val rangeStr = PrefsStore.readKeyValue("BRCostChart3", null)
        var range: BRPickerRange? = null
        if (rangeStr != null) {
            try {
                // The mapper tolerates empty strings and unknown or ignored properties. A parse
                // failure is printed and the default range kept.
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

        // The label shows the restored or default range, but no load follows in init.
        binding.filterTxv.text = selectedRange.name

        binding.filter2Lay.hide()

        // The month, the touched type's amount and the month's total.
        barChart.setFocusInfo { time: Long, item: BarChipItem, sum: Float ->
            ChartUtils.toTime(time, "yyyy年MM月") + "\n" + item.type.name + ":" +
                ViewUtils.formatNumber(item.value, 0, 2) + "元\n总计:" + ViewUtils.formatNumber(sum, 0, 2) + "元"
        }
    }

    /** Loads the chart's data for its current range and types. */
    fun loadData() = loadData(CostChartDataLoader(this))

    companion object {
        @JvmStatic
        fun onRangeSelected(chart: BRCostChart3, range: BRPickerRange) {
            // Selection, storage and label are updated before the reload so the new loader sees
            // the chosen range.
            chart.setSelectRange(range)
            PrefsStore.saveKeyValue("BRCostChart3", range.toJson())
            chart.binding.filterTxv.text = range.name
            chart.loadData(CostChartDataLoader(chart))
        }
    }
}
