/*
 * Runs one frame of a timed animation on an AnimatedView. It measures the time elapsed since
 * construction and eases it through the owner's interpolator. It then turns the result into a
 * scale, sets the controller position at a fixed point, and reposts itself until the eased value
 * reaches 1.
 */
package unnamed;

public final class AnimateValueRunnable implements Runnable {

    public final AnimatedView owner;
    public final float startValue;
    public final float endValue;

    public final float fixedX;
    public final float fixedY;

    public final long startTime;

    public AnimateValueRunnable(AnimatedView owner, float startValue, float endValue, float fixedX, float fixedY) {
        this.owner = owner;
        this.fixedX = fixedX;
        this.fixedY = fixedY;
        this.startTime = System.currentTimeMillis();
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void run() {
        // Elapsed milliseconds since construction, as a float; e.g. 150 ms after creation with a
        // 300 ms duration gives progress 0.5, and any time past the duration is clamped to 1.
        final float run = (float) (System.currentTimeMillis() - startTime) * 1.0F;
        final float progress = Math.min(1.0F, run / owner.duration);
        final float mapped = owner.interpolator.getInterpolation(progress);
        float scale;
        {
            final float value = ArrayIndexHelper.lerp(endValue, startValue, mapped, startValue);
            // The value from ArrayIndexHelper.lerp is divided by the owner's span to get the scale
            // given to the controller.
            scale = value / owner.getSpan();
        }

        owner.controller.setPosition(scale, fixedX, fixedY);

        // If we're not done interpolating, trigger another interpolation frame
        if (mapped < 1.0f) {
            // The chain of frames stops at the first frame whose interpolated value is 1 or more.
            owner.view.postOnAnimation(this);
        }
    }
}
