/*
 * Declares one accessor that returns a kotlin.Function from the implementing object.
 */
package unnamed;

public interface FunctionDelegateProvider {
    kotlin.Function getFunctionDelegate();
}
