/*
 * ObjectBox-backed store for BRRemarkImage rows linked to records by recordId and recordType. A
 * process-wide instance is reached through defaultBoxHolder, and INSTANCE and lazyInstance are the
 * same Lazy object. Each instance opens its Box lazily through boxHolder on first use. Every query
 * is built per call and closed after use, including when it fails.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

import com.calvomex.lorlalia.model.BRRemarkImage;
import com.calvomex.lorlalia.model.BRRemarkImage_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 备注 图片库
 */
public final class RemarkImageRepository implements MutableItemStore {

    public static final Lazy defaultBoxHolder = LazyKt.lazy(new BoxInitializer(20));

    /**
     * The same shared holder under the names its callers use.
     */
    public static final Lazy INSTANCE = defaultBoxHolder;

    public static final Lazy lazyInstance = defaultBoxHolder;

    public static RemarkImageRepository getInstance() {
        // The shared holder's value is cast to this class, so the initializer behind it must
        // produce a RemarkImageRepository.
        return (RemarkImageRepository) defaultBoxHolder.getValue();
    }

    public final Lazy boxHolder = LazyKt.lazy(new BoxInitializer(21));

    public boolean update(BRRemarkImage r2) {
        // Dereferencing the argument makes a null argument fail with NullPointerException before
        // the box is touched. ObjectBox put inserts or updates the row by its id.
        r2.getClass();
        getBox().put(r2);
        return true;
    }

    public boolean delete(BRRemarkImage r4) {
        r4.getClass();
        // Rows are matched by box_id, so every row with that box_id is removed, not just this
        // object.
        Query<BRRemarkImage> queryBuild = getBox().query().equal(BRRemarkImage_.box_id, r4.getBox_id()).build();
        // On failure the query is closed with the error attached and the error is rethrown. On
        // success the query is closed normally below.
        try {
            queryBuild.remove();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(queryBuild, th);
            }
        }
        CloseableKt.closeFinally(queryBuild, null);
        return true;
    }

    @Override
    public final void cleanAll() {
        // Every remark image is removed, whatever record it belongs to.
        getBox().removeAll();
    }

    public final List<BRRemarkImage> findByRecord(int recordType, long recordId) {
        List<BRRemarkImage> list;
        // Rows are matched on both recordId and recordType, unlike findByRecordAndTypes.
        Query<BRRemarkImage> queryBuild = getBox().query().equal(BRRemarkImage_.recordId, recordId).and().equal(BRRemarkImage_.recordType, recordType).build();
        try {
            list = queryBuild.find();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(queryBuild, th);
            }
        }
        queryBuild.close();
        list.getClass();
        return list;
    }

    /**
     * Queries by recordId only, then keeps rows whose recordType is in recordTypes, in the order
     * the query returns them. Example: with types {1, 3}, a row of type 2 is dropped. An empty
     * array gives an empty list.
     */
    public final ArrayList findByRecordAndTypes(long recordId, Integer[] recordTypes) {
        List<BRRemarkImage> listFind;
        Query<BRRemarkImage> queryBuild = getBox().query().equal(BRRemarkImage_.recordId, recordId).build();
        try {
            listFind = queryBuild.find();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(queryBuild, th);
            }
        }
        queryBuild.close();
        listFind.getClass();
        ArrayList arrayList = new ArrayList();
        for (Object obj : listFind) {
            // ArraysKt.contains compares with equals, so the boxed record type is matched by
            // value.
            if (ArraysKt.contains(recordTypes, ((BRRemarkImage) obj).getRecordType())) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public final Box<BRRemarkImage> getBox() {
        return (Box<BRRemarkImage>) this.boxHolder.getValue();
    }

    public final void removeByRecord(int recordType, long recordId) {
        Query<BRRemarkImage> queryBuild = getBox().query().equal(BRRemarkImage_.recordId, recordId).and().equal(BRRemarkImage_.recordType, recordType).build();
        try {
            queryBuild.remove();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(queryBuild, th);
            }
        }
        queryBuild.close();
    }

    /**
     * The Object overloads from MutableItemStore cast their argument and delegate, so an argument
     * of another type throws ClassCastException.
     */
    @Override
    public boolean update(Object obj) {
        return update((BRRemarkImage) obj);
    }

    @Override
    public boolean delete(Object obj) {
        return delete((BRRemarkImage) obj);
    }
}
