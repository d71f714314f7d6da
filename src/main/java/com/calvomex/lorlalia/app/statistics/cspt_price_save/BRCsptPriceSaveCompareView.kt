/*
 * Builds a skinnable card that puts a line chart under a title showing the current car's CAR_NAME.
 * The chart is created in code, stretched over chartGroup and hidden from the start. On a skin
 * change it is redrawn through invalidate.
 */
package com.calvomex.lorlalia.app.statistics.cspt_price_save

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvomex.lorlalia.databinding.LayoutBaseChatBinding
import com.github.mikephil.charting.charts.LineChart
import com.mx.vellevio.androidx.views.MXSkinConstraintLayout
import unnamed.CurrentCarRepository
import unnamed.DateUtils

class BRCsptPriceSaveCompareView(context: Context, attrs: AttributeSet?) :
    MXSkinConstraintLayout(context, attrs, 0) {

    val binding = LayoutBaseChatBinding.inflate(LayoutInflater.from(context), this)

    private var normalColor = Color.parseColor("#00c157")
    private var highlightColor = Color.parseColor("#ffaa00")

    private val chart = LineChart(context)

    private val dataList = arrayListOf<Any>()

    init {
        binding.apply {
            chartGroup.addView(
                chart,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            titleTxv.text = CurrentCarRepository.instance.getCurrentCar().CAR_NAME
            titleTxv.maxEms = 10
            // Nothing in this class makes the chart visible again.
            chart.visibility = View.GONE

            // filterLay goes through DateUtils.disableDoubleClickOf, but this class sets no click
            // listener on it.
            DateUtils.disableDoubleClickOf(filterLay)
        }

    }

    override fun needObserved(): Boolean {
        return true
    }

    override fun onSkinChange() {
        super.onSkinChange()
        chart.invalidate()
    }

}
