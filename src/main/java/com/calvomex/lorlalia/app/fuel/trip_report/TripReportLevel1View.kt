/*
 * Shows a named metric with a text line and a progress bar. bindProgress turns a fraction into the
 * bar's value and tints the bar with the given colour.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutTripReportLevel1Binding
import kotlin.math.roundToInt

class TripReportLevel1View(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    private val binding: LayoutTripReportLevel1Binding

    init {
        binding = LayoutTripReportLevel1Binding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        clipChildren = false
    }

    fun bindProgress(name: String, info: String, percent: Float, color: Int) {
        binding.nameTxv.text = name
        binding.infoTxv.text = info
        // percent is a fraction. For example, 0.736 × 100 = 73.6, which rounds to a progress of
        // 74.
        binding.progressBar.progress = (percent * 100).roundToInt()
        // The colour is applied as a single-state tint, so the bar looks the same in every state.
        binding.progressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
