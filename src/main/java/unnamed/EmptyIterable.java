package unnamed;

import java.util.Iterator;

/**
 * Every call returns the same shared empty iterator.
 */
public final class EmptyIterable implements Iterable<Object> {

    @Override
    public Iterator<Object> iterator() {
        return ContinuationInterceptorHelper.EMPTY_ITERATOR;
    }
}
