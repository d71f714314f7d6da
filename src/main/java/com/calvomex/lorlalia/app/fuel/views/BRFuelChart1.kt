/*
 * A line chart card that keeps one selected date range, restores it in init from the JSON stored
 * under "BRFuelChart1", and loads its data by launching FuelChartDataLoader through launchTask.
 * When a range is picked, onRangeSelected updates the filter label and the custom-range text,
 * stores the new range under the same key, and starts the loader again, so the stored range
 * matches the one shown. Chart settings are a ChartConfig kept in the preferences:
 * showConfigDialog opens the settings dialog on it, and applyConfig pushes the result to the chart
 * and then stores it.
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
import com.calvomex.chart.line.AvgTouchItem
import com.calvomex.chart.line.LineChart
import com.calvomex.chart.line.LineDataItem
import com.calvomex.chart.utils.ChartConfig
import unnamed.ChartSettingDialog
import unnamed.CaseDispatchFunction
import unnamed.FuelChartClickListener
import unnamed.FuelChartDataLoader
import unnamed.LockHolder
import unnamed.PrefDelegate
import unnamed.PrefsStore
import unnamed.ProviderFactory
import unnamed.UtilityLambda
import unnamed.ViewUtils

class BRFuelChart1(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    internal val lineChart = LineChart(context)

    /**
     * Reads and writes go through PrefDelegate under "BRFuelChart1_Config", so the assignment in
     * applyConfig persists the settings; the `!!` throws at construction if
     * PrefsStore.keyValueStore is still null.
     */
    private var config: ChartConfig? by PrefDelegate(PrefsStore.keyValueStore!!, "BRFuelChart1_Config")


    @JvmField
    val ranges: Array<BRPickerRange> = arrayOf(
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, false), -1, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, false), -1, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, false), -1, false)
    )
    @JvmField
    var selectedRange: BRPickerRange = ranges[2]


    init {
        // -1 is MATCH_PARENT, so the chart fills chartGroup in both directions.
        binding.chartGroup.addView(lineChart, -1, -1)
        binding.titleTxv.text = "油耗变化趋势"

        lineChart.visibility = GONE
        binding.filterLay.setOnClickListener(FuelChartClickListener(context, this))

        // restore the last selected range
        var savedRange: BRPickerRange? = null
        // A missing key leaves the default range; otherwise the value is the JSON that
        // onRangeSelected wrote.
        val data = PrefsStore.readKeyValue("BRFuelChart1", null)
        if (data != null) {
            try {
                val mapper = jacksonObjectMapper()
                mapper.registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                // Extra or ignored fields in the stored JSON do not fail the parse; any other
                // error is printed and leaves savedRange null, so the default range stays
                // selected.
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

        // Set after the restore so the label names the restored range, not the default.
        binding.filterTxv.text = selectedRange.name

        // Applied only when settings were stored; otherwise the chart keeps its own defaults.
        config?.also { lineChart.setConfig(it) }
        ViewUtils.show(binding.filter2Lay)
        // The arguments are in the reverse order from the filterLay listener, which selects a
        // different FuelChartClickListener constructor.
        binding.filter2Lay.setOnClickListener(FuelChartClickListener(this, context))

        @Suppress("UNCHECKED_CAST")
        lineChart.setFocusInfo(UtilityLambda(6.toByte()) as (LineDataItem, List<AvgTouchItem>) -> String)
    }


    private fun setSelectRange(range: BRPickerRange) {
        selectedRange = range
        // Only a range named "自定义" shows its own dates, as "start-end" in yy.MM.dd; for any other
        // name the text is hidden, so switching back to a preset clears it.
        if (range.name == "自定义") {
            binding.zdyDayTxv.visibility = VISIBLE
            val start = ViewUtils.formatDate(range.start, "yy.MM.dd")
            val end = ViewUtils.formatDate(range.end, "yy.MM.dd")
            binding.zdyDayTxv.text = "$start-$end"
        } else {
            binding.zdyDayTxv.visibility = GONE
        }
    }

    /** Loads the chart's data for its current range. */
    fun loadData() = launchTask(FuelChartDataLoader(this))

    override fun onSkinChange() {
        super.onSkinChange()
        // Runs after the base class handles the skin change, then redraws the chart.
        lineChart.reload()
    }


    companion object {
        @JvmStatic
        fun showConfigDialog(ctx: Context, instance: BRFuelChart1) {
            // Falls back to a fresh ChartConfig when none is stored; the CaseDispatchFunction
            // built on this instance and config is the dialog's callback.
            val config = instance.config ?: ChartConfig()
            ChartSettingDialog(ctx, config, CaseDispatchFunction(instance, config, 2.toByte())).show()
        }

        /** The settings button (filter2Lay). */
        @JvmStatic
        fun onChartClick(ctx: Context, instance: BRFuelChart1) = showConfigDialog(ctx, instance)

        @JvmStatic
        fun onRangeSelected(instance: BRFuelChart1, selectedRange: BRPickerRange) {
            instance.binding.filterTxv.text = selectedRange.name
            instance.setSelectRange(selectedRange)
            PrefsStore.writeKeyValue("BRFuelChart1", ViewUtils.toJson(selectedRange))
            instance.launchTask(FuelChartDataLoader(instance))
        }

        @JvmStatic
        fun applyConfig(instance: BRFuelChart1, config: ChartConfig) {
            instance.lineChart.setConfig(config)
            instance.config = config
        }
    }
}
