/*
 * A named, colored series of data items, with a legend box and a visibility flag.
 */
package com.xx.chart.mult_line_month

import android.graphics.RectF

data class LineData(val name : String, val color : Int, val list : ArrayList<LineDataItem>) {

    val typeRectF = RectF()

    var isShow : Boolean = true
}
