/*
 * Lets the user drag this list sideways inside a FrameLayout by moving its left margin, and snaps
 * it shown or hidden on release. Touch handling in dispatchTouchEvent locks each gesture as
 * horizontal or not, moves the margin between minMargin and screenWidth while dragging, and
 * reports progress through MotionListener. Release hands off to startShow or startHide, which run
 * a short margin animation. initWidth must set the range before drags, since the layout params are
 * cast to FrameLayout.LayoutParams.
 */
package com.calvomex.lorlalia.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FlingRecycleView : RecyclerView {

    /**
     * Forwards only start and end to the optional lambdas. Android calls onAnimationEnd after a
     * cancel too, so endRun also runs for a cancelled animation.
     */
    class AnimatorCallbacks(
        private val endRun: (() -> Unit)?,
        private val startRun: (() -> Unit)?
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            endRun?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {
            startRun?.invoke()
        }

    }

    private val touchSlop: Int =
        ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Holds the one running margin animation, so a new one or a touch down can cancel it.
     */
    private var marginAnimator: ValueAnimator? = null

    private var screenWidth = 0
    private var minMargin = 0
    private var motionListener: MotionListener? = null

    /**
     * Reads and writes the left margin of the FrameLayout params. The setter calls requestLayout
     * so the new offset takes effect.
     */
    private var marginLeft: Int
        get() {
            val params = layoutParams as FrameLayout.LayoutParams
            return params.leftMargin
        }
        set(value) {
            val params = layoutParams as FrameLayout.LayoutParams
            params.leftMargin = value
            requestLayout()
        }

    private fun animateMarginLeft(
        start: Int,
        end: Int,
        startRun: (() -> Unit)? = null,
        endRun: (() -> Unit)? = null
    ) {
        // Cancels any earlier animation so two animators never write the margin at once.
        marginAnimator?.cancel()
        marginAnimator = ValueAnimator.ofInt(start, end)
        marginAnimator?.duration = 100
        marginAnimator?.addUpdateListener { e ->
            marginLeft = e.animatedValue as Int
        }
        marginAnimator?.addListener(AnimatorCallbacks(endRun, startRun))
        marginAnimator?.start()
    }

    private var downX = 0f
    private var downY = 0f
    private var isMoved = false
    private var isHorizontal = false
    private var startMarginLeft = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun addMotionListener(motionListener: MotionListener) {
        this.motionListener = motionListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isHorizontal = false
                isMoved = false
                downX = ev.rawX
                downY = ev.rawY
                // Remembers the current margin and stops any snap animation, so the drag continues
                // from wherever the view now sits.
                startMarginLeft = marginLeft
                marginAnimator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.rawX - downX)
                val dy = abs(ev.rawY - downY)
                // The direction is decided once per gesture, when either axis first passes the
                // touch slop. A mainly vertical gesture stays non-horizontal and reaches the
                // list's own scrolling.
                if (!isMoved && (dx > touchSlop || dy > touchSlop)) {
                    isMoved = true
                    if (dx > dy) {
                        isHorizontal = true
                    }
                }
                if (isMoved && isHorizontal) {
                    // Clamps the dragged margin to minMargin..screenWidth. With screenWidth 1080
                    // and minMargin 80, a drag of 300 from margin 80 gives 380. The reported
                    // percent is then (380 - 80) / 1000 = 0.3.
                    marginLeft = max(
                        min((startMarginLeft + ev.rawX - downX).toInt(), screenWidth),
                        minMargin
                    )
                    motionListener?.onFlingPercent(
                        (marginLeft - minMargin).toFloat() / (screenWidth - minMargin)
                    )
                    // Consumes the move without calling super, so the list does not scroll while
                    // it is being dragged sideways.
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (isMoved && isHorizontal) {
                    // Decides by drag distance, not by the final margin. With a range of 1000, a
                    // release after 300 shows the list again and one after 600 hides it. Any
                    // leftward drag is negative and always shows.
                    if (ev.rawX - downX < (screenWidth - minMargin) / 2) {
                        startShow()
                    } else {
                        startHide()
                    }
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sizes the view to fill the space right of minMargin and places it there as the shown
     * position.
     */
    fun initWidth(screenWidth: Int, minMargin: Int) {
        this.screenWidth = screenWidth
        this.minMargin = minMargin
        val params = layoutParams as FrameLayout.LayoutParams
        params.width = screenWidth - minMargin
        params.leftMargin = minMargin
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // 拦截底层点击事件
        if (isMoved && isHorizontal) return true
        return super.onTouchEvent(e)
    }

    /**
     * Inverse of onFlingPercent. For example, 0.5 with the range above gives 80 + 0.5 * 1000 =
     * 580.
     */
    fun setMarginLeft(percent: Float) {
        marginLeft = (minMargin + percent * (screenWidth - minMargin)).toInt()
    }

    fun startHide() {
        // Slides 50 pixels past screenWidth so the view leaves the screen fully, then sets it GONE
        // when the animation ends.
        animateMarginLeft(marginLeft, screenWidth + 50, endRun = {
            visibility = View.GONE
        })
        motionListener?.onStartHide()
    }

    fun startShow() {
        // Makes the view visible as the slide back to minMargin begins.
        animateMarginLeft(marginLeft, minMargin, startRun = {
            visibility = View.VISIBLE
        })
        motionListener?.onStartShow()
    }

    interface MotionListener {
        fun onStartHide()
        fun onStartShow()
        fun onFlingPercent(percent: Float)
    }
}
