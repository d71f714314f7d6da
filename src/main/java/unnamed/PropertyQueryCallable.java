/*
 * Wraps one static PropertyQuery call, picked by a mode byte, so it runs only when call() is
 * invoked. Modes 0 through 17 each map to their own method and any other value uses the default
 * branch.
 */
package unnamed;

import io.objectbox.query.PropertyQuery;

import java.util.concurrent.Callable;

public final class PropertyQueryCallable implements Callable {
    public final byte mode;
    public final PropertyQuery query;

    public PropertyQueryCallable(PropertyQuery query, byte mode) {
        this.mode = mode;
        this.query = query;
    }

    @Override
    public final Object call() {
        byte modeValue = this.mode;
        PropertyQuery queryValue = this.query;
        // The selected call's result is returned as a plain Object, so the caller casts it to
        // whatever that call produces.
        return switch (modeValue) {
            case 0 -> PropertyQuery.o(queryValue);
            case 1 -> PropertyQuery.b(queryValue);
            case 2 -> PropertyQuery.j(queryValue);
            case 3 -> PropertyQuery.r(queryValue);
            case 4 -> PropertyQuery.n(queryValue);
            case 5 -> PropertyQuery.f(queryValue);
            case 6 -> PropertyQuery.c(queryValue);
            case 7 -> PropertyQuery.k(queryValue);
            case 8 -> PropertyQuery.i(queryValue);
            case 9 -> PropertyQuery.a(queryValue);
            case 10 -> PropertyQuery.d(queryValue);
            case 11 -> PropertyQuery.l(queryValue);
            case 12 -> PropertyQuery.s(queryValue);
            case 13 -> PropertyQuery.p(queryValue);
            case 14 -> PropertyQuery.g(queryValue);
            case 15 -> PropertyQuery.m(queryValue);
            case 16 -> PropertyQuery.h(queryValue);
            case 17 -> PropertyQuery.e(queryValue);
            default -> PropertyQuery.q(queryValue);
        };
    }
}
