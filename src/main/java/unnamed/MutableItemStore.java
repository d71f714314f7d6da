/*
 * Redeclares delete and update from LocalStore, each returning a boolean.
 */
package unnamed;

public interface MutableItemStore extends LocalStore {
    @Override
    boolean delete(Object item);

    @Override
    boolean update(Object item);
}
