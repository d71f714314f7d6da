/*
 * Draws an MPAndroidChart bar chart for 92 or 95 fuel, with one bar per entry of the chosen price
 * map, labelled by its key and sized by its value. The caller sets priceMap and station, and
 * bindView does nothing unless both are present. A radio group picks the fuel type: its change
 * listener redraws through fillChart, and oilType keeps the choice across rebinds. fillChart
 * styles the chart, turns each entry into a bar and pairs it with an axis label through
 * ListAxisFormatter.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station.adapts

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutStationPriceChartBinding
import com.calvomex.lorlalia.model.FuelStationItem
import com.calvomex.lorlalia.model.FuelStationPriceMapItem
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.mx.solravel.anytype.MXSingleLineAdapt
import com.mx.vellevio.resource.MXSkinResource
import unnamed.ViewUtils
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

class StationPriceAdapt : MXSingleLineAdapt() {

    var priceMap: FuelStationPriceMapItem? = null
    var station: FuelStationItem? = null
    private var oilType: Int = 92

    override fun createItem(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return LayoutStationPriceChartBinding.inflate(inflater, parent, false)
    }

    private fun onFuelTypeChanged(
        adapt: StationPriceAdapt,
        binding: ViewBinding,
        group: RadioGroup,
        i: Int
    ) {
        adapt.fillChart(binding as LayoutStationPriceChartBinding)
    }

    private fun fillChart(itemView: LayoutStationPriceChartBinding) {
        val priceMap = priceMap ?: return
        val id = itemView.fuelTypeRG.findViewById<RadioButton>(itemView.fuelTypeRG.checkedRadioButtonId)
        val fuelType = id?.tag?.toString()?.toIntOrNull()
        oilType = fuelType ?: 92
        // Only a tag of 95 selects price_95; any other value, including no selection, uses
        // price_92.
        val priceSet = if (fuelType == 95) priceMap.price_95 else priceMap.price_92
        if (priceSet.isNullOrEmpty()) {
            // invisible keeps the chart's space in the layout while the empty text is shown.
            ViewUtils.invisible(itemView.chart)
            ViewUtils.show(itemView.emptyTxv)
            return
        }
        ViewUtils.show(itemView.chart)
        ViewUtils.gone(itemView.emptyTxv)
        itemView.chart.run {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.setEnabled(false)
            // MPAndroidChart draws value labels only while fewer than 60 entries are visible.
            setMaxVisibleValueCount(60)
            setPinchZoom(false)
            setDrawGridBackground(false)
            setNoDataText("")
        }

        val x: XAxis = itemView.chart.xAxis
        x.setPosition(XAxis.XAxisPosition.BOTTOM)
        x.setDrawGridLines(false)
        x.setDrawAxisLine(true)
        // Axis labels are the map keys, filled in below in bar order
        val dates = ArrayList<String>()
        // The formatter keeps a reference to this list and reads it at draw time, so it sees the
        // labels added after this call.
        x.setValueFormatter(ListAxisFormatter(dates))
        x.setTextColor(
            MXSkinResource.getColor(
                itemView.root.context,
                R.color.mx_textColorPrimary_item
            )
        )
        // A granularity of 1 keeps axis labels on whole indices, so each label maps to a single
        // key.
        x.setGranularity(1f)
        x.setLabelCount(7)

        itemView.chart.axisLeft.run {
            setEnabled(false)
        }

        itemView.chart.axisRight.run {
            setEnabled(false)
        }

        itemView.chart.legend.setEnabled(false)

        val values = ArrayList<BarEntry>()
        // Bars follow the map's iteration order: entries k1→3 and k2→5 give bars at x 0 and 1 with
        // heights 3 and 5, labelled k1 and k2.
        priceSet.entries.forEachIndexed { index, entry ->
            dates.add(entry.key)
            values.add(BarEntry(index.toFloat(), entry.value.toFloat()))
        }

        val set1 = BarDataSet(values, "")
        set1.setValueFormatter(VisitCountFormatter())
        set1.setColor(Color.parseColor("#179DF1"))
        set1.setValueTextColor(MXSkinResource.getColor(itemView.root.context, R.color.mx_textColorPrimary_item))

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)

        val data = BarData(dataSets)
        data.setValueTextSize(10f)
        data.setBarWidth(0.6f)

        itemView.chart.data = data
        // postInvalidate schedules a redraw and may be called from any thread.
        itemView.chart.postInvalidate()
    }

    override fun bindView(binding: ViewBinding) {
        binding as LayoutStationPriceChartBinding
        val station = station ?: return
        val priceMap = priceMap ?: return
        binding.fuelTypeRG.setOnCheckedChangeListener { group, i ->
            onFuelTypeChanged(this, binding, group, i)
        }
        // Clicking the stored child selects the last fuel type again. If that button is already
        // checked no change fires, so fillChart also runs at the end.
        if (oilType == 92) {
            binding.fuelTypeRG.getChildAt(0)?.performClick()
        } else {
            binding.fuelTypeRG.getChildAt(1)?.performClick()
        }
        binding.run {
            priceChatTitle.text = "${station.name} 汽油枪价分布统计"
            priceChatInfoTxv.text = "自${priceMap.last_price_change_date}调价以来"
        }
        fillChart(binding)
    }

    // Shows bar values as a number of visits
    class VisitCountFormatter : ValueFormatter() {
        override fun getFormattedValue(f: Float): String {
            // The value is truncated, so 3.9 shows as 3 before the suffix.
            return "${f.toInt().toString()}人次"
        }
    }

    // Maps a bar index to its label in the list
    class ListAxisFormatter(private val list: ArrayList<String>) : ValueFormatter() {
        override fun getFormattedValue(f: Float): String {
            // Indices outside the list, such as -1 or past the last key, get an empty label.
            return list.getOrNull(f.toInt()) ?: ""
        }
    }

}
