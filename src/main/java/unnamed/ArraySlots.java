package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ArraySlots {
    public final Object[] values;
    public final MarkerInterface[] pending;

    public ArraySlots(int size, CoroutineContext context) {
        // Both arrays share one length and are indexed alike; a negative size throws.
        this.values = new Object[size];
        this.pending = new MarkerInterface[size];
    }
}
