// Stand-in for the app's native-ad loader over the GDT (Tencent ad) SDK, not served: fills nothing.
package internal.ads;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NativeAdLoader {
    public static final NativeAdLoader INSTANCE = new NativeAdLoader();

    private NativeAdLoader() {}

    /** No ad is ever loaded: onNoAD is told at once; onAD and onClose are never called. */
    public void loadOilNativeGDT(Context context, String id, int width, FrameLayout container,
            Function0<Unit> onNoAD, Function0<Unit> onAD, Function0<Unit> onClose) {
        onNoAD.invoke();
    }
}
