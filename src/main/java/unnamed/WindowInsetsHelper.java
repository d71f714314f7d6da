/*
 * Static wrappers over the platform's WindowInsets.Builder and WindowInsetsController calls, which
 * need API level 30 or newer. Each helper passes its arguments straight through. The clearing
 * helpers supply Insets.NONE or a zero appearance value.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {
    public static void clearInsets(WindowInsets.Builder builder, int insetTypes) {
        // Insets.NONE sets every side of the selected types to zero.
        builder.setInsets(insetTypes, Insets.NONE);
    }

    public static void setInsets(WindowInsets.Builder builder, int insetTypes, Insets insets) {
        builder.setInsets(insetTypes, insets);
    }

    public static void setVisible(WindowInsets.Builder builder, int insetTypes, boolean visible) {
        builder.setVisible(insetTypes, visible);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        // With a mask of 0, no appearance flag is selected, so the call changes no flag.
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void clearInsetsIgnoringVisibility(WindowInsets.Builder builder, int insetTypes) {
        // These insets apply even while the bars are hidden. The platform throws
        // IllegalArgumentException if the types include the IME.
        builder.setInsetsIgnoringVisibility(insetTypes, Insets.NONE);
    }

    public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int insetTypes, Insets insets) {
        builder.setInsetsIgnoringVisibility(insetTypes, insets);
    }

    // Clears the appearance flags selected by the mask.
    public static void setSystemBarsAppearance(WindowInsetsController controller, int mask) {
        // Each bit in the mask is set to 0, and bits outside the mask keep their state.
        controller.setSystemBarsAppearance(0, mask);
    }
}
