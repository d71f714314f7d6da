/*
 * Runs its static block once, when the class first loads. The block sets MODE_NONE to 0, reads the
 * shared linear interpolator and builds a main-looper Handler that it does not keep.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class HandlerHolder {

    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
        LinearInterpolator interpolator = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new MessageHandlerCallback2((byte) 0));
    }
}
