/*
 * Renders a monthly expense bar chart with a selectable date range. The range defaults to the
 * third preset and is restored from PrefsStore JSON under "BRCostChart1" when that parses. Picks
 * from the picker go through the companion's onRangeSelected, which stores the selection, saves it
 * back under the same key, relabels the filter and reloads. refreshData rebuilds the expense type
 * lists, placing fuel types first according to the current car's fuel type, and then loads the
 * chart through loadCostChartData. It runs once at construction.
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
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.chart.bar.BarChart
import unnamed.LockHolder
import unnamed.CarRepository
import com.calvomex.chart.bar.BarChipItem
import com.calvomex.chart.utils.ChartUtils
import unnamed.DateRangePickerDialog
import unnamed.DateUnit
import unnamed.ExpenseTypeListHolder
import unnamed.PrefsStore
import unnamed.ProviderFactory
import unnamed.ViewUtils
import unnamed.formatDate
import unnamed.hide
import unnamed.loadCostChartData
import unnamed.toJson

class BRCostChart1(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    val barChart = BarChart(context)
    /**
     * Each preset has an end of -1L and a start taken from ProviderFactory; the month presets pass
     * true as the second argument.
     */
    val pickerRanges = arrayOf(
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, true), -1L, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, true), -1L, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, true), -1L, false),
        BRPickerRange("今年", ProviderFactory.yearsAgoStart(0), -1L, false),
    )
    var selectedRange = pickerRanges[2]
    /**
     * typeList and displayTypes are both cleared and refilled by refreshData.
     */
    val typeList = arrayListOf<BRExpenseType>()
    val displayTypes = arrayListOf<BRExpenseType>()

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
        // Only a range named "自定义" shows its own start–end text, formatted as yy.MM; the presets
        // hide it.
        if (value.name == "自定义") {
            binding.zdyDayTxv.visibility = View.VISIBLE
            binding.zdyDayTxv.text = "${
                value.start.formatDate("yy.MM")
            }-${
                value.end.formatDate("yy.MM")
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
        // The chart is added at -1 by -1, which is MATCH_PARENT in both directions.
        binding.chartGroup.addView(barChart, -1, -1)
        binding.titleTxv.text = "支出月度统计(自然月)"
        barChart.visibility = View.GONE

        binding.tipTxv.hide()
        binding.filterLay.setOnClickListener {
            // The picker hands back Any?, which is cast to BRPickerRange; any other value would
            // throw ClassCastException.
            DateRangePickerDialog(context, pickerRanges, selectedRange, DateUnit.Month) { range: Any? ->
                onRangeSelected(this, range as BRPickerRange)
            }.show()
        }

        // Restore the last selected range
        val rangeStr = PrefsStore.readKeyValue("BRCostChart1", null)
        var range: BRPickerRange? = null
        if (rangeStr != null) {
            try {
                // The mapper accepts empty strings as null and ignores unknown or ignored
                // properties, so stored JSON with extra fields still reads. Any failure is only
                // printed, and the default range stays selected.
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

        // Labels whichever range ended up selected, restored or default.
        binding.filterTxv.text = selectedRange.name

        binding.filter2Lay.hide()

        // The month, the touched type's amount and the month's total.
        barChart.setFocusInfo { time: Long, item: BarChipItem, sum: Float ->
            ChartUtils.toTime(time, "yyyy年MM月") + "\n" + item.type.name + ":" +
                ViewUtils.formatNumber(item.value, 0, 2) + "元\n总计:" + ViewUtils.formatNumber(sum, 0, 2) + "元"
        }

        // Builds the type lists and loads data once during construction.
        refreshData()
    }

    /** Loads the chart's data for its current range and types. */
    fun loadData() = loadData { it.loadCostChartData(this) }

    fun refreshData() {
        val currentCarType = CarRepository.getCurrentFuelType()
        typeList.clear()
        displayTypes.clear()

        // ArrayList.remove drops only the first match of each fuel type before one or both are
        // reinserted at the front. FUEL gives [oil, …]; ELECTRIC gives [electric, …]; any other
        // value gives [electric, oil, …] because electric is inserted at index 0 last. The
        // undefined type always ends up at the end.
        typeList.addAll(ExpenseTypeListHolder.loadExpenseTypes())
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

        loadData { it.loadCostChartData(this) }
    }

    companion object {
        @JvmStatic
        fun onRangeSelected(chart: BRCostChart1, range: BRPickerRange) {
            chart.setSelectRange(range)
            PrefsStore.saveKeyValue("BRCostChart1", range.toJson())
            chart.binding.filterTxv.text = range.name
            chart.loadData { it.loadCostChartData(chart) }
        }
    }
}
