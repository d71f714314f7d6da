/*
 * A layout that wraps a CompareChartView inside chartGroup, titled with the selected car's name.
 * The chart stays hidden until updateChart supplies data. updateChart replaces the three colors
 * and the entries, then switches to the main thread to hand them to the chart and show it. On a
 * skin change the chart is redrawn.
 */
package com.calvomex.lorlalia.app.statistics.car_profit_monthly

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import com.calvomex.lorlalia.databinding.LayoutBaseChatBinding
import com.mx.vellevio.androidx.views.MXSkinConstraintLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.CarManager
import unnamed.CompareChartView
import unnamed.invisible

//车辆月间经济账比较
class BRCarProfitMonthlyCompareView(context: Context, attrs: AttributeSet?) : MXSkinConstraintLayout(context, attrs, 0) {
    companion object {
        const val defaultCode = 0
    }

    private val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These defaults apply until updateChart receives colors that parse.
     */
    private var negativeColor = Color.parseColor("#FFCB5D2E")
    private var neutralColor:Int = Color.parseColor("#FFF8D078")
    private var positiveColor:Int = Color.parseColor("#FF00C157")

    private val chartView = CompareChartView(context).apply {
        showIndicatorVisible = true
        showXAxis = false
        showYAxis = false
    }

    private val entries = ArrayList<Any?>()

    suspend fun updateChart(list: List<Any?>, colorMin: String, colorMid: String, colorMax: String) {
        // Colors are parsed in order. If colorMid fails, negativeColor already holds the new value
        // while neutralColor and positiveColor keep their old ones.
        try {
            negativeColor = Color.parseColor(colorMin)
            neutralColor = Color.parseColor(colorMid)
            positiveColor = Color.parseColor(colorMax)
        } catch (e: Exception) {
        }
        entries.clear()
        entries.addAll(list)
        // View calls move to Dispatchers.Main because callers may run this suspend function from
        // another dispatcher.
        withContext(Dispatchers.Main) {
            chartView.setData(entries, negativeColor, neutralColor, positiveColor)
            binding.chartGroup.visibility = VISIBLE
            chartView.visibility = VISIBLE
        }
    }


    init {
        // -1 is MATCH_PARENT, so the chart fills chartGroup in both directions.
        binding.chartGroup.addView(chartView, -1, -1)
        binding.titleTxv.text = CarManager.getSelectedCar().CAR_NAME
        // Caps the title width at 10 ems so long car names do not widen the header.
        binding.titleTxv.setMaxEms(10)
        chartView.visibility = GONE
        binding.filterLay.invisible()
    }

    fun getBinding() = binding

    override fun needObserved(): Boolean {
        return true
    }

    override fun onSkinChange() {
        super.onSkinChange()
        // Redraws the chart so it picks up the new skin.
        chartView.invalidate()
    }
}
