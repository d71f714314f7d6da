/*
 * Stores BRExpenseType records in an ObjectBox Box that is created lazily on first use and shared
 * by every instance method. Each query is built, run and closed within one method, and it is
 * closed as well when the call throws. Writes go through put, and putDistinct first drops entries
 * whose id repeats. The static helpers only forward to ExpenseTypeListHolder.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;

import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRExpenseType_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ExpenseTypeRepository implements ExpenseTypeDao {
	/**
	 * Lazy, so the Box is obtained only when a method first touches storage; getBox and box both
	 * read this same value.
	 */
	public final Lazy boxProvider = LazyKt.lazy(new BoxInitializer(7));
	public static final Lazy defaultSorter;

	@Override
	public final void cleanAll() {
		this.getBox().removeAll();
	}

	public boolean delete(BRExpenseType type) {
		type.getClass();
		// Removes every stored type whose _ID equals the given one, and the method returns true
		// even when nothing matched.
		Query query = this.getBox().query().equal(BRExpenseType_._ID, type.get_ID()).build();
		try {
			query.remove();
		} catch (Throwable error) {
			try {
				// Rethrows the original failure once closeFinally has closed the query, and any
				// error from closing is attached to it.
				throw error;
			} finally {
				CloseableKt.closeFinally(query, error);
			}
		}
		CloseableKt.closeFinally(query, null);
		return true;
	}

	@Override
	public boolean delete(Object o) {
		// Bridge for the untyped DAO method; any argument that is not a BRExpenseType fails with
		// ClassCastException.
		return delete((BRExpenseType) o);
	}

	public final void putDistinct(List<BRExpenseType> types) {
		types.getClass();
		Box box = getBox();
		// keeps the first entry for each id
		HashSet<String> seenIds = new HashSet<>();
		ArrayList<BRExpenseType> distinctBy = new ArrayList<>();
		for (BRExpenseType type : types) {
			// Ids are compared as strings and the first object with each id is kept; ids 5, 7, 5
			// store the first 5 and the 7 and drop the later 5.
			if (seenIds.add(String.valueOf(type.get_ID()))) {
				distinctBy.add(type);
			}
		}
		box.put(distinctBy);
	}

	public final List<BRExpenseType> findAllSorted() {
		// Orders ascending by sortId, the default direction of ObjectBox's order.
		Query sortedQuery = this.getBox().query().order(BRExpenseType_.sortId).build();
		List<BRExpenseType> list;
		try {
			list = sortedQuery.find();
		} catch (Throwable error) {
			try {
				throw error;
			} finally {
				CloseableKt.closeFinally(sortedQuery, error);
			}
		}
		sortedQuery.close();
		list.getClass();
		return list;
	}

	/** The expense-type list as the screens load it (ExpenseTypeListHolder), under the names its callers use. */
	public static java.util.ArrayList<BRExpenseType> loadExpenseTypes() {
		return ExpenseTypeListHolder.loadExpenseTypes();
	}

	public static java.util.ArrayList<BRExpenseType> allTypes() {
		return ExpenseTypeListHolder.loadExpenseTypes();
	}

	/** Tells the expense-type list's observers that the stored types changed. */
	public static void sync() {
		ExpenseTypeListHolder.INSTANCE.reload();
	}

	/** The same calls under the names other callers use. */
	@Override
	public final List<BRExpenseType> findAll() {
		return findAllSorted();
	}

	public final void saveAll(List<BRExpenseType> types) {
		putDistinct(types);
	}

	public final Box<BRExpenseType> box() {
		return getBox();
	}

	public final Box<BRExpenseType> getBox() {
		return (Box)this.boxProvider.getValue();
	}

	public boolean update(BRExpenseType type) {
		type.getClass();
		// Writes the object as given in a single put and reports true unconditionally.
		this.getBox().put(type);
		return true;
	}

	@Override
	public boolean update(Object o) {
		return update((BRExpenseType) o);
	}

	static {
		defaultSorter = LazyKt.lazy(new BoxInitializer(6));
	}
}
