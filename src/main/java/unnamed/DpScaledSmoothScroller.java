/*
 * Smooth scroller whose scroll speed depends on screen density.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DpScaledSmoothScroller extends LinearSmoothScroller {
    public DpScaledSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is milliseconds per pixel: at 160 dpi, 100 / 160 gives 0.625 ms.
        return 100.0f / ((float) displayMetrics.densityDpi);
    }
}
