package unnamed;

import com.calvomex.lorlalia.model.BRExpenseRecord;

import io.objectbox.Box;

/**
 * The expense-record store as some callers see it: its ObjectBox box.
 */
public interface ExpenseDao extends MutableItemStore {
    Box<BRExpenseRecord> box();
}
