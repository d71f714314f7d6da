/*
 * Shows a line chart with a fixed KWH subtitle over a range chosen from four presets. The selected
 * range is saved as JSON under "BRElectricChart2" and restored during init. Every range change
 * goes through the private setter, which toggles the date label. Each load launches an
 * ElectricChartLoader built from this view. No chart config is persisted here.
 */
package com.calvomex.lorlalia.app.fuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.databinding.LayoutBaseChatBinding
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.chart.line.AvgTouchItem
import com.calvomex.chart.line.LineChart
import com.calvomex.chart.line.LineDataItem
import unnamed.ActionClickListener3
import unnamed.ElectricChartLoader
import unnamed.KeyValueUtils
import unnamed.LockHolder
import unnamed.ProviderFactory
import unnamed.UtilityLambda
import unnamed.ViewUtils

class BRElectricChart2(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {
    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    val chart = LineChart(context)
    /**
     * The presets start 1, 3, 6 and 12 months back, are computed at construction, and share the
     * end value -1L.
     */
    val rangeOptions = arrayOf(
        BRPickerRange("一个月", ProviderFactory.monthsAgoStart(1, false), -1L, false),
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, false), -1L, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, false), -1L, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, false), -1L, false)
    )

    /**
     * Starts at "半年", like the other electric charts. A restored range replaces it.
     */
    var selectedRange = rangeOptions[2]
        /**
         * The date label shows start-end in yy.MM.dd only for a range named 自定义, which no preset
         * is. All other ranges hide it.
         */
        private set(value) {
            field = value
            if (value.name == "自定义") {
                binding.zdyDayTxv.visibility = View.VISIBLE
                binding.zdyDayTxv.text = "${ViewUtils.formatDate(value.start, "yy.MM.dd")}-${ViewUtils.formatDate(value.end, "yy.MM.dd")}"
            } else {
                binding.zdyDayTxv.visibility = View.GONE
            }
        }

    init {
        binding.chartGroup.addView(chart, -1, -1)
        binding.titleTxv.text = "电池容量衰减趋势"
        binding.subTitleTxv.text = "(KWH)"
        chart.setVisibility(View.GONE)

        // Filter clicks go to a listener built from the context and this view.
        binding.filterLay.setOnClickListener(ActionClickListener3(context, this, 2.toByte()))
        // Restore the last selected range
        KeyValueUtils.readKeyValue("BRElectricChart2", null)?.let {
            // If the stored JSON fails to parse, the error is logged and null is returned, so the
            // default range is kept.
            try {
                val mapper = jacksonObjectMapper()
                mapper.registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                mapper.readValue(it, object : TypeReference<BRPickerRange>() {})
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.let {
            setSelectRange(it)
        }
        // Set after the restore so the label reflects whichever range won.
        binding.filterTxv.text = selectedRange.name

        // Only the function's arity is checked by this cast. Its argument types are not.
        @Suppress("UNCHECKED_CAST")
        chart.setFocusInfo(UtilityLambda(3.toByte()) as (LineDataItem, List<AvgTouchItem>) -> String)
    }

    /** The range the loader reads. */
    val timeRange: BRPickerRange get() = selectedRange

    private fun setSelectRange(value: BRPickerRange) {
        // Assigning the property runs its setter, which keeps the date label in step.
        selectedRange = value
    }

    /** Loads the chart's data for its current range. */
    fun loadData() = launchTask(ElectricChartLoader(this))

    /**
     * Reloads the chart after the base class handles the skin change.
     */
    override fun onSkinChange() {
        super.onSkinChange()
        chart.reload()
    }

    companion object {
        @JvmStatic
        fun onRangeSelected(view: BRElectricChart2, item: BRPickerRange) {
            view.binding.filterTxv.text = item.name
            view.setSelectRange(item)
            // Persisted under the key init reads, then the chart is reloaded for the new range.
            KeyValueUtils.writeKeyValue("BRElectricChart2", ViewUtils.toJson(item))
            view.launchTask(ElectricChartLoader(view))
        }
    }
}
