/*
 * Frame layout that fills itself with the level-1 trip report layout, exposed through binding.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutTripReportLevel1Binding

// 定义 Level1 级别的显示布局
class TripReportLevel1View : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Attaches the inflated layout to this view; clipChildren off lets children draw past its
     * bounds.
     */
    val binding = LayoutTripReportLevel1Binding.inflate(LayoutInflater.from(context), this, true).apply {
        this@TripReportLevel1View.clipChildren = false
    }
}
