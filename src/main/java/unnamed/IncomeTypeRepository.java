/*
 * Data access for income types stored in an ObjectBox box that is created lazily on first use.
 * Reads return all types ordered by sortId. Bulk writes go through putDistinct, which drops
 * repeated ids within a batch before one bulk put. update and delete act on single models, and
 * delete removes every stored row with the model's _ID through a query. Several methods are
 * aliases that forward to these.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;

import com.calvomex.lorlalia.model.BRIncomeType;
import com.calvomex.lorlalia.model.BRIncomeType_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class IncomeTypeRepository implements IncomeTypeDao {
    public static final Lazy INSTANCE_LAZY;
    /**
     * Resolved on the first getBox call, so constructing the repository does not touch the store.
     */
    public final Lazy boxLazy = LazyKt.lazy(new BoxInitializer(15));

    static {
        // Built once when the class loads; its value is produced only when first requested.
        Lazy lazy = LazyKt.lazy(new BoxInitializer(14));
        INSTANCE_LAZY = lazy;
    }

    /** The same calls under the names other callers use. */
    @Override
    public final void insertAll(List models) {
        putDistinct(models);
    }

    public final List<BRIncomeType> getAll() {
        return findAll();
    }

    public final void put(List models) {
        putDistinct(models);
    }

    public final Box<BRIncomeType> box() {
        return getBox();
    }

    @Override
    public final Box<BRIncomeType> getBox() {
        return (Box<BRIncomeType>) this.boxLazy.getValue();
    }

    public final List<BRIncomeType> findAll() {
        // The query is closed after find on success; on failure it is closed with the error
        // attached and the error is rethrown.
        Query build = getBox().query().order(BRIncomeType_.sortId).build();
        List list;
        try {
            list = build.find();
        } catch (Throwable e) {
            CloseableKt.closeFinally(build, e);
            throw e;
        }
        build.close();
        return list;
    }

    @Override
    public final void cleanAll() {
        getBox().removeAll();
    }

    /**
     * Returns true once put returns; put inserts a new model or overwrites the stored one with the
     * same id.
     */
    public boolean update(BRIncomeType model) {
        getBox().put(model);
        return true;
    }

    public boolean delete(BRIncomeType model) {
        Query build = getBox().query().equal(BRIncomeType_._ID, model.get_ID()).build();
        try {
            build.remove();
        } catch (Throwable e) {
            CloseableKt.closeFinally(build, e);
            throw e;
        }
        CloseableKt.closeFinally(build, null);
        return true;
    }

    @Override
    public boolean update(Object o) {
        return update((BRIncomeType) o);
    }

    @Override
    public boolean delete(Object o) {
        return delete((BRIncomeType) o);
    }

    // Stores the given types, skipping any whose _ID was already seen in the list
    public final void putDistinct(List models) {
        Box box = getBox();
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        Iterator it = models.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                // Ids are compared by their string form, so for ids 5, 7, 5 only the first two
                // models are stored.
                if (hashSet.add(String.valueOf(((BRIncomeType) next).get_ID()))) {
                    arrayList.add(next);
                }
            } else {
                // An empty input still issues a put with an empty list.
                box.put(arrayList);
                return;
            }
        }
    }
}
