/*
 * Declares a factory that builds a ResolvedResult from an environment, a resolved name and two
 * scopes.
 */
package unnamed;

public interface ResultFactory {
    ResolvedResult create(Environment enviroment, String resolvedName, Scope path, Scope currentScope);
}
