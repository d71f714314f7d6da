package unnamed;

import com.calvomex.lorlalia.model.BRRemind;
import com.calvomex.lorlalia.model.BRRemind_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public final class RemindRepository implements RemindDao {
    public static final LazyValue INSTANCE_LAZY;
    public final LazyValue boxLazy = new LazyValue(new BoxInitializer((byte) 23));

    static {
        LazyValue lazy = new LazyValue(new BoxInitializer((byte) 22));
        INSTANCE_LAZY = lazy;
    }

    public final Box getBox() {
        return (Box) this.boxLazy.getValue();
    }

    @Override
    public final void cleanAll() {
        getBox().removeAll();
    }

    /**
     * put inserts or replaces by id; the result is always true.
     */
    public boolean update(BRRemind model) {
        getBox().put(model);
        return true;
    }

    public boolean delete(BRRemind model) {
        // Matches on box_id, not the row id, so every reminder sharing that box_id is removed;
        // always returns true.
        Query build = getBox().query().equal(BRRemind_.box_id, model.getBox_id()).build();
        try {
            build.remove();
        } catch (Throwable e) {
            CloseUtils.closeFinally(build, e);
            throw e;
        }
        CloseUtils.closeFinally(build, null);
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

    /**
     * Returns one car's reminders, newest ADD_TIME first; the query is closed on both success and
     * failure.
     */
    public final List findByCarId(long carId) {
        Query build = getBox().query().equal(BRRemind_.CAR_ID, carId).orderDesc(BRRemind_.ADD_TIME).build();
        List list;
        try {
            list = build.find();
        } catch (Throwable e) {
            CloseUtils.closeFinally(build, e);
            throw e;
        }
        build.close();
        return list;
    }
}
