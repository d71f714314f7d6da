/*
 * Lets the user drag an AppBarLayout directly and fling it. onInterceptTouchEvent decides on
 * ACTION_DOWN whether a drag may start and takes over the stream once a move passes the touch
 * slop. onTouchEvent then turns each move into an applyScroll call and, on ACTION_UP, starts an
 * OverScroller fling that a posted FlingRunnable drives. isDragging, activePointerId, lastTouchY,
 * the velocity tracker, scroller and flingRunnable are shared by both handlers. Subclasses supply
 * getScrollRange and applyScroll, and the code casts this to AppBarLayout.BaseBehavior, so any
 * concrete subclass must also be one.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

public abstract class AppBarDragBehavior extends OffsetBehavior {
    public boolean isDragging;
    /**
     * -1 means no pointer is being tracked; a move with -1 is ignored because findPointerIndex
     * then returns -1.
     */
    public int activePointerId;
    /**
     * -1 means the slop has not been read yet; the first intercepted event fetches it from
     * ViewConfiguration.
     */
    public int touchSlop = -1;
    public int lastTouchY;
    public VelocityTracker velocityTracker;
    public OverScroller scroller;

    public FlingRunnable flingRunnable;

    public AppBarDragBehavior() {
    }

    public AppBarDragBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Its result is the base position from which each move's dy is subtracted before calling
     * applyScroll.
     */
    public abstract int getScrollRange();

    /**
     * Receives the requested scroll and the min and max bounds for it; scrollTo passes the full
     * int range, so its offset is not bounded here.
     */
    public abstract int applyScroll(CoordinatorLayout coordinatorLayout, View targetView, int scroll, int min, int max);

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // While a drag is armed, a move is intercepted only once the finger has gone past the
        // slop: slop 8, lastTouchY 100, y 110 gives a diff of 10, so it intercepts and lastTouchY
        // becomes 110.
        if (ev.getActionMasked() == 2 && this.isDragging) {
            if (this.activePointerId == -1) {
                return false;
            }

            int pointerIndex = ev.findPointerIndex(this.activePointerId);
            if (pointerIndex == -1) {
                return false;
            }

            int y = (int)ev.getY(pointerIndex);
            int yDiff = Math.abs(y - this.lastTouchY);
            if (yDiff > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }

        // A new gesture always clears the pointer first, so a stale id from an earlier gesture
        // cannot be used.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.activePointerId = -1;
            int x = (int)ev.getX();
            int y = (int)ev.getY();

            // A drag may only start when the last nested scrolling child (if any) is shown and scrolled to its top
            Reference nestedScrollingChildRef = ((AppBarLayout.BaseBehavior)this).n;
            View nestedScrollingChild = nestedScrollingChildRef != null ? (View)nestedScrollingChildRef.get() : null;
            this.isDragging = (nestedScrollingChildRef == null
                    || (nestedScrollingChild != null && nestedScrollingChild.isShown()
                    && !nestedScrollingChild.canScrollVertically(-1)))
                    && parent.isPointInChildBounds(child, x, y);

            if (this.isDragging) {
                this.lastTouchY = y;
                // Tracks the first pointer; later pointers are handled only through
                // ACTION_POINTER_UP in onTouchEvent.
                this.activePointerId = ev.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }

                // A touch during a running fling stops it and is intercepted at once, so the bar
                // stops where the finger lands.
                if (this.scroller != null && !this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Each event, whether intercepted or not, goes to the tracker so the velocity read on
        // ACTION_UP covers the whole gesture.
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }

        return false;
    }

    @SuppressWarnings("all")
    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        boolean consume = false;

        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_MOVE:
                int needFixedPointerIndex = ev.findPointerIndex(this.activePointerId);
                if (needFixedPointerIndex == -1) {
                    return false;
                }

                int y = (int)ev.getY(needFixedPointerIndex);
                // dy is positive when the finger moves up: lastTouchY 200 and y 180 give dy 20, so
                // the scroll requested is getScrollRange() - 20.
                int dy = this.lastTouchY - y;
                this.lastTouchY = y;

                // The lower bound is the negated down range plus the top inset, and the upper
                // bound is 0: a down range of 300 with an inset of 24 allows -276 to 0.
                int minScroll = -((AppBarLayout)child).getDownNestedScrollRange();
                int topInset = minScroll + ((AppBarLayout)child).getTopInset();
                applyScroll(parent,child,getScrollRange() - dy, topInset, 0);
            break;
            case MotionEvent.ACTION_UP:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(ev);
                    // 1000 gives the velocity in pixels per second, the unit OverScroller.fling
                    // expects.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    int i = -((AppBarLayout)child).getTotalScrollRange();//就是根据view高度计算最小滚动距离
                    // Any earlier fling callback is removed before a new one is posted, so two
                    // runnables never move the bar at the same time.
                    if (this.flingRunnable != null) {
                        child.removeCallbacks(this.flingRunnable);
                        this.flingRunnable = null;
                    }

                    if (this.scroller == null) {
                        this.scroller = new OverScroller(child.getContext());
                    }

                    // Flings only vertically, from the current top offset, clamped between i and
                    // 0.
                    this.scroller.fling(0,  getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, i, 0);
                    // If the scroller still has steps, the runnable is posted for the next
                    // animation frame; otherwise the fling ended at once and the base behavior's
                    // finishing calls run directly.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new FlingRunnable(this, parent, child, (byte) 1);
                        child.postOnAnimation(this.flingRunnable);
                    } else {
                        ((AppBarLayout.BaseBehavior)this).o(parent, (AppBarLayout)child);
                        if (((AppBarLayout)child).l) {
                            ((AppBarLayout)child).f(((AppBarLayout)child).g(AppBarLayout.BaseBehavior.k(parent)));
                        }
                    }

                    consume = true;
                }
                // Every ACTION_UP ends the drag and recycles the tracker, whether or not a fling
                // started.
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upPointerIndex = ev.getActionIndex();
                // When a pointer lifts, tracking moves to index 1 if index 0 lifted and to index 0
                // otherwise, and the +0.5 rounds y, so 99.6 becomes 100.
                int newPointerIndex = upPointerIndex == 0 ? 1 : 0;
                this.activePointerId = ev.getPointerId(newPointerIndex);
                this.lastTouchY = (int)(ev.getY(newPointerIndex) + 0.5F);
                break;
        }


        // After ACTION_UP or ACTION_CANCEL the tracker is already null, so those events are not
        // recorded again.
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }

        // The event counts as consumed while dragging, or when ACTION_UP started a fling even
        // though dragging has just been cleared.
        return this.isDragging || consume;
    }

    public final void scrollTo(CoordinatorLayout coordinatorLayout, View targetView, int offset) {
        applyScroll(coordinatorLayout, targetView, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

}
