/*
 * Keeps the expense-type list behind the settings DAO reached through CarRepository, and repairs
 * that list inside backups. loadExpenseTypes reads stored types, drops repeated ids, seeds and
 * stores the defaults when none remain, and returns the result sorted by sortId.
 * mergeDuplicateExpenseTypes collapses types sharing an id in a BRBackUp to one survivor and
 * points the expense records of the dropped ones at it. Writes either suspend onto the IO
 * dispatcher through ExpenseTypeDbTask or run directly on the calling thread and then call reload
 * on the shared INSTANCE.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRBackUp;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public final class ExpenseTypeListHolder extends BackupServiceBase {
    public static final ExpenseTypeListHolder INSTANCE = new ExpenseTypeListHolder();

    /**
     * loadExpense
     */
    public static ArrayList<BRExpenseType> loadExpenseTypes() {
        Iterable it = (Iterable) CarRepository.getSettingsDao().findAllSorted();
        HashSet ids = new HashSet();
        ArrayList l = new ArrayList();

        for (Object element : it) {
            BRExpenseType type = (BRExpenseType) element;
            // Set.add returns false for an id already seen, so only the first type with each id,
            // as converted by String.valueOf, is kept, in stored order.
            boolean unique = ids.add(String.valueOf(type.get_ID()));
            if (unique) {
                l.add(element);
            }
        }
        ArrayList sortedItems;
        if (l.isEmpty()) {
            // no stored types: fall back to the defaults and store them
            sortedItems = BRExpenseType.Companion.getDefList();
            // Storing the defaults means the next load finds them instead of seeding again.
            CarRepository.getSettingsDao().putDistinct(sortedItems);
        } else {
            sortedItems = l;
        }

        // sortedWith returns a new list in ascending sortId order (ComparatorKey kind 4), which is
        // copied into the returned ArrayList.
        Collection list = (Collection) kotlin.collections.CollectionsKt.sortedWith(sortedItems, new ComparatorKey((byte) 4));

        ArrayList<BRExpenseType> localList = new ArrayList<BRExpenseType>(list);
        return localList;
    }

    /**
     * 合并重复的类型
     * @param bRBackUp
     */
    public final void mergeDuplicateExpenseTypes(BRBackUp bRBackUp) {
        List types = bRBackUp.getExpenseTypes();
        List currentExpenseTypes = new ArrayList();
        // A backup with no expense types leaves this list empty, so nothing is grouped and the
        // backup stays unchanged.
        if (types != null) {
            currentExpenseTypes.addAll((Collection) types);
        }

        Iterable defList = (Iterable) BRExpenseType.Companion.getDefList();
        // Ids of the built-in default types, checked when choosing which member of a duplicate
        // group survives.
        List defExpenseIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(defList, 10));
        for (Object item : defList) {
            BRExpenseType ext = (BRExpenseType) item;
            defExpenseIds.add(ext.get_ID());
        }

        // group the types by id
        LinkedHashMap typesById = new LinkedHashMap();
        for (Object element : currentExpenseTypes) {
            BRExpenseType type = (BRExpenseType) element;
            Long key = type.get_ID();
            Object group = typesById.get(key);
            if (group == null) {
                group = new ArrayList();
                typesById.put(key, group);
            }
            ((List) group).add(element);
        }

        List duplicates = new ArrayList();
        for (Object group : typesById.values()) {
            // Only ids carrying two or more types count as duplicates; for ids 3, 7, 3, 3 only the
            // group of three id-3 types is collected.
            if (((List) group).size() > 1) {
                duplicates.add(group);
            }
        }

        if (!duplicates.isEmpty()) {
            List removeExpenseTypes = new ArrayList();
            for (Object item : duplicates) {
                List group = (List) item;

                // keep a default type if the group has one, otherwise its first type
                BRExpenseType kept = null;
                for (Object element : group) {
                    if (defExpenseIds.contains(((BRExpenseType) element).get_ID())) {
                        kept = (BRExpenseType) element;
                        break;
                    }
                }
                if (kept == null) {
                    kept = (BRExpenseType) kotlin.collections.CollectionsKt.first(group);
                }

                // della is the group minus the survivor: List.remove drops the first element equal
                // to kept, so for group [a, c, d] with a kept it holds [c, d].
                List della = new ArrayList((Collection) group);
                della.remove(kept);
                List dellaIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(della, 10));
                for (Object element : della) {
                    dellaIds.add(((BRExpenseType) element).get_ID());
                }

                List<BRCar> cars = bRBackUp.getCars();
                if (cars != null) {
                    for (BRCar car : cars) {
                        List<BRExpenseRecord> records = car.getExpenseRecords();
                        if (records != null) {
                            for (BRExpenseRecord er : records) {
                                // Every expense record, in every car of the backup, whose type is
                                // one of the dropped ids is moved to the survivor's id.
                                if (dellaIds.contains(er.getEXP_TYPE())) {
                                    er.setEXP_TYPE(kept.get_ID());
                                }
                            }
                        }
                    }
                }

                removeExpenseTypes.addAll(della);
            }

            // Each removal drops one element equal to a dropped type, and setExpenseTypes runs
            // only when something was dropped, so a backup without duplicates is never rewritten.
            if (!removeExpenseTypes.isEmpty()) {
                for (Object removeExpenseType : removeExpenseTypes) {
                    currentExpenseTypes.remove((BRExpenseType) removeExpenseType);
                }

                bRBackUp.setExpenseTypes(currentExpenseTypes);
            }
        }
    }


    /**
     * 移除一个支出类型
     */
    public final Object delete(BRExpenseType brExpenseType, Continuation continuation) {
        // Runs ExpenseTypeDbTask in mode 1 on the IO dispatcher; under Kotlin's suspend convention
        // the COROUTINE_SUSPENDED marker is passed back so the caller suspends, otherwise the call
        // completes with Unit.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ExpenseTypeDbTask(brExpenseType, null, 1), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }


    /**
     * 修改支出类型
     */
    public final Object update(BRExpenseType brExpenseType, Continuation continuation) {
        // Same path as delete, with the task in mode 2.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ExpenseTypeDbTask(brExpenseType, null, 2), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    /*
     * The same operations for callers that use the type list as a Kotlin object: each writes
     * through the shared ExpenseTypeRepository on the calling thread, then tells the list's
     * observers.
     */
    public static void delete(BRExpenseType type) {
        // The DAO write happens first so that reload runs after the stored data has changed.
        CarRepository.getSettingsDao().delete(type);
        INSTANCE.reload();
    }

    public static void update(BRExpenseType type) {
        CarRepository.getSettingsDao().update(type);
        INSTANCE.reload();
    }

    public static void insert(BRExpenseType type) {
        // Puts the type into the DAO's box directly rather than through putDistinct.
        CarRepository.getSettingsDao().getBox().put(type);
        INSTANCE.reload();
    }

    public static void save(BRExpenseType type) {
        // Same as insert.
        insert(type);
    }

    /** Replaces the stored types with the default list. */
    public static void resetExpenseType() {
        // Clearing must come before the defaults are put, or the newly put types would be wiped
        // too.
        CarRepository.getSettingsDao().cleanAll();
        CarRepository.getSettingsDao().putDistinct(BRExpenseType.Companion.getDefList());
        INSTANCE.reload();
    }

    public static void notifyChanged(Object value) {
        // Forwards the value to dispatchChanged on the shared instance.
        INSTANCE.dispatchChanged(value);
    }
}
