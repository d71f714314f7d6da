/*
 * Resolver contract that maps a CheckTarget to an int result.
 */
package unnamed;

public interface ParamResolver extends ResolverBase {
    public abstract int resolve(CheckTarget checker);
}
