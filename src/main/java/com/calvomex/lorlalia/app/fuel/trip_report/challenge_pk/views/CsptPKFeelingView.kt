/*
 * Shows one comment card: an avatar loaded from a URL with a fallback head icon, a name, an info
 * line, and the content text, whose background is tinted with the given color.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutCsptPkFeelingViewBinding
import unnamed.loadImage

class CsptPKFeelingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutCsptPkFeelingViewBinding.inflate(LayoutInflater.from(context), this, true)
    val greenColor = Color.parseColor("#7AAB2D")
    val orangeColor = Color.parseColor("#F3A830")
    
    fun setInfo(headUrl: String?, name: String?, info: String?, content: String?, color: Int?) {
        binding.apply {
            loadImage(headUrl, fhImg, R.mipmap.ic_head)
            fhNameTxv.text = name
            fhInfoTxv.text = info
            fhContentTxv.text = content
            // The color must be non-null, because the !! throws on null. It replaces the content
            // background's tint list for every state.
            fhContentTxv.backgroundTintList = ColorStateList.valueOf(color!!)
        }
    }
}
