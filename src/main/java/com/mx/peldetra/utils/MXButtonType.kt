/*
 * Styles a dialog's button row in one of two looks. Rounded pads the row and gives each button its
 * own rounded drawable with a gap between them. Normal drops padding and margins and builds
 * gradient backgrounds whose corners use the given radius. Both set a fixed row height, and both
 * need the row's layout params to be LinearLayout.LayoutParams.
 */
package com.mx.peldetra.utils

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mx.peldetra.R

internal enum class MXButtonType {
    Rounded, Normal;

    companion object {
        fun attach(type: MXButtonType, layout: LinearLayout?, cancelView: TextView?, actionView: TextView?, radius: Float) {
            // A null row makes the call return early, so the buttons keep their current
            // backgrounds and params.
            val context = layout?.context ?: return
            when(type) {
                Rounded -> {
                    // The same dimension serves as both the row padding and the gap to the right
                    // of the cancel button.
                    var padding = context.resources.getDimensionPixelOffset(R.dimen.mx_dialog_size_divider_space)
                    layout.setPadding(padding, padding, padding, padding)
                    cancelView?.setBackgroundResource(R.drawable.mx_dialog_btn_bg_cancel_circular)
                    actionView?.setBackgroundResource(R.drawable.mx_dialog_btn_bg_action_circular)
                    var params = cancelView?.layoutParams as LinearLayout.LayoutParams?
                    params?.rightMargin = padding
                    cancelView?.layoutParams = params
                    var linearParams = layout.layoutParams as LinearLayout.LayoutParams
                    linearParams.height = MXDialogUtils.dp2px(context, 65F)
                    layout.layoutParams = linearParams
                }
                Normal -> {
                    // A cancel button that is null or not VISIBLE counts as absent.
                    var cancelVisible = cancelView != null && cancelView.visibility == View.VISIBLE
                    layout.setPadding(0, 0, 0, 0)
                    cancelView?.background = MXDrawableUtils.buildGradientDrawable(context, R.color.mx_dialog_color_transparent, floatArrayOf(0F, 0F, 0F, radius))
                    // The action button only rounds its bottom-left corner when no cancel button sits beside it
                    actionView?.background = MXDrawableUtils.buildGradientDrawable(context, R.color.mx_dialog_color_action, floatArrayOf(0F, 0F, radius, if(cancelVisible) 0F else radius))
                    var params = cancelView?.layoutParams as LinearLayout.LayoutParams?
                    params?.rightMargin = 0
                    cancelView?.layoutParams = params
                    var linearParams = layout.layoutParams as LinearLayout.LayoutParams
                    linearParams.height = MXDialogUtils.dp2px(context, 50F)
                    layout.layoutParams = linearParams
                }
            }
        }
    }
}
