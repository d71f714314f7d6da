/*
 * Merges the lazy-property and descriptor-callable contracts under one variadic call method.
 */
package unnamed;

public interface CallableFunction extends LazyProvider, DescriptorCallable {

    @Override
    Object call(Object... args);

}
