/*
 * Shows a line chart whose time range and display config survive restarts. The range is stored as
 * JSON under "BRElectricChart1" and read back in init. The config lives in a preference delegate.
 * The companion functions open the settings dialog, apply a picked range, and apply a config. A
 * range change relaunches loadFuelChart, the same path loadData takes.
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
import com.calvomex.chart.utils.ChartConfig
import unnamed.loadFuelChart
import unnamed.CallbackDispatcher
import unnamed.CaseDispatchFunction
import unnamed.ChartClickListener
import unnamed.ChartSettingDialog
import unnamed.KeyValueUtils
import unnamed.LockHolder
import unnamed.PrefDelegate
import unnamed.ProviderFactory
import unnamed.ViewUtils

class BRElectricChart1(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {
    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)
    val chart = LineChart(context)
    /**
     * The key-value store must already exist when this view is built, or the !! throws.
     */
    private val configPref = PrefDelegate<ChartConfig>(KeyValueUtils.keyValueStore!!, "BRElectricChart1_Config")
    private var config: ChartConfig? by configPref
    /**
     * The four presets start 1, 3, 6 and 12 months back and share the end value -1L. Their starts
     * are computed once, at construction.
     */
    val rangeOptions = arrayOf(
        BRPickerRange("一个月", ProviderFactory.monthsAgoStart(1, false), -1L, false),
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, false), -1L, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, false), -1L, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, false), -1L, false)
    )

    /**
     * Only a range named 自定义, which no preset is, shows the date label as start-end in yy.MM.dd.
     * Any other range hides it.
     */
    var selectedRange = rangeOptions[2]
        private set(value) {
            field = value
            if (value.name == "自定义") {
                binding.zdyDayTxv.visibility = View.VISIBLE
                binding.zdyDayTxv.text = "${ViewUtils.formatDate(value.start, "yy.MM.dd")}-${ViewUtils.formatDate(value.end, "yy.MM.dd")}"
            } else {
                binding.zdyDayTxv.visibility = View.GONE
            }
        }

    @JvmField
    var unitLabel = "度"

    init {
        binding.chartGroup.addView(chart, -1, -1)
        binding.titleTxv.text = "能耗变化趋势"
        // Built once from unitLabel's value here, which works because unitLabel is declared above
        // init. Later changes to unitLabel do not refresh the subtitle.
        binding.subTitleTxv.text = "("+"$unitLabel/100km)"
        chart.setVisibility(View.GONE)

        binding.filterLay.setOnClickListener(ChartClickListener(context, this))
        // Restore the last selected range
        KeyValueUtils.readKeyValue("BRElectricChart1", null)?.let {
            // A stored value that fails to parse is logged and becomes null, so the default range
            // stays.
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
        // Set after the restore so the label names the restored range, not the default.
        binding.filterTxv.text = selectedRange.name
        config?.let {
            chart.setConfig(it)
        }
        ViewUtils.show(binding.filter2Lay)
        binding.filter2Lay.setOnClickListener(ChartClickListener(this, context))
        // The cast checks only that the value is a two-argument function. Its parameter types go
        // unchecked until the chart invokes it.
        @Suppress("UNCHECKED_CAST")
        chart.setFocusInfo(CallbackDispatcher(this, 2.toByte()) as (LineDataItem, List<AvgTouchItem>) -> String)
    }

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
    }

    /** Loads the chart's data for its current range. */
    fun loadData() = launchTask { loadFuelChart() }

    override fun onSkinChange() {
        super.onSkinChange()
        chart.reload()
    }

    companion object {
        @JvmStatic
        fun showConfigDialog(context: Context, view: BRElectricChart1) {
            // Falls back to a default ChartConfig when none has been stored.
            val config = view.config ?: ChartConfig()
            ChartSettingDialog(context, config, CaseDispatchFunction(view, config, 0.toByte())).show()
        }

        @JvmStatic
        fun onRangeSelected(view: BRElectricChart1, item: BRPickerRange) {
            view.binding.filterTxv.text = item.name
            view.setSelectRange(item)
            // Written under the key init reads, so the choice returns on the next creation.
            KeyValueUtils.writeKeyValue("BRElectricChart1", ViewUtils.toJson(item))
            view.launchTask { view.loadFuelChart() }
        }

        @JvmStatic
        fun applyConfig(view: BRElectricChart1, config: ChartConfig) {
            view.chart.setConfig(config)
            // Assigning through the delegate persists the config as well as applying it to the
            // chart.
            view.config = config
        }
    }
}
