/*
 * Exposes the Kotlin reflection Annotations set of whatever implements it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

public interface AnnotationHolder {
   Annotations getAnnotations();
}
