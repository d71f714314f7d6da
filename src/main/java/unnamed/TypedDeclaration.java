/*
 * An annotated declaration that also exposes its Kotlin type through getType.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypedDeclaration extends Annotated {
   KotlinType getType();
}
