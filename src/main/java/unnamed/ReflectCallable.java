/*
 * Describes a callable member for Kotlin-style reflection. It can be invoked with positional
 * arguments through call or with an argument map through callBy, which declares checked exceptions
 * for access, instantiation and invocation failures. It exposes its name, parameters, return and
 * type-parameter types, visibility and modifier flags.
 */
package unnamed;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;
import kotlin.reflect.full.IllegalCallableAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface ReflectCallable extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map map) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, IllegalCallableAccessException;

    String getName();

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
