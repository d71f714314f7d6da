package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.databinding.LayoutBadgeGroupBinding
import unnamed.BadgeItemView

class BadgeGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = LayoutBadgeGroupBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setInfo(result: CsptBadgeInfo) {
        // Total is the sum of count over all badges, with null counted as 0. For example, 2, null
        // and 3 show "5", and a null list shows "0".
        binding.badgeSizeTxv.text = (result.monthlyRankEvaluations?.sumOf { it.count ?: 0 } ?: 0).toString()
        binding.dateTxv.text = "${result.sinceYear}年${result.sinceMonth}月以来"
        // Badges are ordered by rankLevel, largest first. Each call appends, so calling it twice shows
        // every badge twice.
        result.monthlyRankEvaluations?.sortedByDescending { it.rankLevel ?: 0 }?.forEach {
            val badgeView = BadgeItemView(context!!)
            // Width 0 with column weight 1 splits the row evenly between columns.
            val param = GridLayout.LayoutParams().apply {
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
            }
            badgeView.setInfo(it)
            binding.badgeLay.addView(badgeView, param)
        }
    }
}
