package com.xx.chart.bar

import android.graphics.RectF

//数据类 .只是 .条形图 中的一个数据块
data class BarChipItem(val type: BarType, val value: Float, val time:Long) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val rectF = RectF()
}
