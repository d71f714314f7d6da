package unnamed;

import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseRecord_;
import com.calvomex.lorlalia.model.BRRemarkImage;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;

/**
 * Stores expense records in an ObjectBox box. Their remark images live in RemarkImageRepository
 * under record type 2 (BRRemarkImage.TYPE_EXPS) and the record's box id, so every write or
 * removal here also touches that repository, as FuelRecordDao does for fuel records.
 */
public final class RecordDao implements ExpenseDao {
    private static final int IMAGE_TYPE = BRRemarkImage.TYPE_EXPS;

    public static final Lazy sharedInstance = LazyKt.lazy(new BoxInitializer(4));

    public final Lazy boxLazy = LazyKt.lazy(new BoxInitializer(5));

    public Box<BRExpenseRecord> getBox() {
        return (Box<BRExpenseRecord>) boxLazy.getValue();
    }

    @Override
    public Box box() {
        return getBox();
    }

    /** Puts the record and replaces its stored remark images with its current list. */
    public boolean update(BRExpenseRecord record) {
        getBox().put(record);
        RemarkImageRepository images = RemarkImageRepository.getInstance();
        images.removeByRecord(IMAGE_TYPE, record.getBox_id());
        List<BRRemarkImage> list = record.getRemarkImages();
        if (list != null) {
            for (BRRemarkImage image : list) {
                image.setRecordId(record.getBox_id());
                image.setRecordType(IMAGE_TYPE);
            }
            images.getBox().put(list);
        }
        return true;
    }

    @Override
    public boolean update(Object record) {
        return update((BRExpenseRecord) record);
    }

    /** Like update, but a record without an id gets the current time in milliseconds first. */
    public void saveRecord(BRExpenseRecord record) {
        if (record.get_ID() <= 0L) {
            record.set_ID(System.currentTimeMillis());
        }
        update(record);
    }

    public void insert(BRExpenseRecord record) {
        saveRecord(record);
    }

    public boolean delete(BRExpenseRecord record) {
        getBox().remove(record.getBox_id());
        RemarkImageRepository.getInstance().removeByRecord(IMAGE_TYPE, record.getBox_id());
        return true;
    }

    @Override
    public boolean delete(Object record) {
        return delete((BRExpenseRecord) record);
    }

    @Override
    public void cleanAll() {
        long[] ids = getBox().query().build().findIds();
        for (long id : ids) {
            RemarkImageRepository.getInstance().removeByRecord(IMAGE_TYPE, id);
        }
        getBox().removeAll();
    }

    public void deleteByCarId(long carId) {
        Query<BRExpenseRecord> query = getBox().query().equal(BRExpenseRecord_.EXP_CAR_ID, carId).build();
        long[] ids;
        try {
            ids = query.findIds();
        } catch (Throwable e) {
            CloseableKt.closeFinally(query, e);
            throw e;
        }
        query.close();
        for (long id : ids) {
            RemarkImageRepository.getInstance().removeByRecord(IMAGE_TYPE, id);
        }
        getBox().removeByIds(ArraysKt.toList(ids));
    }

    /** The car's expense records, newest first, with their remark images. */
    public List<BRExpenseRecord> listByCar(long carId) {
        return findRecords(carId, null, null, null, null);
    }

    /**
     * The car's expense records, newest first, with their remark images. A null type, keyword
     * or bound leaves that condition out; the keyword is matched inside the description, case
     * ignored; both date bounds are inclusive.
     */
    public List<BRExpenseRecord> findRecords(long carId, Long typeId, String keyword, Long start, Long end) {
        QueryBuilder<BRExpenseRecord> builder = getBox().query().equal(BRExpenseRecord_.EXP_CAR_ID, carId);
        if (typeId != null) {
            builder.equal(BRExpenseRecord_.EXP_TYPE, typeId);
        }
        if (keyword != null && !keyword.isEmpty()) {
            builder.contains(BRExpenseRecord_.EXP_DESC, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        if (start != null) {
            builder.greaterOrEqual(BRExpenseRecord_.EXP_DATE, start);
        }
        if (end != null) {
            builder.lessOrEqual(BRExpenseRecord_.EXP_DATE, end);
        }
        Query<BRExpenseRecord> query = builder.orderDesc(BRExpenseRecord_.EXP_DATE).build();
        List<BRExpenseRecord> records;
        try {
            records = query.find();
        } catch (Throwable e) {
            CloseableKt.closeFinally(query, e);
            throw e;
        }
        query.close();
        for (BRExpenseRecord record : records) {
            record.setRemarkImages(RemarkImageRepository.getInstance()
                    .findByRecordAndTypes(record.getBox_id(), new Integer[]{IMAGE_TYPE}));
        }
        return records;
    }
}
