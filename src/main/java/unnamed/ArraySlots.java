/*
 * Pairs two arrays of the same length, one of plain values and one of ThreadContextElement slots,
 * both sized at construction and starting filled with nulls.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ArraySlots {
    public final Object[] values;
    public final ThreadContextElement<?>[] pending;

    public ArraySlots(int size, CoroutineContext context) {
        this.values = new Object[size];
        this.pending = new ThreadContextElement<?>[size];
    }
}
