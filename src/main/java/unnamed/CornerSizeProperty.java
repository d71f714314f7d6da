/*
 * Animatable float property that reads and writes one slot of a ColorHolder's cornerSizes array,
 * for use with dynamic animations. Each instance is bound to one index, which also builds its
 * property name. A null array reads as 0 and ignores writes.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.google.android.material.button.MaterialButton;

public final class CornerSizeProperty extends FloatPropertyCompat {
    public final int index;

    public CornerSizeProperty(int index) {
        super(ArrayIndexHelper.indexedName(index, "cornerSizeAtIndex"));
        this.index = index;
    }

    @Override
    public final float getValue(Object object) {
        float[] sizes = ((ColorHolder) object).cornerSizes;
        float value;
        if(sizes != null) {
            value = sizes[index];
        } else {
            value = 0.0F;
        }

        return value;
    }

    @Override
    public final void setValue(Object object, float value) {
        ColorHolder holder = (ColorHolder) object;
        float[] sizes = holder.cornerSizes;
        if(sizes != null) {
            int position = index;
            // Equal values return early, so animation frames with no change skip listener work and
            // invalidation.
            if(sizes[position] != value) {
                sizes[position] = value;
                CornerSizeListener listener = holder.cornerSizeListener;
                if(listener != null) {
                    float cornerSize = holder.getCornerSize();
                    MaterialButton button = (MaterialButton) ((CornerHolder) listener).target;
                    int[] states = MaterialButton.K;
                    // The holder's corner size times 0.11, truncated toward zero, e.g. 40.0 gives
                    // 4; the button is updated and invalidated only when this differs from its
                    // stored value.
                    int increase = (int) (cornerSize * 0.11F);
                    if (button.B != increase) {
                        button.B = increase;
                        button.w();
                        button.invalidate();
                    }
                }

                // Redraws the holder whenever the slot changed, whether or not a listener is
                // attached.
                holder.invalidateSelf();
            }
        }

    }
}
