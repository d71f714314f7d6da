/*
 * Static pass-throughs that set per-type bounding rectangles on a WindowInsets.Builder, one
 * honoring current inset visibility and one ignoring it.
 */
package unnamed;

import android.view.WindowInsets;

import java.util.List;

public abstract class BoundingRectsHelper {
    public static void setBoundingRects(WindowInsets.Builder builder, int typeMask, List rects) {
        builder.setBoundingRects(typeMask, rects);
    }

    public static void setBoundingRectsIgnoringVisibility(WindowInsets.Builder builder, int typeMask, List rects) {
        builder.setBoundingRectsIgnoringVisibility(typeMask, rects);
    }
}
