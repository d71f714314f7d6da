/*
 * A single shared Visibility constant named "local", built with its boolean flag set to false.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class LocalMode extends Visibility {
  public static final LocalMode INSTANCE = new LocalMode("local", false);

  public LocalMode(String name, boolean flag) {
    super(name, flag);
  }
}
