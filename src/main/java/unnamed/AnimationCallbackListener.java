/*
 * Adapts two optional Kotlin callbacks to an Android animator listener: the first runs when an
 * animation ends and the second when it starts, while cancel and repeat only check their argument.
 */
package unnamed;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class AnimationCallbackListener implements Animator.AnimatorListener {
    public final Function0 onEnd;
    public final Function0 onStart;

    public AnimationCallbackListener(Function0 function0, Function0 function02) {
        this.onEnd = function0;
        this.onStart = function02;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // The getClass call throws NullPointerException on a null animator, so each handler
        // rejects null before doing anything else.
        animator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
        Function0 function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
        Function0 function0 = this.onStart;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
