package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

/**
 * Shared three-argument function that ignores its arguments and always returns kotlin.Unit.INSTANCE.
 */
public final class NoOpFunction extends Lambda implements Function3 {
    public static final NoOpFunction INSTANCE = new NoOpFunction(3);

    public NoOpFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return kotlin.Unit.INSTANCE;
    }
}
