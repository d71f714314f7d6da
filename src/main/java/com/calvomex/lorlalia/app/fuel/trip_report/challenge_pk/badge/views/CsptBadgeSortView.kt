/*
 * Shows the monthly ranking: four count items with rank icons, followed by a paged list of rank
 * records. setInfo fills the counts and the first page, and sets showMoreLay to append the next
 * page of the same result on each tap. fillRankList takes its offset from phGroupLay's child count
 * and hides show more once every record is shown.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.databinding.LayoutBadgeSortViewBinding
import kotlin.math.min
import unnamed.toGone
import unnamed.toVisible

class CsptBadgeSortView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs)
{
    companion object {
        private const val DEFAULT_PAGE_SIZE = 10
    }
    private val binding = LayoutBadgeSortViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Indexes 0 to 3 pair with item1 to item4 in setInfo.
     */
    private val rankIconIds = arrayOf(
        R.drawable.ic_first, R.drawable.ic_second,
        R.drawable.ic_third, R.drawable.ic_4
    )

    /**
     * The four items get the monthly summary's first/second/third-place and top-10 counts, 0 when missing, paired in order with
     * rankIconIds.
     */
    fun setInfo(result: CsptBadgeInfo) {
        binding.item1.setInfo(
            result.monthlyRank?.summary?.beFirstCount ?: 0,
            rankIconIds[0]
        )
        binding.item2.setInfo(
            result.monthlyRank?.summary?.beSecondCount ?: 0,
            rankIconIds[1]
        )
        binding.item3.setInfo(
            result.monthlyRank?.summary?.beThirdCount ?: 0,
            rankIconIds[2]
        )
        binding.item4.setInfo(
            result.monthlyRank?.summary?.top10Num ?: 0,
            rankIconIds[3]
        )
        fillRankList(result)
        // The listener captures this result. Calling setInfo again replaces the listener but keeps
        // the old rows, so new rows continue from the old child count.
        binding.showMoreLay.setOnClickListener {
            fillRankList(result)
        }
    }

    fun fillRankList(result: CsptBadgeInfo) {
        val oldSize = binding.phGroupLay.childCount
        // With 12 records, the first call adds 10 rows and the second adds 2; after that,
        // subList(12, 12) adds nothing.
        val actMaxSize = min(oldSize + DEFAULT_PAGE_SIZE, result.monthlyRank?.records?.size ?: 0)
        result.monthlyRank?.records?.subList(oldSize, actMaxSize)?.forEachIndexed { idx, it ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.layout_badge_1_item,
                binding.phGroupLay,
                false
            )
            // The rank cell here is text, unlike the image in the PK rows.
            view.findViewById<TextView>(R.id.rank_view)!!.text = it.myPosition.toString()
            view.findViewById<TextView>(R.id.info_txv)!!.text = "${it.year}.${it.month}"
            view.findViewById<TextView>(R.id.detail_txv)!!.text = it.rankSubTitle
            // idx restarts on each page. With an even page size, its parity matches the row's
            // position in the full list, so the stripes stay alternating.
            if (idx % 2 == 1) {
                view.setBackgroundColor(Color.parseColor("#FEF9E0"))
            }
            binding.phGroupLay.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // Show more remains visible while fewer rows than records are shown, for example 10 of 12.
        if (binding.phGroupLay.childCount < (result.monthlyRank?.records?.size ?: 0)) {
            binding.showMoreLay.toVisible()
        }
        else {
            binding.showMoreLay.toGone()
        }
    }
}
