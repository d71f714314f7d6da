package unnamed;

import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRExpenseType_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ExpenseTypeRepository implements DataRepository {
	public final LazyValue boxProvider = new LazyValue(new BoxInitializer((byte) 7));
	public static final LazyValue defaultSorter;

	@Override
	public final void cleanAll() {
		this.getBox().removeAll();
	}

	public boolean delete(BRExpenseType type) {
		type.getClass();
		Query query = this.getBox().query().equal(BRExpenseType_._ID, type.get_ID()).build();
		try {
			query.remove();
		} catch (Throwable error) {
			try {
				throw error;
			} finally {
				CloseHelper.closeSuppressed(query, error);
			}
		}
		CloseHelper.closeSuppressed(query, null);
		return true;
	}

	@Override
	public boolean delete(Object o) {
		return delete((BRExpenseType) o);
	}

	public final void putDistinct(List<BRExpenseType> types) {
		types.getClass();
		Box box = getBox();
		// keeps the first entry for each id
		HashSet<String> seenIds = new HashSet<>();
		ArrayList<BRExpenseType> distinctBy = new ArrayList<>();
		for (BRExpenseType type : types) {
			if (seenIds.add(String.valueOf(type.get_ID()))) {
				distinctBy.add(type);
			}
		}
		box.put(distinctBy);
	}

	public final List<BRExpenseType> findAllSorted() {
		Query sortedQuery = this.getBox().query().order(BRExpenseType_.sortId).build();
		List<BRExpenseType> list;
		try {
			list = sortedQuery.find();
		} catch (Throwable error) {
			try {
				throw error;
			} finally {
				CloseHelper.closeSuppressed(sortedQuery, error);
			}
		}
		sortedQuery.close();
		list.getClass();
		return list;
	}

	public final Box getBox() {
		return (Box)this.boxProvider.getValue();
	}

	public boolean update(BRExpenseType type) {
		type.getClass();
		this.getBox().put(type);
		return true;
	}

	@Override
	public boolean update(Object o) {
		return update((BRExpenseType) o);
	}

	static {
		defaultSorter = new LazyValue(new BoxInitializer((byte) 6));
	}
}
