/*
 * Exposes one ReflectionFactory, chosen once when the class loads and shared by every caller.
 */
package unnamed;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;

public abstract class ImplLoader {
    public static final ReflectionFactory IMPL;

    // Prefer the full implementation, fall back to the base one
    static {
        ReflectionFactory impl = null;
        try {
            impl = (ReflectionFactory) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException | IllegalAccessException | InstantiationException unused) {
        }
        // A cast or instantiation failure leaves impl null, so callers get a plain
        // ReflectionFactory instead of a failed class load.
        IMPL = impl == null ? new ReflectionFactory() : impl;
    }
}
