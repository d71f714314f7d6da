/*
 * Re-declares LocalStore's delete, which may throw IOException, and update, both taking an Object
 * and returning a boolean.
 */
package unnamed;

import java.io.IOException;

public interface ObjectDeleteUpdate extends LocalStore {
    @Override
    boolean delete(Object obj) throws IOException;

    @Override
    boolean update(Object t);
}
