/*
 * Frame layout that fills itself with the level-2 trip report layout, exposed through binding, as
 * the level-1 view does.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutTripReportLevel2Binding

// 定义 Level2 级别的显示布局
class TripReportLevel2View: FrameLayout {
    companion object {
        /**
         * Class-level constant, read as TripReportLevel2View.defaultIndex without an instance.
         */
        const val defaultIndex = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    val binding = LayoutTripReportLevel2Binding.inflate(LayoutInflater.from(context), this, true).apply {
        this@TripReportLevel2View.clipChildren = false
    }
}
