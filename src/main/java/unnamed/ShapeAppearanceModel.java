/*
 * Describes a shape's four corners and four edges and builds such descriptions from Android theme
 * attributes. The two static entry points resolve a shape-appearance style plus an optional
 * overlay into a themed context and read the ShapeAppearance attributes. builderFromTypedArray
 * then turns those attributes into a builder with a treatment and a size for each corner. A model
 * is changed by copying its fields into a builder with toBuilder, replacing the corner sizes and
 * building a new model. isRoundRect decides whether the shape is a plain rounded rectangle for
 * given bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

public final class ShapeAppearanceModel implements ShapeAppearanceProvider {

    public CornerTreatment bottomLeftCorner;
    public CornerSize bottomLeftCornerSize;
    public CornerTreatment bottomRightCorner;
    public CornerSize bottomRightCornerSize;
    public ProviderFactory bottomEdge;
    public ProviderFactory leftEdge;
    public ProviderFactory rightEdge;
    public ProviderFactory topEdge;
    public CornerTreatment topLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerTreatment topRightCorner;
    public CornerSize topRightCornerSize;

    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = new ProviderFactory((byte) 0);
        this.rightEdge = new ProviderFactory((byte) 0);
        this.bottomEdge = new ProviderFactory((byte) 0);
        this.leftEdge = new ProviderFactory((byte) 0);
    }

    /**
     * Uses style i as the theme of a wrapper context, so the ShapeAppearance attributes are read
     * from that style; a corner size that neither the style nor the overlay sets falls back to
     * zero pixels.
     */
    public static ShapeAppearanceBuilder builderFromStyle(Context context, int i, int shapeAppearanceOverlayResId) {
        FixedCornerSize cornerSize = new FixedCornerSize(0.0f);
        Context contextThemeWrapper = new ContextThemeWrapper(context, i);
        // An overlay id of 0 means none; applyStyle with force true lets the overlay's values
        // replace those of the base style.
        if (shapeAppearanceOverlayResId != 0) {
            contextThemeWrapper.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
        }
        return builderFromTypedArray(contextThemeWrapper.obtainStyledAttributes(R.styleable.ShapeAppearance), cornerSize);
    }

    /**
     * Reads the shapeAppearance and shapeAppearanceOverlay references from the view's attributes,
     * with i as the default style attribute and i2 as the default style resource, then continues
     * as builderFromStyle does.
     */
    public static ShapeAppearanceBuilder builderFromAttributes(Context context, AttributeSet attributeSet, int i, int i2) {
        FixedCornerSize cornerSize = new FixedCornerSize(0.0f);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaterialShape, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // Recycled as soon as the two ids are read, because nothing else is needed from this first
        // array.
        obtainStyledAttributes.recycle();
        Context contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
        if (resourceId2 != 0) {
            contextThemeWrapper.getTheme().applyStyle(resourceId2, true);
        }
        return builderFromTypedArray(contextThemeWrapper.obtainStyledAttributes(R.styleable.ShapeAppearance), cornerSize);
    }

    /**
     * Each corner's family and size fall back first to the all-corner attribute and then to the
     * given default. For example, cornerSize 8dp with only cornerSizeTopLeft set to 50% gives a
     * relative top-left corner and fixed 8dp corners, converted to pixels, elsewhere.
     */
    public static ShapeAppearanceBuilder builderFromTypedArray(TypedArray typedArray, FixedCornerSize cornerSize) {
        try {
            int i = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int i2 = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, i);
            int i3 = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, i);
            int i4 = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, i);
            int i5 = typedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, i);
            CornerSize corner = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSize, cornerSize);
            CornerSize topLeftCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopLeft, corner);
            CornerSize topRightCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeTopRight, corner);
            CornerSize bottomRightCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomRight, corner);
            CornerSize bottomLeftCornerSize = readCornerSize(typedArray, R.styleable.ShapeAppearance_cornerSizeBottomLeft, corner);
            ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder();
            shapeAppearanceBuilder.topLeftCorner = CornerTreatmentFactory.createCornerTreatment(i2);
            shapeAppearanceBuilder.topLeftCornerSize = topLeftCornerSize;
            shapeAppearanceBuilder.topRightCorner = CornerTreatmentFactory.createCornerTreatment(i3);
            shapeAppearanceBuilder.topRightCornerSize = topRightCornerSize;
            shapeAppearanceBuilder.bottomRightCorner = CornerTreatmentFactory.createCornerTreatment(i4);
            shapeAppearanceBuilder.bottomRightCornerSize = bottomRightCornerSize;
            shapeAppearanceBuilder.bottomLeftCorner = CornerTreatmentFactory.createCornerTreatment(i5);
            shapeAppearanceBuilder.bottomLeftCornerSize = bottomLeftCornerSize;
            return shapeAppearanceBuilder;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Returns a FixedCornerSize for a dimension value and a RelativeCornerSize for a fraction; any
     * other type, and a missing attribute, yield the supplied fallback.
     */
    public static CornerSize readCornerSize(TypedArray typedArray, int index, CornerSize cornerSize) {
        TypedValue peekValue = typedArray.peekValue(index);
        if (peekValue != null) {
            // 5 and 6 are TypedValue.TYPE_DIMENSION and TYPE_FRACTION. A dimension is converted to
            // whole pixels with the display metrics, so 4dp at density 2.0 becomes 8.
            if (peekValue.type == 5) {
                return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
            }
            if (peekValue.type == 6) {
                // Both bases are 1, so the fraction is used as it is: 50% becomes 0.5.
                return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
            }
        }
        return cornerSize;
    }

    @Override
    public final ShapeAppearanceModel toAbsolute() {
        return this;
    }

    @Override
    public final ShapeAppearanceModel withCornerSize(float cornerSize) {
        ShapeAppearanceBuilder builder = toBuilder();
        builder.topLeftCornerSize = new FixedCornerSize(cornerSize);
        builder.topRightCornerSize = new FixedCornerSize(cornerSize);
        builder.bottomRightCornerSize = new FixedCornerSize(cornerSize);
        builder.bottomLeftCornerSize = new FixedCornerSize(cornerSize);
        return builder.build();
    }

    @Override
    public final ShapeAppearanceModel withCornerSize(RelativeCornerSize cornerSize) {
        ShapeAppearanceBuilder builder = toBuilder();
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        return builder.build();
    }

    @Override
    public final ShapeAppearanceModel withTransform(int[] iArr) {
        return this;
    }

    @Override
    public final boolean isEmptyShape() {
        return false;
    }

    /**
     * Edge classes must equal ProviderFactory exactly, so a subclass fails, while any
     * RoundedCornerTreatment, subclasses included, passes for the corners.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean z =
                this.leftEdge.getClass().equals(ProviderFactory.class) &&
                        this.rightEdge.getClass().equals(ProviderFactory.class) &&
                        this.topEdge.getClass().equals(ProviderFactory.class) &&
                        this.bottomEdge.getClass().equals(ProviderFactory.class);
        // Sizes are compared after resolving against the bounds, using exact float equality, so a
        // fixed and a relative size count as equal when both resolve to the same number.
        float cornerSize = this.topLeftCornerSize.getCornerSize(bounds);
        boolean z2 =
                this.topRightCornerSize.getCornerSize(bounds) == cornerSize &&
                        this.bottomLeftCornerSize.getCornerSize(bounds) == cornerSize &&
                        this.bottomRightCornerSize.getCornerSize(bounds) == cornerSize;
        return z &&
                z2 &&
                (this.topRightCorner instanceof RoundedCornerTreatment) &&
                (this.topLeftCorner instanceof RoundedCornerTreatment) &&
                (this.bottomRightCorner instanceof RoundedCornerTreatment) &&
                (this.bottomLeftCorner instanceof RoundedCornerTreatment);
    }

    /**
     * Copies references only, so the builder shares its corner and edge objects with this model.
     */
    public final ShapeAppearanceBuilder toBuilder() {
        ShapeAppearanceBuilder builder =
                new ShapeAppearanceBuilder(0);
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.topEdge = this.topEdge;
        builder.rightEdge = this.rightEdge;
        builder.bottomEdge = this.bottomEdge;
        builder.leftEdge = this.leftEdge;
        return builder;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.topLeftCornerSize);
        sb.append(", ");
        sb.append(this.topRightCornerSize);
        sb.append(", ");
        sb.append(this.bottomRightCornerSize);
        sb.append(", ");
        sb.append(this.bottomLeftCornerSize);
        sb.append("]");
        return sb.toString();
    }

    // Leaves every field unset; the builder fills them in.
    public ShapeAppearanceModel(int unused) {
    }
}
