/*
 * Lists the user's PK records in pages, and exposes its binding and rank icons so the activity can
 * fill the four summary items. fillRecords appends the next page to phGroupLay, using the
 * container's child count as the offset. It then shows showMoreLay while records remain. Each row
 * shows the scores, the period and the challenger's nickname, and the row's icon opens a dialog
 * with the same details.
 */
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
import com.mx.peldetra.tip.MXTipDialog
import kotlin.math.min
import unnamed.BaseActivity
import unnamed.toGone
import unnamed.toVisible

class CsptBadgeSort2View @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : FrameLayout(context, attrs)
{
    companion object {
        /**
         * The number of rows added by each fillRecords call.
         */
        private const val DEFAULT_PAGE_SIZE = 10
    }
    val binding = LayoutBadgeSort2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The first two are the same drawables the record rows use for their result icon.
     */
    val rankIconIds = arrayOf(
        R.drawable.ic_2_items_1, R.drawable.ic_2_items_2,
        R.drawable.ic_2_items_3, R.drawable.ic_4_items_4
    )

    fun fillRecords(ae: BaseActivity, info: CsptBadgeInfo) {
        val oldSize = binding.phGroupLay.childCount
        // With 23 records, the calls add rows 0 to 10, then 10 to 20, then 20 to 23; a fourth call
        // takes the empty subList(23, 23). phGroupLay must hold only rows added here, or the
        // offset is wrong.
        val actMaxSize = min(oldSize + DEFAULT_PAGE_SIZE, info.carOwnerPk?.records?.size ?: 0)
        info.carOwnerPk?.records?.subList(oldSize, actMaxSize)?.forEachIndexed {
                idx, it ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.layout_badge_2_item,
                binding.phGroupLay,
                false
            )
            // ic_2_items_1 when the first score is at least the last; missing values count
            // as 0, so empty scores pick ic_2_items_1.
            view.findViewById<ImageView>(R.id.rank_view)!!.setImageResource(
                if ((it.scores?.firstOrNull() ?: 0) >= (it.scores?.lastOrNull() ?: 0)) R.drawable.ic_2_items_1 else R.drawable.ic_2_items_2
            )
            // Scores are joined with colons, so [3, 1] gives "3:1"; null scores clear the text.
            view.findViewById<TextView>(R.id.info_txv)!!.text = it.scores?.joinToString(":")
            view.findViewById<TextView>(R.id.detail_txv)!!.text = "${it.year}.${it.month}"
            view.findViewById<TextView>(R.id.pk_result_txv)!!.text = it?.challengerNickName
            // The dialog reads the record captured for this row, not the latest one.
            view.findViewById<ImageView>(R.id.pk_wolf_img)!!.setOnClickListener { _ ->
                MXTipDialog(ae).apply {
                    setTitle("赛道分析")
                    setMessage(
                        "[排名:${it.year}.${it.month}]\n" +
                                "[结果:${it?.challengerNickName}]"
                    )
                    setActionBtn("关闭")
                    show()
                }
            }
            // idx restarts at 0 each page. The page size is even, so idx has the same parity as
            // the row's position in the whole list, and the stripes keep alternating across pages.
            if (idx % 2 == 1) {
                view.setBackgroundColor(Color.parseColor("#FEF9E0"))
            }
            binding.phGroupLay.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // With 20 of 23 rows shown, show more stays visible; with 23 of 23 it is hidden.
        if (binding.phGroupLay.childCount < (info.carOwnerPk?.records?.size ?: 0)) {
            binding.showMoreLay.toVisible()
        }
        else {
            binding.showMoreLay.toGone()
        }
    }
}
