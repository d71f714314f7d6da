package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A {@link android.graphics.drawable.BitmapDrawable} that keeps its state array itself.
 */
public final class StatefulBitmapDrawable extends BitmapDrawable {
  // State values searched for by indexOfPressedState
  public static final int[] PRESSED_STATES = {-2, -3, -4};

  /**
   * Starts empty, so the drawable reports itself stateless until setState is called.
   */
  public int[] state = new int[0];

  public boolean dirty = false;

  /**
   * Usage count, lowered by endUsingDrawable().
   */
  public int usageCount = 0;

  public StatefulBitmapDrawable(Bitmap bitmap) {
    super(bitmap);
  }

  /**
   * Returns the first state of <code>d</code> that is one of {@link #PRESSED_STATES}, or -1 if there is none.
   */
  public static int indexOfPressedState(Drawable d) {
    // The order of d's states decides which match is returned, not the order of PRESSED_STATES.
    for (int state : d.getState()) {
      for (int pressedState : PRESSED_STATES) {
        if (state == pressedState) {
          return state;
        }
      }
    }

    return -1;
  }

  /**
   * Marks end of use of {@link StatefulBitmapDrawable}.
   */
  public final void endUsingDrawable() {
    synchronized (this) {
      // The count is lowered before the check, so an unbalanced call leaves it at -1 when it
      // throws.
      if ((--usageCount) < 0) {
        throw new IllegalStateException("Unbalanced endUsingDrawable() called.");
      }
    }
  }

  @Override
  public final boolean setState(final int[] stateSet) {
    // The array is kept as given, and a change is always reported.
    this.state = stateSet;
    return true;
  }

  @Override
  public final int[] getState() {
    return this.state;
  }

  @Override
  public final boolean isStateful() {
    // Stateful only while the state array is non-empty.
    return this.state.length > 0;
  }

}
