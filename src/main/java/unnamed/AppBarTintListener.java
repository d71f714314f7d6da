/*
 * Animator update listener that recolors on each frame: it blends two colors by the animator's
 * current fraction and applies the result as a single-color tint to the ColorHolder. It also tints
 * appBarLayout.x when that layout's y key equals tintKey. It then checks the layout's r list and s
 * collection, and either of them can end the update early.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarTintListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout appBarLayout;
    public final ColorStateList tintList;
    public final ColorHolder colorHolder;
    public final Integer tintKey;
    public AppBarTintListener(AppBarLayout appBarLayout, ColorStateList tintList, ColorHolder colorHolder, Integer tintKey) {
        this.appBarLayout = appBarLayout;
        this.tintList = tintList;
        this.colorHolder = colorHolder;
        this.tintKey = tintKey;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        int i = AppBarLayout.B;
        AppBarLayout appBarLayout = this.appBarLayout;
        AbstractCollection collection = appBarLayout.s;
        ArrayList arrayList = appBarLayout.r;
        // The animated value must be a Float, or the cast fails. The blend runs from
        // appBarLayout.w toward the tint list's default color, driven by that fraction.
        int iBlendColor = ThemeUtils.blendColor(((Float) valueAnimator.getAnimatedValue()).floatValue(), appBarLayout.w, tintList.getDefaultColor());
        // valueOf builds a list with one color for every state, so the blended color applies
        // whatever the view state.
        ColorStateList colorStateListValueOf = ColorStateList.valueOf(iBlendColor);
        ColorHolder colorHolder = this.colorHolder;
        colorHolder.setTintList(colorStateListValueOf);
        if (appBarLayout.x != null) {
            Integer num = appBarLayout.y;
            // A null tintKey never matches, because Integer.equals(null) is false.
            if (num != null && num.equals(tintKey)) {
                appBarLayout.x.setTint(iBlendColor);
            }
        }
        if (!arrayList.isEmpty()) {
            for (Object listener : arrayList) {
                if (listener == null) {
                    if (colorHolder.state.tint != null) {
                        throw null;
                    }
                    continue;
                }
                // The first non-null entry reports and returns, so later entries and the
                // collection check below are skipped.
                Logger2.report();
                return;
            }
        }
        // This check is reached only when r is empty or held only null entries. A non-empty
        // collection ends in the exception built from its iterator.
        if (!collection.isEmpty()) {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                throw ErrorMessages.create(it);
            }
        }
    }
}
