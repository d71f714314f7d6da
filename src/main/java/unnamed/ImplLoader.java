package unnamed;

public abstract class ImplLoader {
    public static final ReflectionProvider IMPL;

    // Prefer the full implementation, fall back to the base one
    static {
        ReflectionProvider impl = null;
        try {
            impl = (ReflectionProvider) FullReflectionProvider.class.newInstance();
        } catch (ClassCastException | IllegalAccessException | InstantiationException unused) {
        }
        // If creating the full provider throws one of the caught exceptions, the base provider is
        // used, so IMPL is never null.
        IMPL = impl == null ? new ReflectionProvider() : impl;
    }
}
