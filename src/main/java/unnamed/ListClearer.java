/*
 * Consumer that empties, in place, any List passed to it; a non-List argument fails the cast.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

public final class ListClearer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((List) obj).clear();
    }
}
