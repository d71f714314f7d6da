/*
 * An annotated element that also exposes its Kotlin type.
 */
package unnamed;
import kotlin.reflect.KType;

public interface Typed extends Annotated {
    KType getType();
}
