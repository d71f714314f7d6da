/*
 * A StateWrapper whose createState ignores the laziness flag and always returns a new
 * CompletionCallback over EmptyItems with false.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultStateWrapper extends StateWrapper {
    @Override
    public CompletionCallback createState(boolean isLazy) {
        return new CompletionCallback(EmptyItems.INSTANCE, false);
    }

    public DefaultStateWrapper(Variance variance, Function0<Object> value) {
        super(variance, value);
    }
}
