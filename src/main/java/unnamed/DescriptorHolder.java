/*
 * Gives implementers one getter that returns a KotlinTypeMarker.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface DescriptorHolder {
    KotlinTypeMarker getDescriptor();

}
