/*
 * Text view that also applies a style's line height whenever a text appearance is applied, unless
 * the theme sets textAppearanceLineHeightEnabled to false. A missing attribute counts as true. The
 * android:lineHeight entry is tried before the app lineHeight entry, and theme-attribute
 * references are followed. The line height stays as it was when neither entry gives a pixel size
 * of zero or more.
 */
package unnamed;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(@NonNull final Context context, @Nullable final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(@NonNull final Context context, final int id) {
        super.setTextAppearance(context, id);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            final TypedArray attributes = context.getTheme().obtainStyledAttributes(id,
                    R.styleable.MaterialTextAppearance);
            final int lineHeight = resolveDimension(getContext(), attributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
            // The TypedArray is recycled straight away, since only the resolved int is kept.
            attributes.recycle();
            // -1 is resolveDimension's not-found result, so only real sizes reach setLineHeight.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    // Returns the first non-negative dimension found, resolving theme attribute references.
    public static int resolveDimension(@NonNull final Context context,
                                       @NonNull final TypedArray array,
                                       final int... indices) {
        int dimension = -1;
        // The loop stops at the first index that yields 0 or more. For example, if index 0 gives
        // -1 and index 1 gives 24, the result is 24. When every index fails, the result is -1.
        for (int i = 0; i < indices.length && dimension < 0; i++) {
            final int index = indices[i];
            final TypedValue lineHeight = new TypedValue();
            // getValue returns false for an absent entry, and that case falls through to
            // getDimensionPixelSize with -1 as the default.
            if (array.getValue(index, lineHeight)
                    && lineHeight.type == TypedValue.TYPE_ATTRIBUTE) {
                // The entry is a ?attr reference, so lineHeight.data holds the referenced
                // attribute id, which is resolved against the current theme.
                final TypedArray value = context.getTheme()
                        .obtainStyledAttributes(new int[]{lineHeight.data});
                dimension = value.getDimensionPixelSize(0, -1);
                value.recycle();
            } else {
                dimension = array.getDimensionPixelSize(index, -1);
            }
        }
        return dimension;
    }
}
