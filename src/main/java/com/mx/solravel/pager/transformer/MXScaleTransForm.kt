/*
 * Page transformer that shrinks and fades pages as they move off centre. Scale and alpha fall
 * linearly to scaleMin and alphaMin one page away and stay there for pages farther out.
 */
package com.mx.solravel.pager.transformer

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs


class MXScaleTransForm constructor(
    private val scaleMin: Float = 0.8f,
    private val alphaMin: Float = 0.7f
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Linear from the full value at position 0 to the minimum one page away (|position| 1).
        val far = minOf(abs(position), 1f)
        // At position -0.5 with the defaults, far is 0.5, so scale is 0.9 and alpha is 0.85.
        val scale = 1f + (scaleMin - 1f) * far
        val alpha = 1f + (alphaMin - 1f) * far
        if (position < 0) {
            page.pivotX = page.width / 2f // 缩放点为自身的中心
            page.pivotY = page.height / 2f
        } else {
            page.pivotX = page.width / 2f
            page.pivotY = page.height / 2f
        }

        page.scaleX = scale
        page.scaleY = scale
        page.alpha = abs(alpha)
    }
}
