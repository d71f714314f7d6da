/*
 * A vertical, centered VIP benefit item that shows an icon and a name read from its VipItemView
 * XML attributes. The styleable's index 0 gives the icon and falls back to ylzs_default; index 1
 * gives the name.
 */
package com.calvomex.lorlalia.app.vip.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutVipItemBinding

class VipItemView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    val binding = LayoutVipItemBinding.inflate(LayoutInflater.from(context), this)
    private var iconResId: Int? = null
    private var itemName: String? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VipItemView)
        // If reading fails, both values stay null, so the image keeps the layout's own image and
        // the name text is cleared.
        try {
            iconResId = ta.getResourceId(0, R.drawable.ylzs_default)
            itemName = ta.getString(1)
        } catch (ignore: Exception) {
        }
        // The typed array is recycled whether or not reading succeeded.
        ta.recycle()
        iconResId?.let {
            binding.itemImg.setImageResource(it)
        }
        binding.itemNameTxv.text = itemName
    }
}
