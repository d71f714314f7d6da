package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.databinding.LayoutBadgeSort2ViewBinding
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlin.math.min
import unnamed.BaseActivity
import unnamed.toGone
import unnamed.toVisible

class CsptBadgeSort2View @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs)
{
    companion object {
        private const val DEFAULT_PAGE_SIZE = 10
    }
    private val binding = LayoutBadgeSort2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val rankIconIds = arrayOf(
        R.drawable.ic_2_items_1, R.drawable.ic_2_items_2,
        R.drawable.ic_2_items_3, R.drawable.ic_4_items_4
    )

    /**
     * Appends the next page after the rows already shown, with the current child count as the
     * start index. For 25 records, calls add rows 0–9, 10–19, then 20–24.
     */
    fun fillRecords(ae: BaseActivity, info: CsptBadgeInfo) {
        val oldSize = binding.phGroupLay.childCount
        // The end is clamped to the list size. The list must hold at least as many items as rows
        // already shown, or subList throws.
        val actMaxSize = min(oldSize + DEFAULT_PAGE_SIZE, info.a()?.a()?.size ?: 0)
        info.a()?.a()?.subList(oldSize, actMaxSize)?.forEachIndexed {
                idx, it ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.layout_badge_2_item,
                binding.phGroupLay,
                false
            )
            // ic_2_items_1 when the first value of e() is at least the last; missing values count
            // as 0, so an empty e() picks ic_2_items_1.
            view.findViewById<ImageView>(R.id.rank_view).setImageResource(
                if ((it.e()?.firstOrNull() ?: 0) >= (it.e()?.lastOrNull() ?: 0)) R.drawable.ic_2_items_1 else R.drawable.ic_2_items_2
            )
            view.findViewById<TextView>(R.id.info_txv).text = it.e()?.joinToString(":")
            view.findViewById<TextView>(R.id.detail_txv).text = "${it.f()}.${it.d()}"
            view.findViewById<TextView>(R.id.pk_result_txv).text = it?.c()
            view.findViewById<ImageView>(R.id.pk_wolf_img).setOnClickListener { _ ->
                MessageDialog.build()
                    .setTitle("赛道分析")
                    .setMessage(
                        "[排名:${it.f()}.${it.d()}]\n" +
                                "[结果:${it?.c()}]"
                    )
                    .setOkButton("关闭")
                    .show(ae)
            }
            // idx counts within the page, but the page size is even, so striping continues across
            // pages.
            if (idx % 2 == 1) {
                view.setBackgroundColor(Color.parseColor("#FEF9E0"))
            }
            binding.phGroupLay.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // The "more" row stays visible while fewer rows than records are shown.
        if (binding.phGroupLay.childCount < (info.a()?.a()?.size ?: 0)) {
            binding.showMoreLay.toVisible()
        }
        else {
            binding.showMoreLay.toGone()
        }
    }
}
