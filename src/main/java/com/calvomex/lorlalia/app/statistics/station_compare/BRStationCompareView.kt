/*
 * Hosts a multi-line chart with a range filter. selectedRange starts as the third preset. In init
 * it is replaced by a range stored under the key "BRStationCompareView" if that key parses, and
 * later it changes through onRangeSelected, which stores the range again and reports its bounds
 * through onRangeChanged. updateData copies the incoming list and draws it on the main thread
 * through showChart. Only StationItemInfo entries become lines.
 */
package com.calvomex.lorlalia.app.statistics.station_compare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.databinding.LayoutBaseChatBinding
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.chart.mult_line_time.LineData
import com.calvomex.chart.mult_line_time.LineDataItem
import com.calvomex.chart.mult_line_time.MultipleLineChart
import com.mx.vellevio.androidx.views.MXSkinConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ActionClickListener3
import unnamed.CurrentCarRepository
import unnamed.DateUtils
import unnamed.KeyValueUtils
import unnamed.ProviderFactory

class BRStationCompareView(context: Context, attrs: AttributeSet?) :
    MXSkinConstraintLayout(context, attrs, 0) {

    /**
     * Receives startTime() and endTime() of the picked range; while it is null, a pick is only
     * shown and stored.
     */
    var onRangeChanged: ((Long, Long) -> Unit)? = null

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)

    private val chart = MultipleLineChart(context)

    private val dataList = arrayListOf<Any>()

    /**
     * All three presets pass -1L as the end and false as the last argument; listeners get
     * startTime() and endTime(), not these raw fields.
     */
    val ranges = arrayOf(
        BRPickerRange("今年", ProviderFactory.thisYearStart(), -1L, false),
        BRPickerRange("一年", ProviderFactory.monthsAgo(12, true), -1L, false),
        BRPickerRange("两年", ProviderFactory.monthsAgo(24, true), -1L, false),
    )
    var selectedRange = ranges[2]

    init {
        binding.apply {
            chartGroup.addView(
                chart,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            titleTxv.text = CurrentCarRepository.instance.getCurrentCar().CAR_NAME
            titleTxv.maxEms = 10
            chart.visibility = View.GONE

            filterLay.setOnClickListener(ActionClickListener3(context, this@BRStationCompareView, 5))
        }

        // Restore the last selected range
        var cache: BRPickerRange? = null
        // If the key is missing, the default range stays; if the JSON fails to parse, the error is
        // printed and the default also stays.
        val json = KeyValueUtils.getString("BRStationCompareView", null)
        if (json != null) {
            try {
                val mapper = jacksonObjectMapper()
                mapper.registerModule(KotlinModule.Builder().withReflectionCacheSize(512).build())
                // Empty strings read as null objects, and unknown or ignored properties do not
                // fail the read, so stored JSON with extra fields still loads.
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                cache = mapper.readValue(json, object : TypeReference<BRPickerRange>() {})
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (cache != null) setSelectRange(cache)
        binding.filterTxv.text = selectedRange.name
        // A point shows its month and consumption.
        chart.setFocusInfo { item -> "${DateUtils.formatDate(item.time, "yyyy-MM")}  ${DateUtils.formatDecimal(item.value, 2, 2)}" }
    }

    private fun setSelectRange(value: BRPickerRange) {
        selectedRange = value
        // Only a range named "自定义" shows zdyDayTxv, filled from its raw start and end as
        // yy.MM-yy.MM; every other range hides it.
        if (value.name == "自定义") {
            binding.zdyDayTxv.visibility = View.VISIBLE
            binding.zdyDayTxv.text =
                "${DateUtils.formatDate(value.start, "yy.MM")}-${DateUtils.formatDate(value.end, "yy.MM")}"
        } else {
            binding.zdyDayTxv.visibility = View.GONE
        }
    }

    suspend fun updateData(list: List<Any>) {
        // dataList is refilled on the caller's dispatcher, and only the drawing moves to Main,
        // where views must be touched.
        dataList.clear()
        dataList.addAll(list)

        withContext(Dispatchers.Main) { showChart() }
    }

    /** One line per station: its monthly consumption in its trend colour. */
    private fun showChart() {
        val lines = dataList.filterIsInstance<StationItemInfo>().map { station ->
            val color = try {
                // A missing or unparsable colour string falls back to gray instead of aborting the
                // whole chart.
                android.graphics.Color.parseColor(station.csptTrendColor)
            } catch (e: Exception) {
                android.graphics.Color.GRAY
            }
            val items = ArrayList<LineDataItem>()
            station.csptTrendData?.forEach { point ->
                val value = point.cspt ?: return@forEach
                val time = point.whenX?.let { DateUtils.parse(it, "yyyy-MM") } ?: return@forEach
                items.add(LineDataItem(time, value))
            }
            LineData(station.sname ?: "", color, items)
        }
        // The chart is hidden when dataList holds no StationItemInfo, but setData still runs with
        // the empty list.
        chart.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        chart.setData(lines)
    }

    override fun needObserved(): Boolean {
        return true
    }

    override fun onSkinChange() {
        super.onSkinChange()
        chart.reload()
    }

    companion object {
        // Applies a range picked in the filter, persists it and notifies the listener
        @JvmStatic
        fun onRangeSelected(view: BRStationCompareView, range: BRPickerRange) {
            view.binding.filterTxv.text = range.name
            view.setSelectRange(range)
            // Stored under the same key that init reads, so the pick is restored next time; the
            // listener runs last, after label, selection and storage are updated.
            KeyValueUtils.putString("BRStationCompareView", DateUtils.toJson(range))
            view.onRangeChanged?.invoke(view.selectedRange.startTime(), view.selectedRange.endTime())
        }
    }

}
