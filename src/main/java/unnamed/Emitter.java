/*
 * Single-method interface: emit takes a value and a Continuation and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Emitter {

    Object emit(Object value, Continuation cont);
}
