package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * Reflective view of a callable: name, parameters, types, modifiers, and invocation by position
 * (call) or by argument map (callBy).
 */
public interface CallableMember extends Annotated {
    String getName();

    List getParameters();

    ReflectType getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    Object call(Object... args);

    Object callBy(Map args) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, CallAccessException;
}
