package unnamed;

import java.util.ArrayList;

/**
 * Every call returns a new, empty ArrayList, so callers never share one.
 */
public final class ArrayListProvider implements ListProvider {

    @Override
    public final Object create() {
        return new ArrayList<>();
    }
}
