/*
 * Fills the head-to-head header: the first account and car go on the left, the last ones on the
 * right, along with the two scores and a win badge. After the texts are set, it starts a
 * 1.5-second animation from 0 to 1 whose frames are handled by AnimationUpdater with this view.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.databinding.LayoutCsptPkViewBinding
import unnamed.AnimationUpdater
import unnamed.loadImage

class CsptPKView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    val binding = LayoutCsptPkViewBinding.inflate(LayoutInflater.from(context), this, true)
    @JvmField
    var leftWinning: Boolean? = null
    
    @JvmField
    val leftRatio = 0.585
    @JvmField
    val rightRatio = 0.62
    
    fun setInfo(result: CsptPkInfo) {
        // With a single account, first and last are the same entry, so both sides show it.
        result.accounts?.firstOrNull()?.let {
            binding.apply {
                loadImage(it.avatarImgUrl, leftHeadImg, R.mipmap.ic_head)
                leftNameTxv.text = it.nickName
                leftLocTxv.text = it.city
                supportLeftTxv.text = "支持${result.cars?.firstOrNull()?.supportCount ?: 0}"
            }
        }
        result.accounts?.lastOrNull()?.let {
            binding.apply {
                loadImage(it.avatarImgUrl, rightHeadImg, R.mipmap.ic_head)
                rightNameTxv.text = it.nickName
                rightLocTxv.text = it.city
                supportRightTxv.text = "支持${result.cars?.lastOrNull()?.supportCount ?: 0}"
            }
        }
        result.scores?.let {
            // A missing score counts as 0. A single score such as [7] is both first and last, so
            // both sides show 7 and the result is a tie.
            val left = it.firstOrNull() ?: 0
            val right = it.lastOrNull() ?: 0
            binding.apply {
                scoreLeftTxv.text = left.toString()
                scoreRightTxv.text = right.toString()
            }
            // For example, scores [3, 5] set false and show the right-win badge.
            leftWinning = if (left == right) null else left > right
        }
        // When scores is null, leftWinning keeps its earlier value. A tie or null leaves the badge
        // unchanged.
        when (leftWinning) {
            true -> binding.statusImg.setImageResource(R.drawable.ic_win_left)
            false -> binding.statusImg.setImageResource(R.drawable.ic_win_right)
            else -> {}
        }
        // Posting to rightLay delays the animation until the message queue reaches it, which is
        // after this method returns.
        binding.rightLay.post {
            ValueAnimator.ofFloat(0F, 1F).also {
                it.duration = 1500L
                it.addUpdateListener(AnimationUpdater(this, 1))
                it.start()
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
