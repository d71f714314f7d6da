/*
 * Looks up a shared deferred value for a car id and a plate, and returns what calling i(cont) on
 * it gives. It only does this when the plate is non-null, n72.I(plate) is false and r72.p(carId)
 * gives a non-zero value; in every other case it returns null. The cache's deferredMap is keyed by
 * uj1(plate, carId). A CarCostLoaderCoroutine is launched in the cache's scope only when no
 * deferred is stored for that key yet. A CompletionCallback built from the key and the new
 * deferred is then registered on it.
 */
package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function3;

public final class CacheLookupFunction extends lf0 implements Function3 {

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long l;
        String carId = (String) obj;
        String plate = (String) obj2;
        Continuation cont = (Continuation) obj3;

        ConcurrentTaskSet carCostCache = UserTokenSync.requestQueue;

        if (plate != null && !n72.I(plate)) {
            Long tmp = r72.p(carId);
            if (tmp != null) {
                l = tmp.longValue();
            }
            else {
                // A null from r72.p is treated as 0, so the call returns null just as it does for
                // a zero value.
                l = 0L;
            }

            if (l != 0L) {
                uj1 key = new uj1(plate, carId);
                // reuses the running lookup for the same plate and car id
                zy deferredValue;
                // The get and the put share one lock, so two callers racing on the same key see
                // one deferred and only one loader is launched.
                synchronized (carCostCache.lock) {
                    deferredValue = (zy) ((HashMap) carCostCache.deferredMap).get(key);
                    if (deferredValue == null) {
                        az deferred = j41.b(
                            (CoroutineScope) carCostCache.scope, null,
                            new CarCostLoaderCoroutine(carCostCache, plate, carId, key,
                                null), 1
                        );
                        deferredValue = deferred;
                        ((HashMap) carCostCache.deferredMap).put(key, deferredValue);
                        CompletionCallback removeDeferredCompletionCallback =
                            new CompletionCallback(carCostCache, key, deferredValue, (byte) 2);
                        deferred.D(
                            true, new yp0(removeDeferredCompletionCallback));
                    }
                }
                ((es0) deferredValue).start();
                // start() runs outside the lock on both the new and the reused path.
                return deferredValue.i(cont);
            }
        }
        return null;
    }

    public CacheLookupFunction(int nparams, Object receiver, Class owner, String name, String signature, int flags) {
        super(nparams, receiver, owner, name, signature, flags);
    }
}
