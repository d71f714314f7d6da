/*
 * Round-dot indicator in which every dot is a square of the indicator size dimension with the
 * round background. The selected dot keeps that height, but its width is scaled by
 * selectWidthPercent.
 */
package com.mx.solravel.pager.indicator

import android.content.Context

import com.mx.solravel.R

open class MXRoundIndicator constructor(
    private val selectWidthPercent: Float = 1f
) : MXBaseIndicator() {

    override fun getItemBackgroundRes() = R.drawable.mx_banner_indicator_item_round_bg

    override fun getItemMargin(context: Context) =
        context.resources.getDimensionPixelSize(R.dimen.mx_adapt_divider_normal)

    override fun getGroupMargin(context: Context) =
        context.resources.getDimensionPixelSize(R.dimen.mx_adapt_indicator_margin)

    override fun getNormalItemSize(context: Context) =
        context.resources.getDimensionPixelSize(R.dimen.mx_adapt_indicator_size).let {
            intArrayOf(it, it)
        }

    override fun getSelectItemSize(context: Context): IntArray {
        val size = context.resources.getDimensionPixelSize(R.dimen.mx_adapt_indicator_size)
        // The width is truncated toward zero, so a 20px size with 1.5f makes the selected dot 30
        // by 20.
        return intArrayOf((size * selectWidthPercent).toInt(), size)
    }
}
