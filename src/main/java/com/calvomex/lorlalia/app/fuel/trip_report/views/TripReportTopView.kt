/*
 * Renders a trip report header at one of three levels. The level is read once from the view's tag
 * during construction. It selects the index icon, the tag icon, and one color used both as the
 * avatar stroke and as the background tint, all taken from three parallel arrays.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutTripReportTopBinding

class TripReportTopView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = LayoutTripReportTopBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val levelIndexIconArray = arrayOf(R.drawable.icon_trip_report_index1, R.drawable.icon_trip_report_index2, R.drawable.icon_trip_report_index3)
        val levelTagIconArray = arrayOf(R.drawable.icon_trip_report_tag1, R.drawable.icon_trip_report_tag2, R.drawable.icon_trip_report_tag3)
        val iconColorArray = arrayOf(
            Color.parseColor("#AAFFD70D"),
            Color.parseColor("#AAEE97F9"),
            Color.parseColor("#AAEF9C57"),
        )
        clipChildren = false
        // The level index comes from the view's tag; it falls back to 0 when missing or not a number
        val levelIndex = tag?.toString()?.let { it.toIntOrNull() } ?: 0
        // The tag must parse to 0, 1 or 2, or every array lookup here throws. Setting the tag
        // after construction changes nothing, since the level is read only in this block.
        binding.levelIndexImg.setImageResource(levelIndexIconArray[levelIndex])
        binding.levelTagImg.setImageResource(levelTagIconArray[levelIndex])
        binding.userIcon.strokeColor = ColorStateList.valueOf(iconColorArray[levelIndex])
        binding.bgImg.imageTintList = ColorStateList.valueOf(iconColorArray[levelIndex])
    }
}
