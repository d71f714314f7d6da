/*
 * Loads the app's native library with System.loadLibrary; while one load is in progress, the
 * compareAndSet gate makes other callers skip it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LibraryLoader {
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadNativeLibrary() {
        if (loaded.compareAndSet(false, true)) {
            System.loadLibrary("pns-2.14.7-LogOnlineStandardCuumRelease_alijtca_plus");
            loaded.set(false);
        }
    }
}
