/*
 * Mutable variant of DescriptorCallable that also extends KMutableProperty.
 */
package unnamed;

import kotlin.reflect.KMutableProperty;

public interface VarargsCallable extends DescriptorCallable, KMutableProperty {
    @Override
    Object call(Object... args);
}
