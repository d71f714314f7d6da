/*
 * Holds the shared drawing settings for a shape drawable: shape and shadow models, fill, stroke
 * and text tints, tint mode, scale, alpha, elevation, border width, paint style, shadow offsets
 * and bounds. As a Drawable.ConstantState it lets the platform create drawables through
 * newDrawable, and the copy constructor carries every field into a new state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeState extends Drawable.ConstantState {
    public int alpha;
    public int borderWidth;
    public int elevation;
    public ColorStateList fillTint;
    public Paint.Style paintStyle;
    public float scaleX;
    public float scaleY;
    public ShapeAppearanceProvider shapeModel;
    public ShadowModel shadowModel;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public ColorStateList strokeTint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ColorStateList textTint = null;
    public float size = 0.0f;
    public Rect bounds = null;

    /**
     * Starts at full alpha 255, scale 1, zero border and elevation and FILL_AND_STROKE painting;
     * only the shape model comes from the caller.
     */
    public ShapeState(ShapeAppearanceProvider shapeAppearanceProvider) {
        this.fillTint = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.borderWidth = 0;
        this.elevation = 0;
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        this.paintStyle = style;
        this.shapeModel = shapeAppearanceProvider;
        this.shadowModel = null;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports no configuration changes that would call for a new drawable.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        ColorHolder colorHolder = new ColorHolder(this);
        // Marks the fill and stroke paths as still to be computed for the new drawable.
        colorHolder.pathDirty = true;
        colorHolder.strokePathDirty = true;
        return colorHolder;
    }

    public ShapeState(ShapeState shapeState) {
        // Sets the same defaults first, then overwrites every field from shapeState.
        this.fillTint = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.borderWidth = 0;
        this.elevation = 0;
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        this.paintStyle = style;
        this.shapeModel = shapeState.shapeModel;
        this.shadowModel = shapeState.shadowModel;
        this.size = shapeState.size;
        this.fillTint = shapeState.fillTint;
        this.strokeTint = shapeState.strokeTint;
        this.tintMode = shapeState.tintMode;
        this.textTint = shapeState.textTint;
        this.alpha = shapeState.alpha;
        this.scaleX = shapeState.scaleX;
        this.elevation = shapeState.elevation;
        this.scaleY = shapeState.scaleY;
        this.shadowDx = shapeState.shadowDx;
        this.shadowDy = shapeState.shadowDy;
        this.borderWidth = shapeState.borderWidth;
        this.paintStyle = shapeState.paintStyle;
        // Bounds get a new Rect so the copy can change them without touching the source; the tints
        // and models stay shared references.
        Rect rect = shapeState.bounds;
        if (rect != null) {
            this.bounds = new Rect(rect);
        }
    }
}
