/*
 * Reads, writes and reconciles income types. loadIncomeTypes returns the stored types with
 * repeated ids removed, sorted by ComparatorKey 6, and seeds and saves the default list when none
 * are stored. add, delete and update hand an IncomeTypeDbOperation with selector 0, 1 or 2 to the
 * IO dispatcher and pass through the suspension marker. mergeDuplicateIncomeTypes rewrites a
 * backup so each id keeps one income type.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRBackUp;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class IncomeTypeRepo extends BackupServiceBase {

	public static final IncomeTypeRepo instance = new IncomeTypeRepo();

	public static ArrayList<BRIncomeType> loadIncomeTypes() {
		Iterable entities = (Iterable) ((IncomeTypeDao) CarRepository.getIncomeTypeDao()).findAll();
		HashSet ids = new HashSet<>();
		ArrayList types = new ArrayList<>();

		// Keep only the first entry for each id
		for (Object item : entities) {
			// Ids are compared as text, so all entries with a null id collapse to the single key
			// "null" and only the first of them is kept.
			if (ids.add(String.valueOf(((BRIncomeType) item).get_ID()))) {
				types.add(item);
			}
		}

		// An empty store is seeded: the default list is saved, then sorted and returned like
		// stored data.
		if (types.isEmpty()) {
			types = BRIncomeType.Companion.getDefList();
			((IncomeTypeDao) CarRepository.getIncomeTypeDao()).putDistinct(types);
		}

		return new ArrayList<BRIncomeType>((Collection) CollectionsKt.sortedWith(types, new ComparatorKey((byte) 6)));
	}

	public static Object add(BRIncomeType incomeType, Continuation completion) {
		Object result = BuildersKt.withContext(Dispatchers.getIO(), new IncomeTypeDbOperation(incomeType, null, (byte) 0), completion);
		// If withContext suspended, the marker is returned so the caller suspends too; otherwise
		// the work is done and Unit is returned.
		if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			return result;
		}
		return Unit.INSTANCE;
	}

	public final void mergeDuplicateIncomeTypes(BRBackUp newBackup) {
		List incomeTypes;
		// A null list counts as empty. Working on a copy leaves the backup untouched unless
		// entries are removed.
		ArrayList types = new ArrayList<>((incomeTypes = newBackup.getIncomeTypes()) != null ? (Collection) incomeTypes : CollectionsKt.emptyList());

		Iterable defList = BRIncomeType.Companion.getDefList();
		ArrayList defIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defList, 10));
		for (BRIncomeType type : (Iterable<BRIncomeType>) defList) {
			defIds.add(type.get_ID());
		}

		// Group the backup's income types by id
		Map groups = new LinkedHashMap<>();
		// The LinkedHashMap keeps ids in first-seen order, so ids [1, 2, 1] give groups 1 → [a, c]
		// and 2 → [b].
		Iterator iterator = types.iterator();
		while (iterator.hasNext()) {
			Object item = iterator.next();
			Long id = ((BRIncomeType) item).get_ID();
			Object group = groups.get(id);
			if (group == null) {
				group = new ArrayList<>();
				groups.put(id, group);
			}
			((List) group).add(item);
		}

		ArrayList duplicates = new ArrayList<>();
		for (Object group : (Iterable) groups.values()) {
			// Only ids seen more than once need merging; in the example above, only group 1.
			if (((List) group).size() > 1) {
				duplicates.add(group);
			}
		}

		if (!duplicates.isEmpty()) {
			ArrayList toRemove = new ArrayList<>();
			for (List group : (ArrayList<List>) duplicates) {
				// Prefer a built-in type as the one to keep, else the first of the group
				Iterator groupIterator = ((Iterable) group).iterator();
				Object candidate;
				// All members of a group share one id, so this scan either stops on the first
				// member or finds none.
				do {
					if (!groupIterator.hasNext()) {
						candidate = null;
						break;
					}
					candidate = groupIterator.next();
				} while (!defIds.contains(((BRIncomeType) candidate).get_ID()));
				BRIncomeType base = (BRIncomeType) candidate;
				if (base == null) {
					base = (BRIncomeType) CollectionsKt.first(group);
				}

				ArrayList others = new ArrayList<>((Collection) group);
				// others is the group minus the kept entry; their ids are the ones income records
				// get redirected from.
				others.remove(base);
				ArrayList otherIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(others, 10));
				Iterator othersIterator = others.iterator();
				while (othersIterator.hasNext()) {
					otherIds.add(((BRIncomeType) othersIterator.next()).get_ID());
				}

				// Point income records of the dropped types at the kept one
				List<BRCar> cars = newBackup.getCars();
				if (cars != null) {
					for (BRCar car : cars) {
						List<BRIncomeRecord> incomeRecords = car.getIncomeRecords();
						if (incomeRecords != null) {
							for (BRIncomeRecord record : incomeRecords) {
								// Each matching income record, in every car of the backup, is
								// reassigned to the kept entry's id.
								if (otherIds.contains(record.getINC_TYPE())) {
									record.setINC_TYPE(base.get_ID());
								}
							}
						}
					}
				}

				toRemove.addAll(others);
			}

			if (!toRemove.isEmpty()) {
				Iterator removeIterator = toRemove.iterator();
				while (removeIterator.hasNext()) {
					Object item = removeIterator.next();
					types.remove((BRIncomeType) item);
				}
				// The backup's list is replaced only when something was dropped.
				newBackup.setIncomeTypes(types);
			}
		}
	}

	public final Object delete(BRIncomeType incomeType, Continuation completion) {
		Object result = BuildersKt.withContext(Dispatchers.getIO(), new IncomeTypeDbOperation(incomeType, null, (byte) 1), completion);
		if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			return result;
		}
		return Unit.INSTANCE;
	}

	public final Object update(BRIncomeType incomeType, Continuation completion) {
		Object result = BuildersKt.withContext(Dispatchers.getIO(), new IncomeTypeDbOperation(incomeType, null, (byte) 2), completion);
		if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			return result;
		}
		return Unit.INSTANCE;
	}

	/*
	 * The same operations for callers that use the type list as a Kotlin object: each writes
	 * through the shared IncomeTypeRepository on the calling thread, then tells the list's
	 * observers.
	 */
	public static void delete(BRIncomeType type) {
		CarRepository.getIncomeTypeDao().delete(type);
		instance.reload();
	}

	public final void add2(BRIncomeType type) {
		// Puts through the DAO's box rather than the DAO itself, then reloads as the static delete
		// does.
		CarRepository.getIncomeTypeDao().getBox().put(type);
		reload();
	}

	public static void notifyChanged(Object value) {
		// Forwards a change to the shared instance's observers.
		instance.dispatchChanged(value);
	}
}
