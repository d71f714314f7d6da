/*
 * A lazy sequence that keeps a source sequence, a boolean flag and a predicate. Iteration is left
 * entirely to FilteringIterator, which receives this object and reads those fields.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteredIterable implements ItemSequence {
    public final ItemSequence source;
    public final boolean descending;
    public final Function1 predicate;

    public FilteredIterable(ItemSequence itemSequence, boolean z, Function1 function1) {
        this.source = itemSequence;
        this.descending = z;
        this.predicate = function1;
    }

    @Override
    public final Iterator iterator() {
        // A new iterator is built on each call, so separate iterations don't share a position.
        return new FilteringIterator(this);
    }
}
