/*
 * Shows a chart that compares fuel prices in the user's city with NYMEX crude closing prices over
 * time. onCreate sets up the back button and header, then starts a coroutine that shows a progress
 * indicator and fetches BRChartDatas from ChartApi.getNymexChartData. A non-null result goes to
 * setupChart, and a null result shows a failure tip and closes the screen. setupChart configures
 * the chart, legend and axes, plots city_list on the right axis and other_list on the left, and
 * then asks for a redraw.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.city_nymex_compare

import unnamed.AppContext
import android.annotation.SuppressLint
import android.os.Bundle
import api.ChartApi
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import unnamed.AccountStore as InfoHelp
import com.calvomex.lorlalia.databinding.ActivityCityPriceNymexBinding
import com.calvomex.lorlalia.model.BRChartDatas
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.mx.peldetra.MXDialog
import com.mx.vellevio.resource.MXSkinResource
import kotlinx.coroutines.launch
import unnamed.ViewUtils

class CityPriceCompareToNymexActivity : BaseActivity<ActivityCityPriceNymexBinding>() {
    override val binding: ActivityCityPriceNymexBinding by lazy {
        ActivityCityPriceNymexBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs before initIntent, so the back button and header already work while the
        // request is still pending.
        initView()
        initIntent()
        AppContext.onEvent("city_price_nymex_chat")
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.cancelBtn.setOnClickListener {
            onBackPressed()
        }
        // The header takes the city name from InfoHelp once, at creation, and is not updated from
        // the fetched data.
        binding.nameTxv.text = "${InfoHelp.getCityName()}实际油价和美原油（NYMEX）收盘价格对比"
        binding.chart.noDataText = ""
    }

    private fun initIntent() {
        scope.launch {
            // The progress indicator is dismissed only after setupChart returns on the success
            // branch.
            showProgress(null)
            // The only failure this code checks for is a null result, so a non-null result with
            // empty lists is still charted.
            val res = ChartApi.getNymexChartData()
            if (res != null) {
                setupChart(res)
                dismissProgress()
            } else {
                // After the tip is shown, the activity finishes, so the user returns to the
                // previous screen instead of seeing an empty chart.
                MXDialog.tipSync(this@CityPriceCompareToNymexActivity, "获取失败！")
                finish()
            }
        }
    }

    private class MonthAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Each x value is turned back into a Long and printed as year-month, so the x
            // coordinate carries the time value taken from each pair's first element.
            return ViewUtils.formatTime(value.toLong(), "yyyy-MM")
        }
    }

    @SuppressLint("ResourceType")
    private fun setupChart(result: BRChartDatas) {
        binding.chart.description.isEnabled = false
        binding.chart.setTouchEnabled(true)
        binding.chart.dragDecelerationFrictionCoef = 0.9f
        binding.chart.isDragEnabled = true
        binding.chart.setScaleEnabled(true)
        binding.chart.setDrawGridBackground(false)
        // Dragging and zooming are limited to the time axis, and the vertical range stays fixed to
        // the data.
        binding.chart.isScaleYEnabled = false
        binding.chart.isHighlightPerDragEnabled = true
        binding.chart.setPinchZoom(true)
        binding.chart.animateX(1500)

        val legend = binding.chart.legend
        legend.form = Legend.LegendForm.SQUARE
        legend.textSize = 11f
        legend.textColor = MXSkinResource.getColor(this, R.color.text_main_color)
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)

        val xAxis = binding.chart.xAxis
        xAxis.textSize = 11f
        xAxis.textColor = MXSkinResource.getColor(this, R.color.text_main_color)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // The true flag forces exactly four labels, spaced evenly from the smallest x to the
        // largest, rather than labels snapped to data points.
        xAxis.setLabelCount(4, true)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.valueFormatter = MonthAxisFormatter()
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        // The left axis labels use the same color as the NYMEX line, so readers can tell that this
        // axis is its scale.
        val leftAxis = binding.chart.axisLeft
        leftAxis.textColor = ColorTemplate.getHoloBlue()
        leftAxis.textColor = MXSkinResource.getColor(this, R.color.text_sub_color2)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setGranularityEnabled(true)

        val rightAxis = binding.chart.axisRight
        // The right axis labels use the same color as the city price line, so each series is read
        // against its own axis and range.
        rightAxis.textColor = MXSkinResource.getColor(this, R.color.color_chart_temp)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setGranularityEnabled(false)

        val set1 = mutableListOf<Entry>()
        // The first element of each pair becomes x and the second becomes y, in the order
        // received, so a pair (t, 7.5) becomes Entry(t, 7.5f). The chart library expects entries
        // in ascending x, so the lists must arrive already sorted.
        result.city_list.forEach {
            set1.add(Entry(it.first.toFloat(), it.second.toFloat()))
        }
        val set2 = mutableListOf<Entry>()
        result.other_list.forEach {
            set2.add(Entry(it.first.toFloat(), it.second.toFloat()))
        }
        // create a dataset and give it a type
        val lineDataSet1 = LineDataSet(set1, "油价")
        // The city price series follows the right axis, and the NYMEX series follows the left
        // axis.
        lineDataSet1.axisDependency = YAxis.AxisDependency.RIGHT
        lineDataSet1.setDrawCircles(false)
        lineDataSet1.lineWidth = 2f
        lineDataSet1.color = MXSkinResource.getColor(this, R.color.color_chart_temp)
        lineDataSet1.setDrawCircleHole(false)

        val lineDataSet2 = LineDataSet(set2, "NYMEX")
        lineDataSet2.axisDependency = YAxis.AxisDependency.LEFT
        lineDataSet2.setDrawCircles(false)
        lineDataSet2.lineWidth = 2f
        lineDataSet2.color = MXSkinResource.getColor(this, R.color.text_sub_color2)
        lineDataSet2.setDrawCircleHole(false)

        // The order of the datasets here sets the legend order: city price first, NYMEX second.
        val data0 = LineData(lineDataSet1, lineDataSet2) // add the data sets
        data0.setValueTextColor(MXSkinResource.getColor(this, R.color.text_main_color))
        data0.setValueTextSize(9f)
        // set data
        binding.chart.let {
            // Assigning data does not redraw the chart by itself, which is why postInvalidate
            // follows.
            it.data = data0
        }
        /**
         * 立即刷新
         */
        binding.chart.postInvalidate()
    }
}
