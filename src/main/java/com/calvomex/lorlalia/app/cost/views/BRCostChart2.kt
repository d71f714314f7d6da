/*
 * Renders a pie chart of cost composition for a date range chosen by day. It keeps its own
 * presets, restores the last pick from PrefsStore under "BRCostChart2", and saves each new pick
 * there through the companion's onRangeSelected, which then reloads. refreshData rebuilds the
 * expense type lists, placing fuel types first according to the car's fuel type, and passes a
 * CostChartPieLoader for this view to loadData. The floating label of a touched slice is built by
 * a UtilityLambda. The chart starts drawing at 270 degrees.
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
import com.calvomex.chart.pie.PieChart
import android.text.SpannableString
import unnamed.DateRangePickerDialog
import unnamed.DateUnit
import unnamed.ExpenseTypeListHolder
import unnamed.LockHolder
import unnamed.ProviderFactory
import unnamed.UtilityLambda
import unnamed.ViewUtils
import unnamed.CarRepository
import unnamed.CostChartPieLoader
import unnamed.PrefsStore
import unnamed.hide
import unnamed.toJson

class BRCostChart2(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    val pieChart = PieChart(context)
    /**
     * Unlike the monthly charts, these presets pass false as ProviderFactory's second argument;
     * each end is -1L.
     */
    val pickerRanges = arrayOf(
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, false), -1L, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, false), -1L, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, false), -1L, false),
        BRPickerRange("今年", ProviderFactory.yearsAgoStart(0), -1L, false),
    )
    /**
     * Defaults to the third preset unless a saved range is restored in init.
     */
    var selectedRange = pickerRanges[2]
    val typeList = arrayListOf<BRExpenseType>()
    val displayTypes = arrayListOf<BRExpenseType>()

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
        // A range named "自定义" shows its bounds to the day (yy.MM.dd), matching the picker's
        // DateUnit.Day; any other range hides the text.
        if (value.name == "自定义") {
            binding.zdyDayTxv.visibility = View.VISIBLE
            binding.zdyDayTxv.text = "${
                ViewUtils.formatDate(value.start, "yy.MM.dd")
            }-${
                ViewUtils.formatDate(value.end, "yy.MM.dd")
            }"
        } else {
            binding.zdyDayTxv.visibility = View.GONE
        }
    }

    override fun onSkinChange() {
        super.onSkinChange()
        pieChart.reload()
    }

    init {
        // Added at -1 by -1, i.e. MATCH_PARENT width and height.
        binding.chartGroup.addView(pieChart, -1, -1)
        binding.titleTxv.text = "费用构成统计"
        pieChart.visibility = View.GONE
        // The start angle is 270 degrees.
        pieChart.setStartAngle(270f)

        binding.tipTxv.hide()
        binding.filterLay.setOnClickListener {
            // The picker works in days here, and its result is cast to BRPickerRange before being
            // applied.
            DateRangePickerDialog(context, pickerRanges, selectedRange, DateUnit.Day) { range: Any? ->
                onRangeSelected(this, range as BRPickerRange)
            }.show()
        }

        // Restore the last selected range
        val rangeStr = PrefsStore.readKeyValue("BRCostChart2", null)
        var range: BRPickerRange? = null
        if (rangeStr != null) {
            try {
                // A lenient mapper lets stored JSON with extra or ignored fields still read. A
                // read failure is only printed, leaving the preset default.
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

        // Shows the name of the range actually in effect.
        binding.filterTxv.text = selectedRange.name

        binding.filter2Lay.hide()

        // The touched slice: its name, amount and share.
        pieChart.floatTextBuild = { data, percent -> SpannableString(UtilityLambda(2.toByte()).invoke(data, percent) as String) }

        // Data is loaded once during construction.
        refreshData()
    }

    /** Loads the chart's data for its current range and types. */
    fun loadData() = loadData(CostChartPieLoader(this))

    fun refreshData() {
        val currentCarType = CarRepository.getCurrentFuelType()
        typeList.clear()
        displayTypes.clear()

        // The fuel types are removed (first match each) and put back at the front: FUEL gives oil
        // first, ELECTRIC gives electric first, and any other value gives electric then oil. The
        // undefined type always sits last.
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
        // The displayed types start as all of typeList.
        displayTypes.addAll(typeList)

        // A new loader bound to this view is created for every load.
        loadData(CostChartPieLoader(this))
    }

    companion object {
        @JvmStatic
        fun onRangeSelected(chart: BRCostChart2, range: BRPickerRange) {
            // Applies, saves and relabels before reloading, so the loader reads the new range.
            chart.setSelectRange(range)
            PrefsStore.saveKeyValue("BRCostChart2", range.toJson())
            chart.binding.filterTxv.text = range.name
            chart.loadData(CostChartPieLoader(chart))
        }
    }
}
