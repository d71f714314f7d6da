/*
 * Animates a fling of a SmartRefreshLayout offset, starting from its b value, and reposts itself
 * every 10 ms while the layout's O0 still refers to this instance. Each frame decays the velocity,
 * moves the offset by velocity times elapsed seconds, and stops when a step is 1 or less. When the
 * move would reach or cross zero, the offset is set to 0. The negated velocity then goes as a
 * fling to the view in y0.c if that view is a ScrollView, AbsListView, WebView, NestedScrollView
 * or RecyclerView.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FlingRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public float velocity;
    public int offset;
    public long startTime;
    public long lastTime;

    public FlingRunnable(SmartRefreshLayout refreshLayout, float velocity) {
        this.startTime = 0L;
        this.refreshLayout = refreshLayout;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;
        // The sign of this starting offset is the direction that later frames must keep.
        this.offset = refreshLayout.b;
    }

    public void run() {
        vx1 runnable = this.refreshLayout.B0;
        // Does nothing once O0 no longer refers to this instance or C0.f is set, so setting O0 to
        // something else stops the loop.
        if (this.refreshLayout.O0 == this && !this.refreshLayout.C0.f) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // Seconds since the previous frame; for example, 16 ms gives 0.016.
            float t = (float) (now - this.lastTime) * 1.0F / 1000.0F;
            // the velocity decays before it is applied to this frame
            double k = Math.pow(0.98F, (float) (now - this.startTime) / 100.0F);
            this.velocity = (float) (k * this.velocity);
            float extendDragOffset = t * this.velocity;
            // A step of 1 or less ends the fling and clears O0 without moving the offset.
            if (!(Math.abs(extendDragOffset) > 1.0F)) {
                this.refreshLayout.O0 = null;
                return;
            }

            this.lastTime = now;
            this.offset = (int) ((float) this.offset + extendDragOffset);
            // A positive product means the new offset still has the same sign as b, so the
            // animation continues with another frame 10 ms later.
            if (this.refreshLayout.b * this.offset > 0) {
                runnable.v(this.offset, true);
                this.refreshLayout.A0.postDelayed(this, 10L);
            } else {
                this.refreshLayout.O0 = null;
                runnable.v(0, true);
                View scrollView = this.refreshLayout.y0.c;
                int velocity = (int) (-this.velocity);
                float distanceFromHeader = h32.a;
                if (scrollView instanceof ScrollView) {
                    ((ScrollView) scrollView).fling(velocity);
                } else if (scrollView instanceof AbsListView) {
                    ((AbsListView) scrollView).fling(velocity);
                } else if (scrollView instanceof WebView) {
                    ((WebView) scrollView).flingScroll(0, velocity);
                } else if (scrollView instanceof NestedScrollView) {
                    ((NestedScrollView) scrollView).fling(velocity);
                } else if (scrollView instanceof RecyclerView) {
                    ((RecyclerView) scrollView).fling(0, velocity);
                }

                // I0 is cleared only when it was set and the last step was positive.
                if (this.refreshLayout.I0 && extendDragOffset > 0.0F) {
                    this.refreshLayout.I0 = false;
                }
            }

        }
    }
}
