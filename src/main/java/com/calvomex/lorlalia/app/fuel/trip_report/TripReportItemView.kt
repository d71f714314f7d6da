/*
 * Shows one label, value and unit in an inflated item layout. An info icon can be added by calling
 * setTipUrl, which makes the icon visible and opens that URL through WebLauncher when it is
 * tapped.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutTripReportItemBinding
import q6.WebLauncher
import x6.show

class TripReportItemView(
    context: Context, attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {

    private val binding: LayoutTripReportItemBinding

    init {
        binding = LayoutTripReportItemBinding.inflate(LayoutInflater.from(context), this, true)
        // With clipping off, child views may draw outside this layout's bounds.
        clipChildren = false
    }

    private fun openTip(it: String) {
            WebLauncher.open(context, it)
    }

    fun bindData(info: String, name: String, unit: String) {
        binding.nameTxv.text = name
        binding.infoTxv.text = info
        binding.unitTxv.text = unit
    }

    fun setTipUrl(tipUrl: String) {
        binding.infoImg.show()
        // Each call replaces the earlier listener, so the last tipUrl given is the one opened.
        binding.infoImg.setOnClickListener { openTip(tipUrl) }
    }
}
