/*
 * Builds one list row for a mixed record that shows two values side by side, in v31Txv and v32Txv.
 * setFuelType picks which of the two is highlighted. Like the other rows, taps on the title area
 * reach itemCallback with 0. The expanded and reportVisible flags only take effect when
 * refreshExpansion is called. The mileage views are created on demand from the inflated binding.
 */
package com.calvomex.lorlalia.app.fuel.fuel_list.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutMixItemBinding
import com.mx.vellevio.common.views.MXSkinFrameLayout

import unnamed.LambdaAdapter
import unnamed.MileageViews
import unnamed.ViewUtils

class MixItemView(context: Context, attributeSet: AttributeSet?)
    : MXSkinFrameLayout(context, attributeSet) {

    /**
     * This is lazy so that it reads binding only after the declaration below has inflated it.
     */
    private val mileageViews = lazy {
        MileageViews(
            binding.infoLay, binding.v12Txv, binding.v12UnitTxv, binding.v13Txv, binding.confirmedChip,
            binding.mileageHint, binding.tipLay, binding.tipIcon, binding.v61Txv
        )
    }

    /**
     * Overridden to always answer true.
     */
    override fun needObserved() = true
    val  binding = LayoutMixItemBinding.inflate(LayoutInflater.from(context), this, true)
    var  itemCallback: LambdaAdapter? = null
    var  expanded = true
    var  reportVisible = true

    init {
        binding.titleLay.setOnClickListener {
            itemCallback?.invoke(0)
        }
    }

    fun getMileageViews() = mileageViews.value

    fun setItemHeight(height: Int) {
        layoutParams.height = height
    }

    /**
     * With a type of 2, v31Txv gets color_main and v32Txv gets color_text_minor; any other type
     * swaps the two colors, so exactly one value is highlighted.
     */
    fun setFuelType(type: Int) {
        if (type == 2) {
            binding.swipeTag.setImageResource(R.drawable.icon_electric_tag)
            binding.v31Txv.setTextColor(resources.getColor(R.color.color_main))
            binding.v32Txv.setTextColor(resources.getColor(R.color.color_text_minor))
        } else {
            binding.swipeTag.setImageResource(R.drawable.icon_fuel_tag)
            binding.v31Txv.setTextColor(resources.getColor(R.color.color_text_minor))
            binding.v32Txv.setTextColor(resources.getColor(R.color.color_main))
        }
    }

    /**
     * Null or empty text collapses v41Txv with GONE, so it takes no space, while any other text
     * makes it visible.
     */
    fun setV4Info(text: String?) {
        binding.v41Txv.text = text
        if (text.isNullOrEmpty()) {
            binding.v41Txv.visibility = View.GONE
        } else {
            binding.v41Txv.visibility = View.VISIBLE
        }
    }

    fun setV6Info(text: String?) {
        binding.v61Txv.text = text
        if (text.isNullOrEmpty()) {
            binding.tipLay.visibility = View.GONE
        } else {
            binding.tipLay.visibility = View.VISIBLE
        }
    }

    /**
     * Call this after changing expanded or reportVisible. It uses both flags every time, so the
     * order in which they were set does not matter.
     */
    fun refreshExpansion() {
        if (expanded) {
            binding.moreTag.setRotation(180.0f)
            ViewUtils.show(binding.detailLay)
        } else {
            binding.moreTag.setRotation(0.0f)
            ViewUtils.hide(binding.detailLay)
        }
        if (reportVisible) {
            ViewUtils.show(binding.reportLay)
            ViewUtils.show(binding.reportTag)
        } else {
            ViewUtils.hide(binding.reportLay)
            ViewUtils.hide(binding.reportTag)
        }
    }
}
