/*
 * Kotlin function type that also reports how many parameters it takes.
 */
package unnamed;

public interface FunctionWithArity extends kotlin.Function {
    int getArity();
}
