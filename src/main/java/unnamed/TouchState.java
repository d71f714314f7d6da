/*
 * Mutable record of one touch gesture: start point and time, mode flags, deltas, velocities and
 * four history arrays. The arrays each hold 20 slots, so code filling them must stay within 20
 * entries.
 */
package unnamed;

public final class TouchState {
    public long downTime;
    public float startX;
    public float startY;
    public boolean isScrolling;
    public boolean isFlinging;
    public boolean isDragging;
    public boolean isLongPress;
    public float deltaX;
    public float deltaY;
    public float velocityX;
    public float velocityY;
    public final float[] xHistory;
    public final float[] yHistory;
    public final float[] timeHistory;
    public final int[] pointerIds;

    public TouchState() {
        this.xHistory = new float[20];
        this.yHistory = new float[20];
        this.timeHistory = new float[20];
        this.pointerIds = new int[20];
    }
}
