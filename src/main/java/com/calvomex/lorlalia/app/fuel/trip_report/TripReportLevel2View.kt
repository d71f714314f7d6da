/*
 * Fills the user's rank card in a single bindRank call: the rank title, up to two driver avatars,
 * a progress bar and thumb placed at the user's position among all drivers, a text on how the rank
 * moved, and either a normal or a champion colour scheme. Every branch sets the visibility and
 * tint of each view it uses, so a reused view does not keep the look of an earlier bind. Tapping
 * the user group opens ReportTopListActivity with the same item and currentCspt.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutTripReportLevel2Binding
import com.calvomex.lorlalia.model.BRFuelRankData
import q6.ImageLoader
import x6.dp
import x6.gone
import x6.invisible
import x6.show
import kotlin.math.abs

class TripReportLevel2View(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    private val binding: LayoutTripReportLevel2Binding

    init {
        binding = LayoutTripReportLevel2Binding.inflate(LayoutInflater.from(context), this, true)
        clipChildren = false
    }

    private fun onUserClick(fuelUser: BRFuelRankData, currentCspt: Float) {
        ReportTopListActivity.start(context, fuelUser, currentCspt)
    }

    fun bindRank(item: BRFuelRankData, currentCspt: Float) {
        binding.nameTxv.text = item.rankTitle

        // Only the first two drivers fill the two avatar slots. A null or shorter list leaves the
        // other slots as they were, including any image from an earlier bind.
        val views = arrayOf(binding.driver1Img, binding.driver2Img)
        item.driverList?.take(2)?.forEachIndexed { index, fuelUser ->
            ImageLoader.load(fuelUser.avatarImgUrl, views[index])
            views[index].strokeColor = ColorStateList.valueOf(Color.WHITE)
            views[index].strokeWidth = dp(1).toFloat()
        }

        // target is the user's position as a fraction of the total. For example, position 3 of 12
        // gives 0.25. If either count is zero or negative, target stays 1 and the bar shows full.
        var target = 1F
        if (item.driverTotalNumber > 0 && item.myPosition > 0) {
            target = item.myPosition / (item.driverTotalNumber * 1F)
        }
        // toInt truncates, so a target of 0.257 gives a progress of 25.
        binding.progressBar.progress = (100 * target).toInt()
        // The thumb's horizontal bias uses the same fraction, so it lines up with the end of the
        // bar's progress.
        binding.progressThumb.updateLayoutParams<ConstraintLayout.LayoutParams> {
            horizontalBias = target
        }

        when {
            // A positive change is shown as a drop with the down icon. Zero hides the icon but
            // keeps its space. A negative change is shown as a rise using its absolute value, so
            // -4 is displayed as 4.
            item.myPositionChange > 0 -> {
                binding.phRangeTxv.text = "排名下降: ${item.myPositionChange}"
                binding.avgOdoStatus.setImageResource(R.drawable.ic_ph_down)
                binding.avgOdoStatus.show()
            }
            item.myPositionChange == 0 -> {
                binding.phRangeTxv.text = "排行没变"
                binding.avgOdoStatus.invisible()
            }
            else -> {
                binding.phRangeTxv.text = "排名上涨: ${abs(item.myPositionChange)}"
                binding.avgOdoStatus.setImageResource(R.drawable.ic_ph_up)
                binding.avgOdoStatus.show()
            }
        }
        binding.phAllSizeTxv.text = "车友数: ${item.driverTotalNumber}"
        binding.phIndexTxv.text = "${item.myPosition}名"

        // Any value other than 1, including 0, picks the normal layout.
        if (item.amongTheBest != 1) {
            binding.normalPhLay.show()
            binding.topPhLay.gone()

            // 普通
            val color = ResourcesCompat.getColor(resources, R.color.main_title_color, null)
            // Clearing the tint removes a champion tint that an earlier bind may have set.
            binding.progressTop.imageTintList = null
            binding.progressThumb.setImageDrawable(ColorDrawable(color))
            binding.progressBar.progressTintList = ColorStateList.valueOf(color)
        } else {
            // 冠军
            binding.normalPhLay.gone()
            binding.topPhLay.show()
            val color = Color.parseColor("#FFAA00")
            binding.progressTop.imageTintList = ColorStateList.valueOf(color)
            binding.progressThumb.setImageDrawable(ColorDrawable(color))
            binding.progressBar.progressTintList = ColorStateList.valueOf(color)
        }

        // The listener is replaced on each bind, so a tap always uses the latest item and
        // currentCspt.
        binding.userGroupLay.setOnClickListener { onUserClick(item, currentCspt) }
    }
}
