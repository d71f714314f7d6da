package com.calvomex.lorlalia.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import com.mx.vellevio.common.views.MXSkinTextView

/**
 * A text button in an outlined round box (the "get code" button of the SMS login); it looks
 * greyed out while disabled, e.g. during the resend countdown.
 */
class TicketTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : MXSkinTextView(context, attrs, defStyleAttr) {
    private val activeColor = currentTextColor

    init {
        gravity = Gravity.CENTER
        refreshState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshState()
    }

    private fun refreshState() {
        val color = if (isEnabled) activeColor else Color.GRAY
        setTextColor(color)
        background = GradientDrawable().apply {
            cornerRadius = 100f
            setStroke((resources.displayMetrics.density).toInt().coerceAtLeast(1), color)
        }
    }
}
