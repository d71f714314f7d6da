package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calvomex.lorlalia.databinding.TabViewBinding

/** One tab of the main screen's bottom bar: icon, red dot and title; selected shows as checked. */
class TabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: TabViewBinding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        binding = TabViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /** Shows or hides the red dot. */
    fun showRedDot(show: Boolean) {
        binding.redDotImg.visibility = if (show) VISIBLE else GONE
    }

    companion object {
        @JvmStatic
        fun createTab(tab: TabView, iconRes: Int, title: String) {
            tab.binding.img.setImageResource(iconRes)
            tab.binding.txv.text = title
        }
    }
}
