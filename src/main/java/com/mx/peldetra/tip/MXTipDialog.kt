package com.mx.peldetra.tip

import android.content.Context

/** A tip dialog with an icon that shows its type (success, error, warning). */
open class MXTipDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    MXTipBaseDialog(context, themeResId) {

    fun setTipType(type: MXType?) {
        iconRes = when (type) {
            MXType.SUCCESS -> android.R.drawable.checkbox_on_background
            MXType.ERROR -> android.R.drawable.ic_delete
            MXType.WARN -> android.R.drawable.ic_dialog_alert
            MXType.INFO -> android.R.drawable.ic_dialog_info
            else -> 0
        }
        refresh()
    }
}
