/*
 * Lets the user drag this panel sideways by changing its left margin inside a FrameLayout, between
 * minMarginLeft and maxMarginLeft. A touch is claimed as a horizontal drag once it passes the
 * touch slop mostly sideways, and on release the panel animates to collapsed or expanded. While
 * dragging or animating to an end, it also moves CarTypeSelectActivity's chexingGroup when that
 * group is shown, found through the listener's source.
 */
package com.calvomex.lorlalia.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity
import com.mx.vellevio.common.views.MXSkinLinearLayout
import unnamed.AnimationUpdater
import unnamed.FlingVisibilityAction
import unnamed.GenericAdapterHolder
import unnamed.SlideAnimatorListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FlingLinearLayout(context: Context, attrs: AttributeSet?) :
    MXSkinLinearLayout(context, attrs, 0) {

    var listener: GenericAdapterHolder? = null
    /**
     * Holds the running margin animation so that a new animation or a new touch can cancel it.
     */
    private var animator: ValueAnimator? = null


    companion object {
        const val MODE_DEFAULT = 0


        private fun animateMarginLeft(
            container: FlingLinearLayout,
            from: Int,
            to: Int,
            onStart: FlingVisibilityAction? = null,
            onEnd: FlingVisibilityAction? = null
        ) {
            // Cancelling first keeps an old animation from writing margins over the new one.
            container.animator?.cancel()
            container.animator = ValueAnimator.ofInt(from, to).apply {
                duration = 100L
                addUpdateListener(
                    AnimationUpdater(
                        container,
                        3
                    )
                )
                addListener(
                    SlideAnimatorListener(
                        onEnd = onEnd,
                        onStart = onStart
                    )
                )
            }
            container.animator?.start()
        }


        @JvmStatic
        fun applyAnimatedMargin(container: FlingLinearLayout, animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            container.setMarginLeft(value)
        }
    }

    private var downRawX = 0f
    private var downRawY = 0f
    private var startMarginLeft = 0

    private var isDragging = false
    private var horizontalDrag = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var minMarginLeft = 0
    var maxMarginLeft = 0
    private val marginRange get() = maxMarginLeft - minMarginLeft


    private fun getMarginLeft(): Int {
        // The parent must supply FrameLayout.LayoutParams, or this cast throws.
        val params = layoutParams as FrameLayout.LayoutParams
        return params.leftMargin
    }

    private fun setMarginLeft(left: Int) {
        val params = layoutParams as FrameLayout.LayoutParams
        params.leftMargin = left
        requestLayout()
    }

    fun setMarginLeft(percent: Float) {
        // Maps 0 to 1 onto the margin range: with min 0 and max 200, 0.5 gives 100 and 1.1 gives
        // 220, past max.
        setMarginLeft((minMarginLeft + marginRange * percent).toInt())
    }

    fun expand() {
        // Targets 50 beyond maxMarginLeft, further than a drag's clamp allows, and runs the
        // visibility action with 1 when the animation ends.
        animateMarginLeft(
            this,
            getMarginLeft(),
            maxMarginLeft + 50,
            onEnd = FlingVisibilityAction(this, 1)
        )
        listener?.let {
            // The listener's source must be a CarTypeSelectActivity, or this cast throws.
            val activity = it.source as CarTypeSelectActivity
            if (activity.binding.chexingGroup.isShown)
                activity.binding.chexingGroup.expand()
        }
    }

    fun collapse() {
        // Runs the visibility action with 0 as the animation starts rather than at its end.
        animateMarginLeft(
            this,
            getMarginLeft(),
            minMarginLeft,
            onStart = FlingVisibilityAction(this, 0)
        )
        listener?.let {
            val activity = it.source as CarTypeSelectActivity
            if (activity.binding.chexingGroup.isShown)
                activity.binding.chexingGroup.collapse()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                horizontalDrag = false
                downRawX = ev.rawX
                downRawY = ev.rawY
                // Saving the margin at touch-down lets moves be applied as offsets from it, and
                // cancelling stops an animation from fighting the finger.
                startMarginLeft = getMarginLeft()
                animator?.cancel()

            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.rawX - downRawX)
                val dy = abs(ev.rawY - downRawY)

                // The direction is decided once per gesture, so a touch that first leaves the slop
                // vertically never becomes a horizontal drag.
                if (!isDragging && (dx > touchSlop || dy > touchSlop)) {
                    isDragging = true
                    if (dx > dy) {
                        horizontalDrag = true
                    }
                }
                if (isDragging && horizontalDrag) {
                    // With a start margin of 50, the touch down at x 300 and the finger now at
                    // 400, newLeft is 150 before clamping to the range.
                    val newLeft = (ev.rawX + startMarginLeft - downRawX).toInt()
                    val clamped = max(min(newLeft, maxMarginLeft), minMarginLeft)
                    setMarginLeft(clamped)
                    listener?.let {
                        // With min 0 and max 200, a clamped 150 gives 0.75, which is passed on as
                        // 0.825.
                        val percent = (clamped - minMarginLeft).toFloat() / marginRange
                        val activity = it.source as CarTypeSelectActivity
                        if (activity.binding.chexingGroup.isShown) {
                            val chexingLayout = activity.binding.chexingGroup
                            val chexingMarginLeft = percent * 1.1f
                            chexingLayout.setMarginLeft(chexingMarginLeft)
                        }
                    }

                    // Consuming the move keeps it from the children while dragging.
                    return true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                if (isDragging && horizontalDrag) {
                    val moved = ev.rawX - downRawX
                    // Uses the signed distance from the down point, so only a rightward drag can
                    // expand. With range 200, a 120px drag to the right expands.
                    val threshold = (maxMarginLeft - minMarginLeft) / 2


                    if (moved < threshold) {
                        collapse()
                    } else {
                        expand()
                    }

                    // The release is consumed and not passed on to the children.
                    return true
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun needObserved(): Boolean = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Also claims touch events reaching this view itself during a horizontal drag.
        if (isDragging && horizontalDrag) return true
        return super.onTouchEvent(event)
    }
}
