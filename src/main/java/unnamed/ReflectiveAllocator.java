/*
 * Creates instances of a requested class through a reflected static method instead of a
 * constructor. A check runs first, and when it rejects the type the reason is reported and null is
 * returned instead of an instance.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends InstanceAllocator {
  public final Method constructor;

  public ReflectiveAllocator(Method constructor) {
    this.constructor = constructor;
  }

  @Override
  public final Object allocate(Class type) throws IllegalAccessException, InvocationTargetException {
    String message = InstantiationChecker.checkInstantiable(type);
    if (message != null) {
      Logger2.reportError("UnsafeAllocator is used for non-instantiable type: " + message);
      return null;
    }
    // Static factory taking the type to create and Object as the base class
    Object[] args = {type, Object.class};
    return constructor.invoke(null, args);
  }
}
