/*
 * Shows cost statistics for the current car, with a range filter that persists across restarts.
 * init restores the saved range. onRangeSelected stores a new range, updates the filter label and
 * calls refresh. The current choice is kept in selectedRange. refresh shows the fuel or electric
 * view groups by fuel type and starts the CostStatisticsLoader whose index matches that type.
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
import com.calvomex.lorlalia.databinding.LayoutCostStatisticsBinding
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRPickerRange
import unnamed.ActionClickListener3
import unnamed.CarRepository
import unnamed.CostStatisticsLoader
import unnamed.CostStatisticsViewsProvider
import unnamed.KeyValueUtils
import unnamed.LockHolder
import unnamed.ProviderFactory
import unnamed.ViewUtils

class BRCostStatisticsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?): LockHolder(context, attrs) {
   companion object {

      const val DEFAULT_INDEX = 0

      @JvmStatic
      fun computeDays(xRealMin: Long, xRealMax: Long, startCost: Long, endCost: Long, range: BRPickerRange): Int {
         val endTime = arrayOf(startCost, endCost).filter { it > 0 }.maxOrNull() ?: 0L
         val startTime = arrayOf(xRealMin, xRealMax).filter { it > 0 }.minOrNull() ?: 0L
         var startTime2 = if (startTime <= 0) range.startTime() else startTime
         val rangeEnd = range.endTime()
         // an end within 30 days of the range end is moved to the range end
         val endTime2 = if (endTime >= rangeEnd - 2592000000L) rangeEnd else endTime
         // Both ends are formatted with a literal 12:00:00 time and parsed back, so they share a
         // clock time and partial days don't skew the division below.
         startTime2 = ViewUtils.parse(ViewUtils.format(startTime2, "yyyy-MM-dd 12:00:00"), "yyyy-MM-dd HH:mm:ss")
         val endTime3 = ViewUtils.parse(ViewUtils.format(endTime2, "yyyy-MM-dd 12:00:00"), "yyyy-MM-dd HH:mm:ss")
         val day = 86400000L
         // number of days, both ends included
         return ((endTime3 - startTime2) / day).toInt() + 1
      }

      @JvmStatic
      fun onRangeSelected(view: BRCostStatisticsView, range: BRPickerRange) {
         view.setSelectRange(range)
         KeyValueUtils.writeKeyValue("BRCostStatisticsView", ViewUtils.serialize(range))
         view.binding.filterTxv.text = range.name
         view.refresh()
      }
   }

   @JvmField
   val binding: LayoutCostStatisticsBinding = LayoutCostStatisticsBinding.inflate(LayoutInflater.from(context), this)

   /**
    * Preset ranges built from monthsAgoStart with 3, 6 and 12 months, each with end -1; ranges[2]
    * is the default selection.
    */
   val ranges = arrayOf(
      BRPickerRange("三个月", ProviderFactory.monthsAgoStart(3, false), -1L, false),
      BRPickerRange("半年", ProviderFactory.monthsAgoStart(6, false), -1L, false),
      BRPickerRange("一年", ProviderFactory.monthsAgoStart(12, false), -1L, false),
   )
   @Suppress("UNCHECKED_CAST")
   private val fuelViews: Array<View> by lazy { CostStatisticsViewsProvider(this, 0).invoke() as Array<View> }
   @Suppress("UNCHECKED_CAST")
   private val electricViews: Array<View> by lazy { CostStatisticsViewsProvider(this, 1).invoke() as Array<View> }

   var selectedRange = ranges[2]
      private set

   init {
      binding.filterLay.setOnClickListener(ActionClickListener3(context, this, 1.toByte()))
      // A saved value that fails to parse is logged and dropped, leaving the default ranges[2] in
      // place.
      KeyValueUtils.readKeyValue("BRCostStatisticsView", null)?.let {
         val range: BRPickerRange? = try {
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
         if (range != null) {
            setSelectRange(range)
         }
      }

      // Set after the restore so the label names the restored range rather than always the
      // default.
      binding.filterTxv.text = selectedRange.name
   }

   fun refresh() {

      val type = CarRepository.instance.currentFuelType
      // fuelViews show for every type except ELECTRIC and electricViews for every type except
      // FUEL, so MIX shows both groups.
      fuelViews.forEach {
         it.visibility = if (type != BRCarFuelType.ELECTRIC) {
            VISIBLE
         } else {
            GONE
         }
      }
      electricViews.forEach {
         it.visibility = if (type != BRCarFuelType.FUEL) {
            VISIBLE
         } else {
            GONE
         }
      }

      // The loader index follows the type: ELECTRIC 0, FUEL 1, MIX 2; any other value starts no
      // load, though both groups stay visible.
      when (type) {
         BRCarFuelType.MIX -> launchTask(CostStatisticsLoader(this, 2))
         BRCarFuelType.FUEL -> launchTask(CostStatisticsLoader(this, 1))
         BRCarFuelType.ELECTRIC -> launchTask(CostStatisticsLoader(this, 0))
         else -> {}
      }
   }

   private fun setSelectRange(value: BRPickerRange) {
      selectedRange = value
      selectedRange.run {
         // Only a range named with the custom label shows its own dates, as start and end in
         // yy.MM.dd joined by a dash; presets hide that text.
         val isCustom = name == "自定义"
  
         if (isCustom) {
            binding.zdyDayTxv.visibility = VISIBLE
            val startDateText = ViewUtils.format(value.start, "yy.MM.dd")
            val endDateText = ViewUtils.format(value.end, "yy.MM.dd")
            binding.zdyDayTxv.text = "${startDateText}-${endDateText}"
         } else {
            binding.zdyDayTxv.visibility = GONE
         }
      }
   }
}
