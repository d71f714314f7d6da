/*
 * Holds the shareable constant state behind a FocusRingDrawable: colors, sizes, a shape
 * appearance, bounds and a drawable state set, plus a delegate state whose configuration changes
 * are merged in. The constructor either starts from default values or duplicates another state.
 * When copying, it gets a new shape model, a new bounds rectangle and a new state array, so
 * changing the copy leaves those parts of the source as they were. newDrawable passes this state
 * to a new drawable, and getChangingConfigurations combines the delegate's mask with this state's
 * own.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {
    public Drawable.ConstantState delegateState;
    public int configChanges;

    public int[] stateSet;

    public boolean hasStartColor;
    public int startColor;

    public boolean hasStrokeColor;
    public int strokeColor;
    public int strokeWidth;
    public int radius;
    public int padding;
    public float scale;

    public int offset;
    public float alpha;
    public int tint;
    public float inset;
    public int corner;
    public float elevation;
    public int margin;
    public float dash;
    public int gravity;
    public ShapeAppearanceProvider shapeAppearance;
    public int width;
    public int height;
    public Rect bounds;

    public FocusRingState(FocusRingState source) {
        this.configChanges = 0;
        this.hasStartColor = false;
        // With a null source, every numeric field keeps Integer.MIN_VALUE or Float.NaN, the shape
        // appearance and bounds stay null, and the state set is FocusRingDrawable.q.
        this.startColor = Integer.MIN_VALUE;
        this.hasStrokeColor = false;
        this.strokeWidth = Integer.MIN_VALUE;
        this.strokeColor = Integer.MIN_VALUE;
        this.radius = Integer.MIN_VALUE;
        this.padding = Integer.MIN_VALUE;
        this.scale = Float.NaN;
        this.offset = Integer.MIN_VALUE;
        this.alpha = Float.NaN;
        this.inset = Float.NaN;
        this.tint = Integer.MIN_VALUE;
        this.corner = Integer.MIN_VALUE;
        this.elevation = Float.NaN;
        this.margin = Integer.MIN_VALUE;
        this.dash = Float.NaN;
        this.gravity = Integer.MIN_VALUE;
        this.shapeAppearance = null;
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
        this.bounds = null;
        // The default is the shared FocusRingDrawable.q array itself; only the copy branch below
        // makes a separate array.
        this.stateSet = FocusRingDrawable.q;

        if (source != null) {
            // delegateState is shared by reference, so the source and the copy report the same
            // delegate configuration changes.
            this.delegateState = source.delegateState;
            this.configChanges = source.configChanges;

            this.hasStartColor = source.hasStartColor;
            this.startColor = source.startColor;
            this.hasStrokeColor = source.hasStrokeColor;
            this.strokeWidth = source.strokeWidth;
            this.strokeColor = source.strokeColor;
            this.radius = source.radius;
            this.padding = source.padding;
            this.scale = source.scale;
            this.offset = source.offset;
            this.alpha = source.alpha;
            this.inset = source.inset;
            this.tint = source.tint;
            this.corner = source.corner;
            this.elevation = source.elevation;
            this.margin = source.margin;
            this.dash = source.dash;
            this.gravity = source.gravity;
            this.width = source.width;
            this.height = source.height;

            // Shape models are copied through their builders so the new state owns its own instance.
            if (source.shapeAppearance instanceof ShapeModel) {
                this.shapeAppearance = ((ShapeModel) source.shapeAppearance).toBuilder().build();
            } else if (source.shapeAppearance instanceof StateListShapeModel) {
                this.shapeAppearance = ((StateListShapeModel) source.shapeAppearance).toBuilder().build();
            } else {
                // Shape providers of any other type, or null, are shared by reference rather than
                // rebuilt.
                this.shapeAppearance = source.shapeAppearance;
            }

            if (source.bounds != null) {
                // A new Rect is made here, so changing one state's bounds does not move the
                // other's.
                this.bounds = new Rect(source.bounds);
            }

            // The array is copied, so a state change applied to one drawable's array does not show
            // up in the other.
            this.stateSet = Arrays.copyOf(source.stateSet, source.stateSet.length);
        }
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        // Each call builds a new drawable that shares this same state object.
        return new FocusRingDrawable(this, res, null);
    }

    @Override
    public final Drawable newDrawable() {
        return new FocusRingDrawable(this, (Resources)null, null);
    }

    @Override
    public final int getChangingConfigurations() {
        // The delegate's mask and configChanges are joined by bitwise OR; with no delegate, only
        // configChanges counts. For example, 0x0080 from the delegate and 0x0200 here give 0x0280.
        int changes = this.delegateState != null ? this.delegateState.getChangingConfigurations() : 0;
        return changes | this.configChanges;
    }
}
