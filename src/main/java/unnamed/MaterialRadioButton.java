/*
 * Radio button that applies Material styling. The constructor wraps the context in the theme
 * overlay, then reads a button tint, a ripple color and a flag asking for theme-derived colors.
 * The flag only takes effect on attach, and only if no button tint is set by then, so an explicit
 * buttonTint wins over it. The theme tint list is built from three theme colors the first time it
 * is needed and then cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Rows pair in order with the colors built below; a negative id means that state must be
     * absent, and ColorStateList uses the first row that matches.
     */
    public static final int[][] checkedStates = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    public boolean useMaterialThemeColors;
    public static final int defaultStyleRes = com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Built once and then reused, so later theme changes do not alter it.
     */
    public ColorStateList themeTintList;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setUseMaterialThemeColors(false) also clears this flag, so a later attach leaves the
        // button untinted.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    private void setRippleColor(ColorStateList rippleColor) {
        if (rippleColor != null) {
            Drawable background = this.getBackground();
            // One wrapper layer is unwrapped so a ripple inside it still gets the color; any other
            // background is left unchanged.
            if (background instanceof DrawableWrapper) {
                background = ((DrawableWrapper) background).getDrawable();
            }

            if (background instanceof RippleDrawable) {
                ((RippleDrawable) background).setColor(rippleColor);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
            return;
        }
        // Turning the flag off removes any button tint, including one set from XML.
        CompoundButtonCompat.setButtonTintList(this, null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.themeTintList == null) {
            int[] colors = new int[4];
            // Each lookup throws if the theme lacks the attribute.
            int colorControlActivated = ThemeUtils.resolveColorValue(this.getContext(), MaterialAttributes.resolveTypedValueOrThrow(this, R.attr.colorControlActivated));
            int colorOnSurface = ThemeUtils.resolveColorValue(this.getContext(), MaterialAttributes.resolveTypedValueOrThrow(this, com.google.android.material.R.attr.colorOnSurface));
            int colorSurface = ThemeUtils.resolveColorValue(this.getContext(), MaterialAttributes.resolveTypedValueOrThrow(this, com.google.android.material.R.attr.colorSurface));
            // Row 0 uses the activated color at fraction 1.0; the other rows blend colorOnSurface
            // with colorSurface at 0.54 and 0.38.
            colors[0] = ThemeUtils.blendColor(1.0F, colorSurface, colorControlActivated);
            colors[1] = ThemeUtils.blendColor(0.54F, colorSurface, colorOnSurface);
            colors[2] = ThemeUtils.blendColor(0.38F, colorSurface, colorOnSurface);
            colors[3] = ThemeUtils.blendColor(0.38F, colorSurface, colorOnSurface);
            this.themeTintList = new ColorStateList(checkedStates, colors);
        }

        return this.themeTintList;
    }

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, defaultStyleRes), attrs, R.attr.radioButtonStyle);
        // Read again so attributes resolve against the overlay-wrapped context passed to super.
        context = this.getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attrs, com.google.android.material.R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, defaultStyleRes, new int[0]);
        if (attributes.hasValue(com.google.android.material.R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, attributes, com.google.android.material.R.styleable.MaterialRadioButton_buttonTint));
        }

        if (attributes.hasValue(com.google.android.material.R.styleable.MaterialRadioButton_rippleColor)) {
            this.setRippleColor(MaterialResources.getColorStateList(context, attributes, com.google.android.material.R.styleable.MaterialRadioButton_rippleColor));
        }

        this.useMaterialThemeColors = attributes.getBoolean(com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The typed array must be released once it has been read.
        attributes.recycle();
    }
}
