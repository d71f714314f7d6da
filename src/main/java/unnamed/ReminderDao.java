package unnamed;

import com.calvomex.lorlalia.model.BRRemind;

import io.objectbox.Box;

/**
 * The reminder store as some callers see it: its ObjectBox box.
 */
public interface ReminderDao extends RemindDao {
    Box<BRRemind> getBox();
}
