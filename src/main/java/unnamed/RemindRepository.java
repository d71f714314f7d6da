/*
 * Data access for reminders in an ObjectBox box that is built lazily on first use. Reads return
 * one car's reminders, newest first by ADD_TIME. update puts a single model, and delete removes
 * the stored rows matching the model's box_id through a query that is always closed. getByCar and
 * getReminders are aliases of findByCarId.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;

import com.calvomex.lorlalia.model.BRRemind;
import com.calvomex.lorlalia.model.BRRemind_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public final class RemindRepository implements ReminderDao {
    public static final Lazy INSTANCE_LAZY;
    public final Lazy boxLazy = LazyKt.lazy(new BoxInitializer(23));

    static {
        Lazy lazy = LazyKt.lazy(new BoxInitializer(22));
        INSTANCE_LAZY = lazy;
    }

    /** The same calls under the names other callers use. */
    public final List<BRRemind> getByCar(long carId) {
        return findByCarId(carId);
    }

    public final List<BRRemind> getReminders(long carId) {
        return findByCarId(carId);
    }

    public final Box<BRRemind> box() {
        return getBox();
    }

    @Override
    public final Box<BRRemind> getBox() {
        return (Box<BRRemind>) this.boxLazy.getValue();
    }

    @Override
    public final void cleanAll() {
        getBox().removeAll();
    }

    /**
     * Returns true once put returns; put inserts the model or overwrites the stored one with the
     * same id.
     */
    public boolean update(BRRemind model) {
        getBox().put(model);
        return true;
    }

    public boolean delete(BRRemind model) {
        // Matches on box_id, so every stored reminder sharing that value is removed, not only this
        // instance.
        Query build = getBox().query().equal(BRRemind_.box_id, model.getBox_id()).build();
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
        return update((BRRemind) o);
    }

    @Override
    public boolean delete(Object o) {
        return delete((BRRemind) o);
    }

    public final List<BRRemind> findByCarId(long carId) {
        // Filtered on CAR_ID and sorted descending, so for ADD_TIME values 10, 30, 20 the list
        // comes back as 30, 20, 10.
        Query build = getBox().query().equal(BRRemind_.CAR_ID, carId).orderDesc(BRRemind_.ADD_TIME).build();
        List list;
        try {
            list = build.find();
        } catch (Throwable e) {
            // On failure the query is closed with the error attached before the error is rethrown.
            CloseableKt.closeFinally(build, e);
            throw e;
        }
        build.close();
        return list;
    }
}
