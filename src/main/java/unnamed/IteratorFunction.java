/*
 * Kotlin function reference to Iterable.iterator, shared through the ITERATOR singleton, that maps
 * an Iterable to its iterator.
 */
package unnamed;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

// Function reference to Iterable.iterator()
public final class IteratorFunction extends FunctionReferenceImpl implements Function1 {

    public static final IteratorFunction ITERATOR;
    static {
        ITERATOR = new IteratorFunction(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);
    }

    public IteratorFunction(int i, Class cls, String name, String signature, int i1) {
        super(i, cls, name, signature, i1);
    }

    @Override
    public final Object invoke(Object obj) {
        Iterable iterableSource = (Iterable) obj;
        iterableSource.getClass();
        // A non-Iterable argument fails the cast with ClassCastException, and null fails the
        // getClass check with NullPointerException.
        return iterableSource.iterator();
    }
}
