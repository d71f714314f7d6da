/*
 * A multi-line chart card that compares a list of selected ranges rather than a single one, and
 * restores that list from a JSON list stored under "BRFuelChart3". Tapping the filter opens a
 * month-unit range picker; its single pick goes to onRangesSelected, which relabels the card,
 * stores the selection, and relaunches CoroutineDispatchTask, the same task loadData starts. The
 * finished lines arrive in setLines. Chart settings follow the same path as the line card: a
 * preference-backed ChartConfig, edited through showConfigDialog and applied with applyConfig.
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
import com.calvomex.chart.mult_line_month.LineData
import com.calvomex.chart.mult_line_month.LineDataItem
import com.calvomex.chart.mult_line_month.MultipleLineChart
import com.calvomex.chart.utils.ChartConfig
import unnamed.ChartSettingDialog
import unnamed.CaseDispatchFunction
import unnamed.CoroutineDispatchTask
import unnamed.DateRangePickerDialog
import unnamed.DateUnit
import unnamed.LockHolder
import unnamed.PrefDelegate
import unnamed.PrefsStore
import unnamed.ProviderFactory
import unnamed.ActionFunction
import unnamed.ViewUtils

class BRFuelChart3(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    val multiLineChart = MultipleLineChart(context)

    /**
     * Stored through PrefDelegate under "BRFuelChart3_Config"; the `!!` throws at construction if
     * PrefsStore.keyValueStore is null.
     */
    private var config: ChartConfig? by PrefDelegate(PrefsStore.keyValueStore!!, "BRFuelChart3_Config")


    /**
     * The presets start at yearsAgoStart(1), (2) and (10); the default selection is the first one.
     */
    val rangeOptions: Array<BRPickerRange> = arrayOf(
        BRPickerRange("两年", ProviderFactory.yearsAgoStart(1), -1, false),
        BRPickerRange("三年", ProviderFactory.yearsAgoStart(2), -1, false),
        BRPickerRange("全部", ProviderFactory.yearsAgoStart(10), -1, false)
    )
    private val selectedRangeList: ArrayList<BRPickerRange> = arrayListOf()

    /** One range per year that has records; the loader fills it. */
    val yearRanges: ArrayList<BRPickerRange> = arrayListOf()
    /**
     * The whole list is replaced each time, never edited in place; private set still allows the
     * companion's callbacks to replace it.
     */
    var selectedRanges: List<BRPickerRange> = mutableListOf(rangeOptions.first())
        private set

    init {
        binding.chartGroup.addView(multiLineChart, -1, -1)
        binding.titleTxv.text = "油耗年度对比统计"
        multiLineChart.visibility = GONE
        binding.filterLay.setOnClickListener {
            // The picked range replaces the compared ones.
            DateRangePickerDialog(context, rangeOptions, selectedRanges.firstOrNull() ?: rangeOptions.first(), DateUnit.Month) { range: Any? ->
                onRangesSelected(this, arrayOf(range as BRPickerRange))
            }.show()
        }

        // restore the last selected ranges
        var savedRanges: List<BRPickerRange>? = null
        // The value is parsed as a list of ranges, which matches the array that onRangesSelected
        // stores under the same key.
        val data = PrefsStore.readKeyValue("BRFuelChart3", null)
        if (data != null) {
            try {
                val mapper = jacksonObjectMapper()
                mapper.registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                savedRanges = mapper.readValue(data, object : TypeReference<List<BRPickerRange>>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A missing key or a failed parse passes an empty list here. A stored empty list also ends
        // up empty, so the check below brings back the first preset and the label is never blank.
        setSelectRange(savedRanges ?: ArrayList())
        if (selectedRanges.isEmpty()) {
            setSelectRange(mutableListOf(rangeOptions.first()))
        }
        // The label joins all the names with commas; for example, the first two presets give
        // "两年,三年".
        binding.filterTxv.text = selectedRanges.joinToString(",") { it.name }

        config?.also { multiLineChart.setConfig(it) }
        ViewUtils.show(binding.filter2Lay)
        // Unlike the line card, this listener is a lambda that calls showConfigDialog directly.
        binding.filter2Lay.setOnClickListener { showConfigDialog(context, this) }
        @Suppress("UNCHECKED_CAST")
        multiLineChart.setFocusInfo(ActionFunction(10.toByte()) as (LineDataItem) -> String)
    }

    private fun setSelectRange(ranges: List<BRPickerRange>) {
        selectedRanges = ranges
        // This card never shows custom-range dates, whatever ranges are selected.
        binding.zdyDayTxv.visibility = GONE
    }

    /** Loads the chart's data for its current ranges. */
    fun loadData() = launchTask(CoroutineDispatchTask(this, 4.toByte()))

    /** Shows one line per year, or the empty layout when there is none. */
    fun setLines(lines: List<LineData>) {
        // Both branches set both views, so an empty result hides lines left from an earlier load.
        if (lines.isEmpty()) {
            ViewUtils.hide(multiLineChart)
            ViewUtils.show(binding.emptyLay)
        } else {
            ViewUtils.show(multiLineChart)
            ViewUtils.hide(binding.emptyLay)
            multiLineChart.setData(lines)
        }
    }

    override fun onSkinChange() {
        super.onSkinChange()
        multiLineChart.reload()
    }


    companion object {
        @JvmStatic
        fun showConfigDialog(ctx: Context, instance: BRFuelChart3) {
            // Falls back to a fresh ChartConfig when none is stored; the CaseDispatchFunction
            // built on this instance and config is the dialog's callback.
            val config = instance.config ?: ChartConfig()
            ChartSettingDialog(ctx, config, CaseDispatchFunction(instance, config, 3.toByte())).show()
        }

        @JvmStatic
        fun onRangesSelected(instance: BRFuelChart3, selectedRange: Array<BRPickerRange>) {
            // The label is updated first, then the list, then the store. The reload starts last,
            // so the task reads the new selectedRanges.
            instance.binding.filterTxv.text = selectedRange.joinToString(",") { it.name }
            instance.setSelectRange(selectedRange.toList())
            PrefsStore.writeKeyValue("BRFuelChart3", ViewUtils.toJson(selectedRange))
            instance.launchTask(CoroutineDispatchTask(instance, 4.toByte()))
        }

        @JvmStatic
        fun applyConfig(instance: BRFuelChart3, config: ChartConfig) {
            // The chart is updated first; the assignment after it persists the settings through
            // PrefDelegate.
            instance.multiLineChart.setConfig(config)
            instance.config = config
        }
    }
}
