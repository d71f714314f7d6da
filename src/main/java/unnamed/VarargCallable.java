package unnamed;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

/**
 * Represents a function with vararg parameters.
 */
public interface VarargCallable extends KProperty, Function2 {
  /**
   * All arguments arrive as one array, whatever their count.
   */
  @Override
  Object call(Object... args);
}
