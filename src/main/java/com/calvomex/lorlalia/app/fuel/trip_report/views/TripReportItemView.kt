/*
 * Inflates the trip report item layout into itself; setTipUrl reveals the info icon and routes its
 * clicks to a listener built from this view and the URL.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutTripReportItemBinding
import unnamed.ActionClickListener3
import unnamed.ViewUtils

class TripReportItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutTripReportItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Lets child views draw outside this frame's bounds.
        clipChildren = false
    }

    fun setTipUrl(tipUrl: String) {
        ViewUtils.show(binding.infoImg)
        binding.infoImg.setOnClickListener(ActionClickListener3(this, tipUrl, 28.toByte()))
    }
}
