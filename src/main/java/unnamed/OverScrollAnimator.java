/*
 * Runnable that drives a fling-style overscroll on a SmartRefreshLayout, reposting itself every 10
 * ms while its velocity decays. Each frame turns velocity times elapsed time into a step added to
 * totalMoved and passed to refreshLayout.n. When a step falls below 1, it marks the drag as
 * cancelled, clears refreshLayout.O0 and, if the layout has passed the target, animates it back
 * there with refreshLayout.g.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class OverScrollAnimator implements Runnable {
    public int iterations = 0;
    public float totalMoved = 0.0F;
    public final SmartRefreshLayout refreshLayout;
    public final int target;
    public float velocity;
    public long lastTime;

    public OverScrollAnimator(float velocity, int target, SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.velocity = velocity;
        this.target = target;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        // The first frame is posted before the state is set; a positive velocity means a downward
        // pull, and zero or negative counts as pulling up.
        this.refreshLayout.A0.postDelayed(this, 10L);
        ProtoTypeTable stateHandler = refreshLayout.B0;
        if (velocity > 0.0F) {
            stateHandler.setState(RefreshState.PullDownToRefresh);
        } else {
            stateHandler.setState(RefreshState.PullUpToLoad);
        }

    }

    public void run() {
        ProtoTypeTable stateHandler = refreshLayout.B0;
        // Each frame does nothing, and stops rescheduling, once refreshLayout.O0 no longer refers
        // to this animator or C0.f is true.
        if (this.refreshLayout.O0 == this && !this.refreshLayout.C0.f) {
            // Decay the velocity faster once the layout has reached the target offset
            if (Math.abs(this.refreshLayout.b) >= Math.abs(this.target)) {
                if (this.target != 0) {
                    ++this.iterations;
                    // The factor compounds as iterations grows: before the target, 0.95 gives
                    // 0.9025 on frame one and about 0.8145 on frame two, so 1000 falls to 902.5
                    // and then about 735. Past the target, 0.45 stops it far sooner, and 0.85 is
                    // used when the target is 0.
                    this.velocity = (float) (Math.pow(0.45F, (double) (this.iterations * 2)) * this.velocity);
                } else {
                    ++this.iterations;
                    this.velocity = (float) (Math.pow(0.85F, (double) (this.iterations * 2)) * this.velocity);
                }
            } else {
                ++this.iterations;
                this.velocity = (float) (Math.pow(0.95F, (double) (this.iterations * 2)) * this.velocity);
            }

            long now = AnimationUtils.currentAnimationTimeMillis();
            float t = 1.0F * (float) (now - this.lastTime) / 1000.0F;
            // Elapsed seconds times velocity gives the step; 902.5 over a 10 ms gap moves about 9
            // units. lastTime is only updated when a step is taken.
            float velocity = this.velocity * t;
            if (Math.abs(velocity) >= 1.0F) {
                this.lastTime = now;
                this.totalMoved += velocity;
                this.refreshLayout.n(this.totalMoved);
                this.refreshLayout.A0.postDelayed(this, 10L);
            } else {
                RefreshState state = this.refreshLayout.D0;
                if (state.isDragging && state.isHeader) {
                    stateHandler.setState(RefreshState.PullDownCanceled);
                } else if (state.isDragging && state.isFooter) {
                    stateHandler.setState(RefreshState.PullUpCanceled);
                }

                this.refreshLayout.O0 = null;
                if (Math.abs(this.refreshLayout.b) >= Math.abs(this.target)) {
                    // Distance to the target divided by density, clamped to 30..100 and times 10,
                    // gives 300 to 1000. With b 240, target 100 and density 2: 140 / 2 = 70,
                    // giving 700.
                    int duration = Math.min(Math.max((int) (Math.abs((float) (this.refreshLayout.b - this.target)) / DecelerateInterpolator2.density), 30), 100) * 10;
                    this.refreshLayout.g(this.target, 0, this.refreshLayout.z, duration);
                }

            }
        }
    }
}
