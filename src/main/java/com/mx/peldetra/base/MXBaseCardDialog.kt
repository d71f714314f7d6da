package com.mx.peldetra.base

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mx.peldetra.utils.MXDrawableUtils

/**
 * A dialog whose content sits on a white card with round corners, placed in a full-screen layer;
 * a tap on the layer outside the card dismisses the dialog when it is cancelable.
 */
open class MXBaseCardDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    MXBaseDialog(context, themeResId) {
    private val rootLay = FrameLayout(context)
    private val cardLay = FrameLayout(context)

    var contentRadiusDP = 10f
        set(value) { field = value; cardLay.background = cardBackground() }

    init {
        cardLay.background = cardBackground()
        cardLay.isClickable = true
        rootLay.addView(cardLay, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rootLay.setOnClickListener { e(this, it) }
    }

    private fun cardBackground() = MXDrawableUtils.buildGradientColor(context, Color.WHITE,
        floatArrayOf(contentRadiusDP, contentRadiusDP, contentRadiusDP, contentRadiusDP))

    /** Puts view on the card and the card layer into the window. */
    fun setCardContentView(view: View) {
        cardLay.removeAllViews()
        cardLay.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (rootLay.parent == null) super.setContentView(rootLay)
    }

    /** Sets the gravity of the card in the window (e.g. Gravity.BOTTOM for a sheet). */
    fun setCardGravity(gravity: Int) {
        (cardLay.layoutParams as FrameLayout.LayoutParams).gravity = gravity
        cardLay.requestLayout()
    }

    companion object {
        /** The click on the layer around the card: dismisses a cancelable dialog. */
        @JvmStatic
        fun e(dialog: MXBaseCardDialog, view: View?) {
            if (dialog.isCancelable()) dialog.cancel()
        }
    }
}
