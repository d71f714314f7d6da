/*
 * Marker interface that adds no members to SimpleTypeMarker.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public interface Tagged extends SimpleTypeMarker {
}
