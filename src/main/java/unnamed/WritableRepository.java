/*
 * Redeclares LocalStore's delete and update, each taking a record and returning a boolean.
 */
package unnamed;

public interface WritableRepository extends LocalStore {

    @Override
    boolean delete(Object record);

    @Override
    boolean update(Object record);
}
