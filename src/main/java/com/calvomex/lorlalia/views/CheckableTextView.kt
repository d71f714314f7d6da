/*
 * Skinnable text view that implements Checkable by keeping a checked flag and reporting it as the
 * platform state_checked in its drawable state, so state-list drawables can follow it. setChecked
 * and toggle change the flag, and the state is then rebuilt through onCreateDrawableState.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.mx.vellevio.common.views.MXSkinTextView

class CheckableTextView(mContext: Context, attrs: AttributeSet) : MXSkinTextView(mContext, attrs, 0), Checkable {
    private var isChecked = false

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun setChecked(checked: Boolean) {
        isChecked = checked
        // Without this, drawables keep showing the previous checked state until something else
        // refreshes them.
        refreshDrawableState()
    }

    override fun needObserved(): Boolean {
        return true
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks the superclass for one extra slot so that merging state_checked has room in the
        // returned array.
        val stateSetCount = 1
        val drawableState: IntArray =
            super.onCreateDrawableState(extraSpace + stateSetCount)
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    /**
     * Delegates to setChecked, which rebuilds the drawable state via refreshDrawableState, then
     * invalidates.
     */
    override fun toggle() {
        setChecked(!isChecked)
        postInvalidate()
    }
}
