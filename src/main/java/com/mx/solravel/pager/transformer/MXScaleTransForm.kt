package com.mx.solravel.pager.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

import unnamed.PageMath

/**
 * Scales and fades each page by its ViewPager2 position, where 0 is the centered page. scaleMin
 * and alphaMin are the far endpoints.
 */
class MXScaleTransForm constructor(
    private val scaleMin: Float = 0.8f,
    private val alphaMin: Float = 0.7f
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Position 0 takes the else branch, like pages to the right.
        val scale = if (position < 0f) {
            PageMath.interpolate(1f, scaleMin, position, 1f)
        } else {
            PageMath.interpolate(scaleMin, 1f, position, 1f)
        }
        val alpha = if (position < 0f) {
            PageMath.interpolate(1f, alphaMin, position, 1f)
        } else {
            PageMath.interpolate(alphaMin, 1f, position, 1f)
        }
        if (position < 0) {
            page.pivotX = page.width / 2f // 缩放点为自身的中心
            page.pivotY = page.height / 2f
        } else {
            page.pivotX = page.width / 2f
            page.pivotY = page.height / 2f
        }

        page.scaleX = scale
        page.scaleY = scale
        // abs keeps alpha non-negative whatever the interpolation returns.
        page.alpha = abs(alpha)
    }
}
