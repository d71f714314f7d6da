/*
 * Custom frame view that inflates its satisfaction layout into itself and holds two fixed colours
 * and ten score labels for callers to use.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutCsptPkSatisfactionViewBinding

class CsptPKSatisfactionView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr) {
    val binding =
        LayoutCsptPkSatisfactionViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * parseColor turns each six-digit hex string into an opaque ARGB int, once per view instance.
     */
    val blueColor = Color.parseColor("#7AAB2D")
    val orangeColor = Color.parseColor("#F3A830")
    /**
     * Ten labels, indexed 0 to 9 in this fixed order.
     */
    val scoreLabels = arrayOf(
        "外观评分",
        "空间评分",
        "配置评分",
        "动力评分",
        "控制评分",
        "能耗评分",
        "安全评分",
        "舒适评分",
        "售后评分",
        "性价比评分"
    )
}
