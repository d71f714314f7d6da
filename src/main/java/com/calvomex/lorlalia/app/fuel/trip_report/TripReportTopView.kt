/*
 * Draws one of three top-ranked driver entries. The background, the medal image and the avatar
 * stroke colour are chosen once at construction, and setInfo then fills in the city, the nickname,
 * the formatted cspt and the avatar. The three companion arrays are read with the same index, so
 * they must keep the same length and order.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutTripReportTopBinding
import com.calvomex.lorlalia.model.BRFuelDriver
import q6.ImageLoader
import x6.formatDouble

class TripReportTopView(
    context: Context, attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {

    private val binding: LayoutTripReportTopBinding

    init {
        binding = LayoutTripReportTopBinding.inflate(LayoutInflater.from(context), this, true)

        clipChildren = false

        // The tag is read from the layout attributes by the FrameLayout constructor before this
        // block runs. A tag of "2" picks the third entry, and a missing or non-numeric tag falls
        // back to 0.
        val index = tag?.toString()?.toIntOrNull() ?: 0

        binding.bgImg.setImageResource(backgroundImageIds[index])
        binding.levelIndexImg.setImageResource(levelIndexImageIds[index])
        // The stroke colour only shows if the layout gives the avatar a stroke width.
        binding.userIcon.strokeColor = ColorStateList.valueOf(strokeColors[index])
    }

    fun setInfo(item: BRFuelDriver) {
        binding.cityTxv.text = item.city
        binding.nameTxv.text = item.nickName
        binding.levelTxv.text = item.cspt.formatDouble(2)

        ImageLoader.load(item.avatarImgUrl, binding.userIcon, R.drawable.ic_avatar_default)
    }

    /**
     * Entry n in each array belongs to the same rank, and all of them are selected by the tag
     * index.
     */
    companion object {
        private val backgroundImageIds = arrayOf(
            R.drawable.bg_u1,
            R.drawable.bg_u2,
            R.drawable.bg_u3,
        )

        private val levelIndexImageIds = arrayOf(
            R.drawable.ic_top_1,
            R.drawable.ic_top_2,
            R.drawable.ic_top_3,
        )

        private val strokeColors = arrayOf(
            Color.parseColor("#FCDC3B"),
            Color.parseColor("#D7DFE5"),
            Color.parseColor("#F1CCAF"),
        )
    }
}
