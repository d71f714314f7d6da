/*
 * Kotlin KFunction and Function3 combined, with call redeclared to take any number of arguments.
 */
package unnamed;

import kotlin.reflect.KFunction;

import kotlin.jvm.functions.Function3;

public interface VarargFunction extends KFunction, Function3 {
    @Override
    Object call(Object... args);
}
