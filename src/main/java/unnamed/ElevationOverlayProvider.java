/*
 * Reads elevation-overlay settings from the context's theme once, at construction: whether
 * overlays are enabled (default false), the overlay, accent and surface colors, and the screen
 * density. Any color the theme does not resolve is stored as 0.
 */
package unnamed;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;

import com.google.android.material.R;

public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1) yields 5, so the default elevation is 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1d);
    public final int accentColor;
    public final float displayDensity;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        Integer numA = ThemeUtils.resolveColor(context, R.attr.elevationOverlayColor);
        this.overlayColor = numA != null ? numA.intValue() : 0;
        Integer numA2 = ThemeUtils.resolveColor(context, R.attr.elevationOverlayAccentColor);
        this.accentColor = numA2 != null ? numA2.intValue() : 0;
        Integer numA3 = ThemeUtils.resolveColor(context, R.attr.colorSurface);
        this.surfaceColor = numA3 != null ? numA3.intValue() : 0;
        // Kept so later elevation values in dp can be scaled to pixels, e.g. 4 dp at density 2.0
        // is 8 px.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
