/*
 * A selectable VIP plan card. setInfo fills it from a Vip_fee_plans and keeps that plan, so
 * getPlanInfo can later return the plan the user chose. setSelect recolors the card background and
 * the name and current-price texts. The three colors are loaded lazily through ContextColorLoader
 * the first time setSelect needs them.
 */
package com.calvomex.lorlalia.app.vip.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calvomex.lorlalia.app.vip.Vip_fee_plans
import com.calvomex.lorlalia.databinding.LayoutVipPayItemBinding
import unnamed.ContextColorLoader
import unnamed.formatDecimal
import unnamed.hide
import unnamed.invisible
import unnamed.show

class VipPayView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    val binding = LayoutVipPayItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val selectColor: Int by lazy(ContextColorLoader(context, 1))
    private val unSelectColor: Int by lazy(ContextColorLoader(context, 2))
    private val unSelectTextColor: Int by lazy(ContextColorLoader(context, 3))
    /**
     * Backs the isSelected override, so callers see the state set by setSelect and not View's own
     * selected flag.
     */
    private var selected = false
    private var planInfo: Vip_fee_plans? = null
    override fun isSelected() = selected
    fun getPlanInfo() = planInfo

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The original price is always drawn struck through.
        binding.price2Txv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun setInfo(item: Vip_fee_plans) {
        item.also {
            // Only discount_state 1 shows the discount label and the original price; otherwise the
            // label is hidden and the original price is made invisible.
            if (it.discount_state == 1) {
                binding.vipActionBtn.show()
                binding.price2Txv.show()
                binding.vipActionBtn.text = it.discount_label
            } else {
                binding.vipActionBtn.hide()
                binding.price2Txv.invisible()
            }
            binding.nameTxv.text = it.name
            // Prices are stored in hundredths: a price_current of 1990 becomes 19.9 and is then
            // formatted with formatDecimal(2, 2) after the ¥ sign.
            binding.price1Txv.text =
                "¥${it.price_current.toFloat().div(100).formatDecimal(2, 2)}"
            binding.price2Txv.text = "¥${it.price_original.toFloat().div(100).formatDecimal(2, 2)}"
            // The plan is stored only after the views are filled.
            planInfo = it
        }
    }

    fun setSelect(select: Boolean) {
        // Selected cards use selectColor for the background tint and both texts; unselected cards
        // use unSelectColor for the background and unSelectTextColor for the texts. The
        // struck-through price is never recolored.
        if (select) {
            binding.itemLay.backgroundTintList =
                ColorStateList.valueOf(selectColor)
            binding.nameTxv.setTextColor(selectColor)
            binding.price1Txv.setTextColor(selectColor)
        } else {
            binding.itemLay.backgroundTintList =
                ColorStateList.valueOf(unSelectColor)
            binding.nameTxv.setTextColor(unSelectTextColor)
            binding.price1Txv.setTextColor(unSelectTextColor)
        }
        selected = select
    }
}
