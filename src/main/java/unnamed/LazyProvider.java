/*
 * Combines a Kotlin property with a zero-argument function and adds access to its getter.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

import kotlin.jvm.functions.Function0;

public interface LazyProvider extends KProperty, Function0 {

    KProperty0.Getter getGetter();

    @Override
    Object call(Object... args);

}
