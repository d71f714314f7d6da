/*
 * An Iterable whose iterator is always the shared empty iterator, yielding nothing.
 */
package unnamed;

import kotlin.collections.EmptyIterator;
import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {

    @Override
    public Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
