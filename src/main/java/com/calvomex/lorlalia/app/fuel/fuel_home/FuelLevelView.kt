/*
 * Shows a rank as a centered horizontal row of five icons, filled or empty, and hides itself when
 * the rank leaves nothing to fill.
 */
package com.calvomex.lorlalia.app.fuel.fuel_home

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutFuelLevelBinding
import com.calvomex.lorlalia.model.BRFuelLevel

//显示加油等级的View
class FuelLevelView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private val levelViews: List<ImageView> //控件列表按倒序排列

    init {
        val binding = LayoutFuelLevelBinding.inflate(LayoutInflater.from(context), this)
        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
        // Reversed so index 0 is img5: a level of 2 fills img5 and img4 and leaves img3 to img1
        // empty.
        levelViews = arrayOf(
            binding.img1, binding.img2, binding.img3, binding.img4, binding.img5
        ).toMutableList().apply { reverse() }
    }

    fun setLevel(fuelLevel: BRFuelLevel) {
        // Null rankLevel counts as 1 and fills all five; rankLevel 3 fills 3; 6 or more gives
        // below 1, and INVISIBLE keeps the row's space.
        val level = 6 - (fuelLevel.rankLevel ?: 1) //显示的等级为6减去rankLevel
        if (level < 1) {
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        levelViews.forEachIndexed { index: Int, imageView: ImageView ->
            if (index + 1 <= level) {
                imageView.setImageResource(R.drawable.ic_level1)
            } else {
                imageView.setImageResource(R.drawable.ic_level0)
            }
        }
    }
}
