/*
 * A text view that can be checked: its checked flag adds state_checked to the drawable state, so
 * selector backgrounds and colors can show selection.
 */
package com.mx.quasatra.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class PickerTextView : AppCompatTextView, Checkable {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so state_checked can be merged into the array without
        // overflowing it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Rebuilds the drawable state so the checked look updates at once.
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!this.checked)
        postInvalidate()
    }

}
