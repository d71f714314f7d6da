/*
 * Shows a bar-percent chart over a month-granular range. Both the range and the chart config are
 * persisted: the range as JSON under "BRElectricChart3-v2", the config through a preference
 * delegate. The filter opens a month picker whose result feeds onRangeSelected, and the second
 * filter opens the settings dialog. loadData, a range change and setCarInfo each launch a
 * PercentChartTask built from this view, so a car change also reloads with the current range.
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
import com.calvomex.lorlalia.databinding.LayoutPercentChatBinding
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.chart.bar_percent.BarPercentChart
import com.calvomex.chart.bar_percent.BarPercentChipItem
import com.calvomex.chart.utils.ChartConfig
import unnamed.CaseDispatchFunction
import unnamed.DateRangePickerDialog
import unnamed.DateUnit
import unnamed.ChartSettingDialog
import unnamed.KeyValueUtils
import unnamed.LockHolder
import unnamed.PercentChartTask
import unnamed.PrefDelegate
import unnamed.ProviderFactory
import unnamed.UtilityLambda
import unnamed.ViewUtils

/**
 * The class is open, but onSkinChange is final, so subclasses cannot drop the chart reload on a
 * skin change.
 */
open class BRElectricChart3(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {
    val binding = LayoutPercentChatBinding.inflate(LayoutInflater.from(context), this)
    val chart = BarPercentChart(context)
    /**
     * The key-value store must already exist at construction, or the !! throws.
     */
    private val configPref = PrefDelegate<ChartConfig>(KeyValueUtils.keyValueStore!!, "BRElectricChart3_Config")
    private var config: ChartConfig? by configPref
    val rangeOptions = arrayOf(
        BRPickerRange("一个月", ProviderFactory.monthsAgoStart(1, false), -1L, false),
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, false), -1L, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, false), -1L, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, false), -1L, false)
    )

    var selectedRange = rangeOptions[2]
        private set(value) {
            field = value
            if (value.name == "自定义") {
                binding.zdyDayTxv.visibility = View.VISIBLE
                // Formatted as yy.MM because the picker works in months.
                binding.zdyDayTxv.text = "${ViewUtils.formatDate(value.start, "yy.MM")}-${ViewUtils.formatDate(value.end, "yy.MM")}"
            } else {
                binding.zdyDayTxv.visibility = View.GONE
            }
        }

    /**
     * Changed only through setCarInfo, which also starts a load.
     */
    var carInfo: BRCarInfo? = null
        private set

    init {
        binding.chartGroup.addView(chart, -1, -1)
        // The stored config is applied before the range is restored. The delegate is usable here
        // because it is declared above init.
        config?.let { chart.setConfig(it) }
        binding.titleTxv.text = "续航达成率"
        chart.setVisibility(View.GONE)

        binding.filterLay.setOnClickListener {
            // The picker result is cast to BRPickerRange. Any other type throws
            // ClassCastException.
            DateRangePickerDialog(context, rangeOptions, selectedRange, DateUnit.Month) { range: Any? ->
                onRangeSelected(this, range as BRPickerRange)
            }.show()
        }
        // Restore the last selected range
        KeyValueUtils.readKeyValue("BRElectricChart3-v2", null)?.let {
            // If the stored JSON fails to parse, the error is logged and null is returned, so the
            // 半年 default stays.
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
        // Set after the restore so the label names the active range.
        binding.filterTxv.text = selectedRange.name
        ViewUtils.show(binding.filter2Lay)
        binding.filter2Lay.setOnClickListener { showConfigDialog(context, this) }

        // This cast verifies arity only, not the parameter types.
        @Suppress("UNCHECKED_CAST")
        chart.setFocusInfo(UtilityLambda(4.toByte()) as (Long, BarPercentChipItem) -> String?)
    }

    /** Loads the chart's data for its current range. */
    fun loadData() = launchTask(PercentChartTask(this, 2.toByte()))

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
    }

    final override fun onSkinChange() {
        super.onSkinChange()
        chart.reload()
    }

    companion object {
        @JvmStatic
        fun showConfigDialog(context: Context, view: BRElectricChart3) {
            // Uses a default ChartConfig when nothing is stored yet.
            val config = view.config ?: ChartConfig()
            ChartSettingDialog(context, config, CaseDispatchFunction(view, config, 1.toByte())).show()
        }

        @JvmStatic
        fun onRangeSelected(view: BRElectricChart3, item: BRPickerRange) {
            view.binding.filterTxv.text = item.name
            view.setSelectRange(item)
            // Stored under the same key init reads, so the range returns on the next creation.
            KeyValueUtils.writeKeyValue("BRElectricChart3-v2", ViewUtils.toJson(item))
            view.launchTask(PercentChartTask(view, 2.toByte()))
        }

        @JvmStatic
        fun applyConfig(view: BRElectricChart3, config: ChartConfig) {
            view.chart.setConfig(config)
            // Assigning through the delegate also persists the config.
            view.config = config
        }
    }

    /**
     * Each call stores the car and launches a fresh load, even when the car is unchanged.
     */
    fun setCarInfo(carInfo: BRCarInfo) {
        this.carInfo = carInfo
        launchTask(PercentChartTask(this, 2.toByte()))
    }
}
