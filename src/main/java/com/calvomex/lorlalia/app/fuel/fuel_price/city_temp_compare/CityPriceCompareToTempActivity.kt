/*
 * Shows a chart that compares a fuel consumption index with temperature over time, under a header
 * that counts recent refuels by car owners. onCreate wires the back button and starts a coroutine
 * that shows a progress indicator and fetches BRChartDatas from ChartApi.getTempChartData. On
 * success, the header is built from the scope and sample fields, then setupChart plots city_list
 * on the right axis and other_list on the left. On a null result, a failure tip is shown and the
 * activity finishes.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.city_temp_compare

import unnamed.AppContext
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import api.ChartApi
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import unnamed.AccountStore as InfoHelp
import com.calvomex.lorlalia.databinding.ActivityCityPriceTempBinding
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
import utils.HtmlUtils
import kotlinx.coroutines.launch
import unnamed.ViewUtils

class CityPriceCompareToTempActivity : BaseActivity<ActivityCityPriceTempBinding>() {
    override val binding: ActivityCityPriceTempBinding by lazy {
        ActivityCityPriceTempBinding.inflate(
            layoutInflater
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs first so that the back button works before the fetch starts. The header
        // text is filled in later by initIntent, not here.
        initView()
        initIntent()
        // This screen passes its own event key to AppContext.onEvent, separate from the NYMEX
        // comparison screen.
        AppContext.onEvent("city_price_cspt_chat")
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener {
            onBackPressed()
        }
        binding.chart.noDataText = ""
    }

    private fun initIntent() {
        scope.launch {
            // The indicator is dismissed only on the success branch, after both the header and the
            // chart have been set.
            showProgress(null)
            val res = ChartApi.getTempChartData()
            // Any non-null result counts as success, even one with empty lists.
            if (res != null) {
                // the sample scope decides whether the province or the city name is shown
                val scopeName = if (res.recent_car_sampl_scope == "province") InfoHelp.getProvinceName() else InfoHelp.getCityName()
                // The count is wrapped by HtmlUtils.colorText with a fixed green color and then
                // parsed by Html.fromHtml. A missing count shows as "0", so a scope of "province"
                // with a null count reads as the province name followed by a green 0. Any scope
                // other than "province", including null, uses the city name.
                binding.nameTxv.text = Html.fromHtml(
                    scopeName + "最近有" + HtmlUtils.colorText(
                        res.recent_car_sample_num ?: "0",
                        "#00C157"
                    ) + "位车友加油，城市油耗趋势如下："
                )
                setupChart(res)
                dismissProgress()
            } else {
                // The tip is shown before finish, so the user sees why the screen closed.
                MXDialog.tipSync(this@CityPriceCompareToTempActivity, "获取失败！")
                finish()
            }
        }
    }

    private class MonthAxisFormatter : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            // Each x value goes through Float and back to Long, and is formatted as year-month to
            // label the time axis.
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
        // Only horizontal zoom is allowed, so pinch and drag change the visible time window but
        // never the vertical range.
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
        // The true flag forces exactly four evenly spaced labels between the smallest and largest
        // x.
        xAxis.setLabelCount(4, true)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.valueFormatter = MonthAxisFormatter()
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        // The left axis label color matches the temperature line, so that axis reads as the
        // temperature scale.
        val leftAxis = binding.chart.axisLeft
        leftAxis.textColor = ColorTemplate.getHoloBlue()
        leftAxis.textColor = MXSkinResource.getColor(this, R.color.text_sub_color2)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setGranularityEnabled(true)

        val rightAxis = binding.chart.axisRight
        // The right axis label color matches the consumption index line, so the two series are
        // drawn against separate axes with independent ranges.
        rightAxis.textColor = MXSkinResource.getColor(this, R.color.color_chart_temp)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setGranularityEnabled(false)

        val set1 = mutableListOf<Entry>()
        // Pairs are mapped in the order received, first element to x and second to y, so (t, 12.0)
        // becomes Entry(t, 12.0f). The chart library expects ascending x, so the server lists must
        // already be sorted.
        result.city_list.forEach {
            set1.add(Entry(it.first.toFloat(), it.second.toFloat()))
        }
        val set2 = mutableListOf<Entry>()
        result.other_list.forEach {
            set2.add(Entry(it.first.toFloat(), it.second.toFloat()))
        }
        // create a dataset and give it a type
        val lineDataSet1 = LineDataSet(set1, "油耗指数")
        // The consumption index follows the right axis, and temperature follows the left axis.
        lineDataSet1.axisDependency = YAxis.AxisDependency.RIGHT
        lineDataSet1.setDrawCircles(false)
        lineDataSet1.lineWidth = 2f
        lineDataSet1.color = MXSkinResource.getColor(this, R.color.color_chart_temp)
        lineDataSet1.setDrawCircleHole(false)

        val lineDataSet2 = LineDataSet(set2, "温度")
        lineDataSet2.axisDependency = YAxis.AxisDependency.LEFT
        lineDataSet2.setDrawCircles(false)
        lineDataSet2.lineWidth = 2f
        lineDataSet2.color = MXSkinResource.getColor(this, R.color.text_sub_color2)
        lineDataSet2.setDrawCircleHole(false)

        // The dataset order fixes the legend order: consumption index first, temperature second.
        val data0 = LineData(lineDataSet1, lineDataSet2) // add the data sets
        data0.setValueTextColor(MXSkinResource.getColor(this, R.color.text_main_color))
        // A 9f value text size applies to both datasets through the shared LineData.
        data0.setValueTextSize(9f)
        // set data
        binding.chart.data = data0
        /**
         * 立即刷新
         */
        binding.chart.postInvalidate()
    }
}
