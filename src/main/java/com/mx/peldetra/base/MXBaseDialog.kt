package com.mx.peldetra.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.mx.peldetra.utils.MXDialogUtils

/**
 * Base of the kit's dialogs: no title bar, a transparent window background (the content draws
 * its own card) and a width of widthRatio times the screen width.
 */
open class MXBaseDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    AppCompatDialog(context, themeResId) {

    /** Part of the screen width the dialog takes; 0 or less leaves the window's own width. */
    var widthRatio = 0.82f

    private var cancelable = true

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        val w = if (widthRatio > 0f) (MXDialogUtils.screenWidth(context) * widthRatio).toInt()
        else ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setCancelable(flag: Boolean) {
        cancelable = flag
        super.setCancelable(flag)
    }

    fun isCancelable(): Boolean = cancelable

    fun dp2px(dp: Float): Int = MXDialogUtils.dp2px(context, dp)

    companion object {
        /** Forwards a cancel of dialog to listener. */
        @JvmStatic
        fun a(listener: DialogInterface.OnCancelListener?, dialog: MXBaseDialog): Any {
            listener?.onCancel(dialog)
            return Unit
        }

        /** Forwards a dismiss of dialog to listener. */
        @JvmStatic
        fun b(listener: DialogInterface.OnDismissListener?, dialog: MXBaseDialog): Any {
            listener?.onDismiss(dialog)
            return Unit
        }
    }
}
