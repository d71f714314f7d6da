/*
 * Holds the suspended state of `CurrentCarRepository.selectCar`. When the awaited step finishes,
 * `invokeSuspend` stores its value here and calls `selectCar` again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SelectCarContinuation extends ContinuationImpl {

    /**
     * The value the awaited step resumed with, set before each re-entry.
     */
    public Object result;

    public int flags;

    public final CurrentCarRepository owner;

    public long position;

    public SelectCarContinuation(final CurrentCarRepository repository3, final Continuation continuation2) {
        super(continuation2);
        owner = repository3;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        result = obj;
        // Setting the sign bit marks this continuation as resumed before selectCar re-enters with
        // it.
        flags = flags | Integer.MIN_VALUE;
        return owner.selectCar(null, this);
    }

}
