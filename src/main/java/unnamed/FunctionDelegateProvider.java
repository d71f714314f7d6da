package unnamed;

/**
 * Gives access to a FunctionDelegate.
 */
public interface FunctionDelegateProvider {
    FunctionDelegate getFunctionDelegate();
}
