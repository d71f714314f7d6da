/*
 * Holds process-wide static state: the app reference, the fixed coordinate system name "wgs84" and
 * an initialization flag that starts false.
 */
package unnamed;

import com.calvomex.lorlalia.base.MyApp;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public static MyApp app;
    public static final String coordSystem;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        coordSystem = "wgs84";
    }
}
