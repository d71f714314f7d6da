/*
 * Animates a SmartRefreshLayout to a target offset while it is refreshing. Any running animator is
 * stopped first and the layout is moved to the PullDownToRefresh state. A new integer animator
 * with a decelerating interpolator then runs from the current position to the target, with update
 * and end listeners built around this runnable.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SpringBackRunnable implements Runnable {
   public final SmartRefreshLayout layout;
   public final int duration;
   public final float targetOffset;

   public SpringBackRunnable(float targetOffset, int duration, SmartRefreshLayout layout) {
      this.layout = layout;
      this.duration = duration;
      this.targetOffset = targetOffset;
   }

   @Override
   public final void run() {
      SmartRefreshLayout layout = this.layout;
      // Does nothing unless the layout is currently in the Refreshing state.
      if (layout.D0 != RefreshState.Refreshing) {
         return;
      }

      if (layout.P0 != null) {
         // The old animator is stopped and dropped, so only the new one drives the layout.
         layout.P0.setDuration(0L);
         layout.P0.cancel();
         layout.P0 = null;
      }

      layout.j = layout.getMeasuredWidth() / 2.0F;
      layout.B0.F(RefreshState.PullDownToRefresh);
      int headerHeight = layout.l0;
      // Falls back to t0 when l0 is 0.
      float height = headerHeight == 0 ? layout.t0 : headerHeight;
      float offset = this.targetOffset;
      // values below 10 are a ratio of the header height, larger ones are pixels
      float target = offset < 10.0F ? offset * height : offset;
      // With a target of 1.5 and a height of 200 the animation ends at 300 pixels; a target of 120
      // is used as it is.
      layout.P0 = ValueAnimator.ofInt(layout.b, (int) target);
      layout.P0.setDuration(this.duration);
      layout.P0.setInterpolator(new DecelerateInterpolator2());
      layout.P0.addUpdateListener(new AnimatorUpdateDispatcher(this, (byte) 3));
      layout.P0.addListener(new AnimatorEndListener(this, (byte) 8));
      layout.P0.start();
   }
}
