package unnamed;

import java.util.List;

/**
 * Empties the passed list; a non-List argument throws ClassCastException.
 */
public final class ListClearer implements ObjectConsumer {
    @Override
    public final void accept(Object obj) {
        ((List) obj).clear();
    }
}
