package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * A reflected callable. `call` takes positional arguments and `callBy` takes a map of arguments.
 */
public interface ReflectCallable extends ReflectElement {
    Object call(Object... args);

    Object callBy(Map map) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, CallableAccessException;

    String getName();

    List getParameters();

    ReflectType getReturnType();

    List getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
