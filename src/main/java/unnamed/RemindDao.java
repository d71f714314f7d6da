package unnamed;

/**
 * The reminder store as some callers see it: update, delete and cleanAll.
 */
public interface RemindDao extends MutableItemStore {
}
