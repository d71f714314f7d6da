package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Represents a function with vararg parameters.
 */
public interface VarargCallable extends VarargCaller, Function2 {
  /**
   * All arguments arrive as one array, whatever their count.
   */
  @Override
  Object call(Object... args);
}
