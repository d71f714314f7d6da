/*
 * Holds the bar segments for one time point, along with mutable bounds, label text and draw flags.
 * sumValue totals only the segments whose type is currently shown.
 */
package com.calvomex.chart.bar

import android.graphics.RectF

//某个时间点上的一组条形图数据
data class BarDataByTime(val time:Long) {
    val list = arrayListOf<BarChipItem>()
    var left :Float = 0f
    var right :Float = 0f
    var childBottom:Float = 0f
    var showStr = ""
    var willDraw = true
    var mustShow = false
    val textRectF = RectF()

    val sumTextRectF = RectF()
    var willDrawSumText = true
    var sumText = ""


    //只累加显示中的类型的值
    val sumValue:Float
        get() {
            var sum = 0f
            // toList iterates over a snapshot, so changing list meanwhile cannot throw
            // ConcurrentModificationException.
            list.toList().forEach {
                if(it.type.isShow) {
                    sum += it.value
                }
            }
            return sum
        }
}
