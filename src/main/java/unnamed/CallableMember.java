/*
 * Describes a callable declaration, exposing its signature and modifiers through accessors and
 * inheriting annotation access from Annotated. It can be invoked either positionally through call
 * or with a map of arguments through callBy, whose declared exceptions cover reflective access and
 * invocation failures.
 */
package unnamed;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;
import kotlin.reflect.full.IllegalCallableAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface CallableMember extends Annotated {
    String getName();

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    Object call(Object... args);

    Object callBy(Map args) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, IllegalCallableAccessException;
}
