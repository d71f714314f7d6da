package unnamed;

/**
 * Combines a descriptor callable with a mutable property reference; call takes its arguments as
 * varargs.
 */
public interface VarargsCallable extends DescriptorCallable, MutablePropertyRef {
    @Override
    Object call(Object... args);
}
