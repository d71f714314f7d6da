package unnamed;

/**
 * Redeclares delete and update from Repository, each returning a boolean result.
 */
public interface WritableRepository extends Repository {
    @Override
    boolean delete(Object item);

    @Override
    boolean update(Object item);
}
