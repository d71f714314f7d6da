/*
 * Color helpers that resolve theme attributes to colors or ColorStateLists, preferring a
 * referenced resource over the inline value, and that blend colors and test lightness.
 */
package unnamed;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeUtils {
    public static int blendColor(float f, int i, int i2) {
        // Scales the alpha of overlay i2 by f and composites it over base i. For example, f = 0.5
        // on an opaque overlay gives alpha round(255 × 0.5) = 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f)), i);
    }

    public static boolean isLightColor(int i) {
        // Color 0 (fully transparent) is never treated as light. Otherwise luminance above 0.5
        // counts as light.
        return i != 0 && ColorUtils.calculateLuminance(i) > 0.5d;
    }

    public static Integer resolveColor(Context context, int i) {
        TypedValue value = MaterialAttributes.resolve(context, i);
        if (value != null) {
            return Integer.valueOf(resolveColorValue(context, value));
        }
        return null;
    }

    public static int resolveColorValue(Context context, TypedValue typedValue) {
        int i = typedValue.resourceId;
        // A non-zero resourceId is a color resource reference. Otherwise data holds the color
        // inline.
        return i != 0 ? ContextCompat.getColor(context, i) : typedValue.data;
    }

    public static ColorStateList resolveColorStateList(Context context, int i) {
        TypedValue value = MaterialAttributes.resolve(context, i);
        if (value != null) {
            int i2 = value.resourceId;
            if (i2 != 0) {
                return ContextCompat.getColorStateList(context, i2);
            }
            int i3 = value.data;
            // Inline data of 0 returns null rather than a transparent list.
            if (i3 != 0) {
                return ColorStateList.valueOf(i3);
            }
            return null;
        }
        return null;
    }
}
