/*
 * ObjectBox-backed store of fuel stations, reached through a box that each instance creates lazily
 * on the first getBox call. Reads and deletes match stations by _ID while ignoring case. findAll
 * returns stations newest first by TIME_STAMP and drops later copies of an _ID, and putAll drops
 * repeated _IDs within its input before saving. Several methods are plain aliases, so the same
 * operations answer to the names StationDao and other callers use.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.model.BRFuelStation_;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FuelStationRepository implements StationDao {
    /**
     * Lazy value shared by all instances, built on first access by BoxInitializer with selector
     * 10.
     */
    public static final Lazy sharedBox;
    /**
     * Per-instance lazy box; getBox casts its value to a Box of BRFuelStation, so the initializer
     * with selector 11 must supply that box.
     */
    public final Lazy boxHolder;

    static {
        BoxInitializer boxSupplier = new BoxInitializer(10);
        sharedBox = LazyKt.lazy(boxSupplier);
    }

    public FuelStationRepository() {
        BoxInitializer boxSupplier = new BoxInitializer(11);
        this.boxHolder = LazyKt.lazy(boxSupplier);
    }

    /**
     * Duplicates are found by a linear scan of the kept stations, so the cost grows with the
     * square of the list size; for example, stations A (id 1), B (id 2) and C (id 1) store only A
     * and B.
     */
    public final void putAll(List list) {
        // Keep only the first station for each _ID
        ArrayList mutableList = new ArrayList();
        for (BRFuelStation station : (List<BRFuelStation>) list) {
            Object existing = null;
            Iterator it = mutableList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Intrinsics.areEqual treats two nulls as equal, so stations whose _ID is null
                // also count as duplicates of each other.
                if (Intrinsics.areEqual(((BRFuelStation) next).get_ID(), station.get_ID())) {
                    existing = next;
                    break;
                }
            }
            if (existing == null) {
                mutableList.add(station);
            }
        }
        Box box = getBox();
        box.put((Collection) mutableList);
    }

    public final List<BRFuelStation> findAll() {
        // Sorting newest first before dropping duplicates means the copy kept for each _ID is the
        // one with the latest TIME_STAMP.
        Query build = getBox().query().orderDesc(BRFuelStation_.TIME_STAMP).build();
        List find;
        try {
            find = build.find();
        } catch (Throwable e) {
            CloseableKt.closeFinally(build, e);
            throw e;
        }
        build.close();
        // Keep only the first station for each _ID
        ArrayList mutableList = new ArrayList();
        for (BRFuelStation station : (List<BRFuelStation>) find) {
            Object existing = null;
            Iterator it = mutableList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual(((BRFuelStation) next).get_ID(), station.get_ID())) {
                    existing = next;
                    break;
                }
            }
            if (existing == null) {
                mutableList.add(station);
            }
        }
        return mutableList;
    }

    @Override
    public final BRFuelStation findById(String str) {
        // A null id returns null at once, without building a query.
        if (str == null) {
            return null;
        }
        // CASE_INSENSITIVE makes "abc" and "ABC" find the same station; findFirst gives null when
        // nothing matches.
        QueryBuilder equal = getBox().query().equal(BRFuelStation_._ID, str, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        Query build = equal.build();
        BRFuelStation station;
        try {
            station = (BRFuelStation) build.findFirst();
        } catch (Throwable e) {
            CloseableKt.closeFinally(build, e);
            throw e;
        }
        build.close();
        return station;
    }

    @Override
    public final Box<BRFuelStation> getBox() {
        return (Box<BRFuelStation>) this.boxHolder.getValue();
    }

    /** The same queries under the names other callers use. */
    @Override
    public final List<BRFuelStation> getAll() {
        return findAll();
    }

    @Override
    public final BRFuelStation findStation(String id) {
        return findById(id);
    }

    public final BRFuelStation getStation(String id) {
        return findById(id);
    }

    public final boolean add(BRFuelStation station) {
        return update(station);
    }

    public final Box<BRFuelStation> box() {
        return getBox();
    }

    @Override
    public final void cleanAll() {
        getBox().removeAll();
    }

    public final boolean delete(BRFuelStation station) {
        QueryBuilder query = getBox().query();
        Property property = BRFuelStation_._ID;
        String str = station.get_ID();
        // A station without an _ID cannot be matched, so nothing is removed and false is returned.
        if (str == null) {
            return false;
        }
        Query build = query.equal(property, str, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
        try {
            // Removes every stored station whose _ID equals this one ignoring case, not just a
            // single object.
            build.remove();
        } catch (Throwable e) {
            CloseableKt.closeFinally(build, e);
            throw e;
        }
        CloseableKt.closeFinally(build, null);
        return true;
    }

    public final boolean update(BRFuelStation station) {
        // Returns true whenever put completes; a failing put throws instead of returning false.
        getBox().put(station);
        return true;
    }

    /**
     * Untyped entry point; an argument that is not a BRFuelStation fails with ClassCastException.
     */
    @Override
    public boolean update(Object obj) {
        return update((BRFuelStation) obj);
    }

    @Override
    public boolean delete(Object obj) {
        return delete((BRFuelStation) obj);
    }
}
