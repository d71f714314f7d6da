package com.mx.solravel.pager.indicator

import android.widget.FrameLayout

/** A page indicator drawn over a banner. */
interface IMXIndicatorBuild {
    fun attachGroup(parent: FrameLayout)
    fun detachGroup(parent: FrameLayout)
    /** Builds one item per page. */
    fun buildItemSize(size: Int)
    /** Marks the page index of maxSize pages. */
    fun selectIndicator(maxSize: Int, index: Int)
}
