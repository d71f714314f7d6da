/*
 * Single-method contract that resolves a value from an Emitter, taking a Continuation in the shape
 * of a Kotlin suspend function.
 */
package unnamed;
import kotlin.coroutines.Continuation;

public interface ValueResolver {
    Object resolve(Emitter emitter, Continuation continuation);
}
