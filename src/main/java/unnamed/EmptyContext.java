/*
 * A coroutine context with no elements: fold returns the initial value, get finds nothing, and
 * minusKey returns the same object. plus returns the other context, so adding anything to this
 * empty context yields that context unchanged. Callers share the single INSTANCE, whose hash is 0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.io.Serializable;

import kotlin.jvm.functions.Function2;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return obj;
    }

    @Override
    public final KeyedEntry get(CoroutineContext.Key coroutineKey) {
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key coroutineKey) {
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContextElement) {
        return coroutineContextElement;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
