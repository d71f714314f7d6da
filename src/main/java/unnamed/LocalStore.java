/*
 * Storage contract for updating values, deleting by key and wiping all stored data.
 */
package unnamed;

import java.io.IOException;

public interface LocalStore {

    boolean update(Object value);

    boolean delete(Object key) throws IOException;

    /**
     * 清除所有
     *
     * @throws IOException
     */
    public void cleanAll() throws IOException;
}
