/*
 * A statistics panel that keeps one selected date range, restored from the JSON stored under
 * "FuelStatisticsView". The panel loads through updateByFuelType, which reads the current car's
 * fuel type, wires the tip links for that type, and launches FuelStatisticsLoader with a mode byte
 * chosen per type. onRangeSelected stores the new range and calls updateByFuelType. refresh
 * follows the same path, so the range and the fuel type are read again at each load.
 */
package com.calvomex.lorlalia.app.fuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.databinding.LayoutFuelStatisticsBinding
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRPickerRange
import unnamed.ActionClickListener3
import unnamed.CurrentCarRepository
import unnamed.FuelStatisticsLoader
import unnamed.LockHolder
import unnamed.PrefsStore
import unnamed.ProviderFactory
import unnamed.TipLinkClickListener
import unnamed.ViewUtils

class FuelStatisticsView(context: Context, attrs: AttributeSet?) : LockHolder(context, attrs) {

    val binding = LayoutFuelStatisticsBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        const val defaultIndex = 0

        // ✅ 选择区间回调当前实例执行
        @JvmStatic
        fun onRangeSelected(instance: FuelStatisticsView, range: BRPickerRange) {
            // The label is updated first, then the selection, then the store; the reload comes
            // last, so the loader sees the new range.
            instance.binding.filterTxv.text = range.name
            instance.setSelectRange(range)

            PrefsStore.writeKeyValue("FuelStatisticsView", ViewUtils.toJson(range))
            instance.updateByFuelType()
        }
    }

    /**
     * The presets start three, six and twelve months back; the default selection is
     * rangeOptions[2], the twelve-month one.
     */
    val rangeOptions = arrayOf(
        BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, false), -1, false),
        BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, false), -1, false),
        BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, false), -1, false)
    )

    var selectedRange: BRPickerRange = rangeOptions[2]
        private set

    init {
        binding.filterLay.setOnClickListener(ActionClickListener3(context, this, 16.toByte()))

        // restore the last selected range
        var savedRange: BRPickerRange? = null
        // If the key is missing or the parse fails, the error is printed and the twelve-month
        // default is kept.
        val data = PrefsStore.readKeyValue("FuelStatisticsView", null)
        if (data != null) {
            try {
                val mapper = jacksonObjectMapper()
                mapper.registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                savedRange = mapper.readValue(data, object : TypeReference<BRPickerRange>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The restore runs before the label is set, so the label shows the restored range.
        savedRange?.let { setSelectRange(it) }

        binding.filterTxv.text = selectedRange.name

        // The info4 tip is wired once here; the tips in updateByFuelType are wired again on each
        // load.
        binding.info4TipTxv.setOnClickListener(TipLinkClickListener(context, 2.toByte()))
    }

    private fun setSelectRange(range: BRPickerRange) {
        selectedRange = range
        // Only a range named "自定义" shows its dates, as yy.MM.dd; any other range hides the text.
        if (range.name == "自定义") {
            binding.zdyDayTxv.visibility = VISIBLE
            val start = ViewUtils.formatDate(range.start, "yy.MM.dd")
            val end = ViewUtils.formatDate(range.end, "yy.MM.dd")
            binding.zdyDayTxv.text = "$start-$end"
        } else {
            binding.zdyDayTxv.visibility = GONE
        }
    }

    /** Reloads the figures of the current car. */
    fun refresh() = updateByFuelType()

    fun updateByFuelType() {
        val type: BRCarFuelType = CurrentCarRepository.instance.getCurrentFuelType()
        // The branch depends on the enum's declaration order, so reordering BRCarFuelType changes
        // which branch runs. The loader byte does not follow the ordinal: 0 passes 1, 1 passes 0,
        // and 2 passes 2. Any other ordinal rewires nothing and loads nothing.
        when (type.ordinal) {
            0 -> {
                binding.info1TipTxv.setOnClickListener(TipLinkClickListener(context, 0.toByte()))
                // Only this first ordinal hides the info6 tip; the other two branches show it and
                // give it its own link.
                ViewUtils.hide(binding.info6TipTxv)
                launchTask(FuelStatisticsLoader(this, 1.toByte()))
            }
            1 -> {
                binding.info1TipTxv.setOnClickListener(TipLinkClickListener(context, 1.toByte()))
                ViewUtils.show(binding.info6TipTxv)
                binding.info6TipTxv.setOnClickListener(TipLinkClickListener(context, 2.toByte()))
                launchTask(FuelStatisticsLoader(this, 0.toByte()))
            }
            2 -> {
                binding.info1TipTxv.setOnClickListener(TipLinkClickListener(context, 3.toByte()))
                ViewUtils.show(binding.info6TipTxv)
                binding.info6TipTxv.setOnClickListener(TipLinkClickListener(context, 4.toByte()))
                launchTask(FuelStatisticsLoader(this, 2.toByte()))
            }
            else -> {}
        }
    }
}
