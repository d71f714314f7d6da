/*
 * Class whose constructor takes a Paint and keeps no state.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintWrapper {

  public PaintWrapper(Paint p) {
    }
}
