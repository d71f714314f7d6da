/*
 * Builds a horizontal, clickable row in code: an optional icon from the layout's android:src, a
 * title from android:text that fills the free width, and a grey chevron at the end.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A clickable row of the user centre: the icon (android:src) and title (android:text) of the
 * layout, then an arrow.
 */
class UserItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val iconImg = ImageView(context)
    val titleTxv = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        // The array order fixes the indexes read below, 0 for src and 1 for text; the typed array
        // is recycled once both are read.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        val icon = a.getDrawable(0)
        val title = a.getText(1)
        a.recycle()
        val dp = resources.displayMetrics.density
        if (icon != null) {
            iconImg.setImageDrawable(icon)
            // The icon is added only when android:src is set, as a 22 dp square with 12 dp before
            // the title; at density 2 that is 44 px and 24 px.
            addView(iconImg, LayoutParams((22 * dp).toInt(), (22 * dp).toInt()).apply { rightMargin = (12 * dp).toInt() })
        }
        titleTxv.text = title
        titleTxv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Zero width with weight 1 gives the title all space the icon and arrow leave.
        addView(titleTxv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val arrow = TextView(context)
        arrow.text = "›"
        arrow.setTextColor(Color.GRAY)
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        addView(arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(text: CharSequence?) {
        titleTxv.text = text
    }
}
