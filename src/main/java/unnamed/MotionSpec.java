/*
 * Collects per-property animation timing and values from object animators, keyed by property name,
 * either from a list or from an animator resource. Equality, hash code and the string form use the
 * timings map only, so two specs with the same timings but different values compare equal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class MotionSpec {

    public final SimpleArrayMap timings;

    public final SimpleArrayMap propertyValues;

    public MotionSpec() {
        this.timings = new SimpleArrayMap();
        this.propertyValues = new SimpleArrayMap();
    }

    public static MotionSpec createFromAnimators(ArrayList animators) {
        MotionSpec spec = new MotionSpec();
        int size = animators.size();

        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);

            // The first animator that is not an ObjectAnimator stops the build: the error helper
            // is called and null is returned in place of a partial spec.
            if (!(animator instanceof ObjectAnimator)) {
                ErrorHelpers.illegalArgument(animator, "Animator must be an ObjectAnimator: ");
                return null;
            }

            ObjectAnimator objectAnimator = (ObjectAnimator) animator;

            // Both maps use the property name as key, so a later animator for the same property
            // replaces the earlier entry in each.
            spec.propertyValues.put( objectAnimator.getPropertyName() , objectAnimator.getValues() );

            AnimationTiming timing = new AnimationTiming();
            // These repeat defaults are overwritten from the animator below.
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = objectAnimator.getStartDelay();
            timing.duration = objectAnimator.getDuration();
            timing.interpolator = objectAnimator.getInterpolator();
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(objectAnimator.getPropertyName(), timing);
        }
        return spec;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MotionSpec)) {
            return false;
        }
        return timings.equals(((MotionSpec)object).timings);
    }

    public static MotionSpec fromResource(Context context, int resId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            // A set contributes its child animations; any other animator is wrapped in a
            // one-element list, and a null from inflation gives null.
            if (animator instanceof AnimatorSet) {
                return MotionSpec.createFromAnimators(((AnimatorSet)animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(animator);
                return MotionSpec.createFromAnimators(arrayList);
            }
            return null;
        }
        catch (Exception exception) {
            // Load errors are logged with the ID in hex, for example 255 as "#0xff", and return
            // null.
            Log.w((String)"MotionSpec", (String)("Can't load animation resource ID #0x" + Integer.toHexString(resId)), (Throwable)exception);
            return null;
        }
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
