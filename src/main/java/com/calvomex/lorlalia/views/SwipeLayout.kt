package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A list row that slides left to show the buttons behind it. The last child is the row's
 * content; the children before it are the buttons, laid out at the right edge. A slide past half
 * the buttons' width opens the row, otherwise it springs back.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null

    /** Width of the buttons behind the content. */
    private val menuWidth: Int
        get() = (0 until childCount - 1).maxOfOrNull { getChildAt(it).measuredWidth } ?: 0

    var isOpen = false
        private set

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === contentView && menuWidth > 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(paddingLeft - menuWidth, paddingLeft)

        override fun getViewHorizontalDragRange(child: View) = menuWidth

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val open = releasedChild.left < paddingLeft - menuWidth / 2 || xvel < -1000f
            settle(open)
        }
    })

    private fun settle(open: Boolean) {
        val content = contentView ?: return
        isOpen = open
        val target = if (open) paddingLeft - menuWidth else paddingLeft
        if (dragHelper.smoothSlideViewTo(content, target, content.top)) postInvalidateOnAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Buttons sit at the right edge, behind the content.
        for (i in 0 until childCount - 1) {
            val menu = getChildAt(i)
            val r = width - paddingRight
            menu.layout(r - menu.measuredWidth, menu.top, r, menu.bottom)
        }
        val content = contentView ?: return
        if (isOpen) content.offsetLeftAndRight(paddingLeft - menuWidth - content.left)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    fun open(animate: Boolean) {
        if (animate) settle(true) else {
            isOpen = true
            requestLayout()
        }
    }

    /** Slides the content back over the buttons (at once when animate is false). */
    fun close(animate: Boolean) {
        val content = contentView ?: return
        if (animate) {
            settle(false)
        } else {
            dragHelper.abort()
            isOpen = false
            content.offsetLeftAndRight(paddingLeft - content.left)
        }
    }
}
