package unnamed;

import com.calvomex.lorlalia.model.BRMessage;
import com.calvomex.lorlalia.model.BRMessage_;

import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * Messages are stored in an ObjectBox box obtained lazily on first use.
 */
public final class MessageRepository implements Repository {
    public static final LazyValue sharedBox;
    public final LazyValue boxHolder;

    static {
        BoxSupplier boxSupplier = new BoxSupplier(17);
        sharedBox = new LazyValue(boxSupplier);
    }

    public MessageRepository() {
        BoxSupplier boxSupplier = new BoxSupplier(18);
        this.boxHolder = new LazyValue(boxSupplier);
    }

    public final Box getBox() {
        return (Box) this.boxHolder.getValue();
    }

    @Override
    public final void cleanAll() {
        getBox().removeAll();
    }

    /**
     * Removes every message sharing this box_id and returns true even when none matched.
     */
    public final boolean delete(BRMessage message) {
        Query build = getBox().query().equal(BRMessage_.box_id, message.getBox_id()).build();
        try {
            build.remove();
        } catch (Throwable e) {
            Closeables.closeFinally(build, e);
            throw e;
        }
        Closeables.closeFinally(build, null);
        return true;
    }

    public final boolean update(BRMessage message) {
        // Inserts or overwrites by box id and always reports success.
        getBox().put(message);
        return true;
    }

    @Override
    public boolean update(Object obj) {
        return update((BRMessage) obj);
    }

    @Override
    public boolean delete(Object obj) {
        return delete((BRMessage) obj);
    }
}
