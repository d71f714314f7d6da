/*
 * Kotlin property that is also a no-argument function, exposing a KProperty0 getter through
 * getDescriptor.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

import kotlin.jvm.functions.Function0;

public interface DescriptorCallable extends KProperty, Function0
{

    KProperty0.Getter getDescriptor();

    @Override
    Object call(Object... param);
}
