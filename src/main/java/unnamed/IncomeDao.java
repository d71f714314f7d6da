package unnamed;

import com.calvomex.lorlalia.model.BRIncomeRecord;

import io.objectbox.Box;

/**
 * The income-record store as some callers see it: its ObjectBox box.
 */
public interface IncomeDao extends MutableItemStore {
    Box<BRIncomeRecord> getBox();
}
