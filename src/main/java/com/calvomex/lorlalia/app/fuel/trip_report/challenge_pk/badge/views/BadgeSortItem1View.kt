package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.LayoutBadgeSortItem1Binding

/**
 * One medal of the badge ranking summary: the medal icon (first, second, third, fourth place)
 * and how many times it was won.
 */
class BadgeSortItem1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val binding = LayoutBadgeSortItem1Binding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setInfo(count: Int, iconRes: Int) {
        binding.bImg.setImageResource(iconRes)
        binding.bSize.text = count.toString()
    }
}
