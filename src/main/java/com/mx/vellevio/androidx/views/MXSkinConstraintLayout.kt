package com.mx.vellevio.androidx.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.mx.vellevio.base.ISkinChange
import com.mx.vellevio.utils.MXSkinObserver
import com.mx.vellevio.utils.MXSkinViewHelper

/** ConstraintLayout whose layout colors and drawables follow the current skin while it is attached. */
open class MXSkinConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ISkinChange {
    private val skinHelper = MXSkinViewHelper(this, attrs).also { it.applyIfChanged() }

    /** Whether this view follows skin changes while attached. */
    open fun needObserved(): Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (needObserved()) {
            MXSkinObserver.addObserver(this)
            skinHelper.applyIfChanged()
        }
    }

    override fun onDetachedFromWindow() {
        MXSkinObserver.deleteObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onSkinChange() {
        skinHelper.applyIfChanged()
    }
}
