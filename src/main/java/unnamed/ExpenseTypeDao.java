package unnamed;

import com.calvomex.lorlalia.model.BRExpenseType;

import java.util.List;

/**
 * The expense-type store as some callers see it.
 */
public interface ExpenseTypeDao extends MutableItemStore {
    List<BRExpenseType> findAll();
}
