/*
 * Gson object constructor that hands out a fresh, empty ArrayList on every call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayList;

public final class ArrayListProvider implements ObjectConstructor {

    @Override
    public final Object construct() {
        return new ArrayList<>();
    }
}
