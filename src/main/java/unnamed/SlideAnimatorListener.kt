package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs onStart when an animation starts and onEnd when it ends. */
class SlideAnimatorListener(
    private val onEnd: (() -> Any?)? = null,
    private val onStart: (() -> Any?)? = null
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
