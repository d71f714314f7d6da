/*
 * A single-method contract that resolves a ResolveTarget with a continuation handle and returns an
 * untyped result.
 */
package unnamed;

public interface Resolver {
    Object resolve(ResolveTarget target, ContinuationHandle continuation);
}
