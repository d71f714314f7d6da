package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Closes the soft keyboard when the user starts dragging this (scrolling) view, so the form can be
 * scrolled without the keyboard covering it. Touches are not consumed.
 */
fun View.autoCloseKeyBoard() {
    setOnTouchListener { v, event ->
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            ViewUtils.hideKeyboard(v.context)
        }
        false
    }
}
