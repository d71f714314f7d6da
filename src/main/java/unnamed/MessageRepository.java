/*
 * ObjectBox-backed store of messages, using a lazy per-instance box like the station repository.
 * update saves one message, delete removes every stored message whose box_id equals the given one,
 * and cleanAll empties the box. The box accessors all return the same lazily created box.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;

import com.calvomex.lorlalia.model.BRMessage;
import com.calvomex.lorlalia.model.BRMessage_;

import io.objectbox.Box;
import io.objectbox.query.Query;

public final class MessageRepository implements MutableItemStore {
    public static final Lazy sharedBox;
    /**
     * getBox casts this lazy value, so the initializer with selector 19 must supply a Box of
     * BRMessage.
     */
    public final Lazy boxHolder;

    static {
        BoxInitializer boxSupplier = new BoxInitializer(18);
        sharedBox = LazyKt.lazy(boxSupplier);
    }

    public MessageRepository() {
        BoxInitializer boxSupplier = new BoxInitializer(19);
        this.boxHolder = LazyKt.lazy(boxSupplier);
    }

    public final Box<BRMessage> getBox() {
        return (Box<BRMessage>) this.boxHolder.getValue();
    }

    /** The same box under the names other callers use. */
    public final Box<BRMessage> box() {
        return getBox();
    }

    public final Box<BRMessage> messageBox() {
        return getBox();
    }

    @Override
    public final void cleanAll() {
        getBox().removeAll();
    }

    public final boolean delete(BRMessage message) {
        // Matching is on box_id rather than on the object itself, so all messages that share this
        // value are removed together.
        Query build = getBox().query().equal(BRMessage_.box_id, message.getBox_id()).build();
        try {
            // The query is closed on both paths: with the error attached before rethrowing, or
            // with a null cause after success.
            build.remove();
        } catch (Throwable e) {
            CloseableKt.closeFinally(build, e);
            throw e;
        }
        CloseableKt.closeFinally(build, null);
        return true;
    }

    public final boolean update(BRMessage message) {
        getBox().put(message);
        return true;
    }

    @Override
    public boolean update(Object obj) {
        // An argument that is not a BRMessage fails here with ClassCastException.
        return update((BRMessage) obj);
    }

    @Override
    public boolean delete(Object obj) {
        return delete((BRMessage) obj);
    }
}
