package unnamed;

import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord_;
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
 * Stores income records in an ObjectBox box. Their remark images live in RemarkImageRepository
 * under record type 3 (BRRemarkImage.TYPE_INCO) and the record's box id, so every write or
 * removal here also touches that repository, as FuelRecordDao does for fuel records.
 */
public final class IncomeRecordDao implements IncomeDao {
    private static final int IMAGE_TYPE = BRRemarkImage.TYPE_INCO;

    public static final Lazy sharedInstance = LazyKt.lazy(new BoxInitializer(12));

    public final Lazy boxLazy = LazyKt.lazy(new BoxInitializer(13));

    @Override
    public Box<BRIncomeRecord> getBox() {
        return (Box<BRIncomeRecord>) boxLazy.getValue();
    }

    public Box box() {
        return getBox();
    }

    /** Puts the record and replaces its stored remark images with its current list. */
    public boolean update(BRIncomeRecord record) {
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
        return update((BRIncomeRecord) record);
    }

    /** Like update, but a record without an id gets the current time in milliseconds first. */
    public void saveRecord(BRIncomeRecord record) {
        if (record.get_ID() <= 0L) {
            record.set_ID(System.currentTimeMillis());
        }
        update(record);
    }

    public void insert(BRIncomeRecord record) {
        saveRecord(record);
    }

    public void add(BRIncomeRecord record) {
        saveRecord(record);
    }

    public List<BRIncomeRecord> queryByCar(long carId) {
        return listByCar(carId);
    }

    public boolean delete(BRIncomeRecord record) {
        getBox().remove(record.getBox_id());
        RemarkImageRepository.getInstance().removeByRecord(IMAGE_TYPE, record.getBox_id());
        return true;
    }

    @Override
    public boolean delete(Object record) {
        return delete((BRIncomeRecord) record);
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
        Query<BRIncomeRecord> query = getBox().query().equal(BRIncomeRecord_.INC_CAR_ID, carId).build();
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

    /** The car's income records, newest first, with their remark images. */
    public List<BRIncomeRecord> listByCar(long carId) {
        return findRecords(carId, null, null, null, null);
    }

    /**
     * The car's income records, newest first, with their remark images. A null type, keyword
     * or bound leaves that condition out; the keyword is matched inside the description, case
     * ignored; both date bounds are inclusive.
     */
    public List<BRIncomeRecord> findRecords(long carId, Long typeId, String keyword, Long start, Long end) {
        QueryBuilder<BRIncomeRecord> builder = getBox().query().equal(BRIncomeRecord_.INC_CAR_ID, carId);
        if (typeId != null) {
            builder.equal(BRIncomeRecord_.INC_TYPE, typeId);
        }
        if (keyword != null && !keyword.isEmpty()) {
            builder.contains(BRIncomeRecord_.INC_DESC, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        if (start != null) {
            builder.greaterOrEqual(BRIncomeRecord_.INC_DATE, start);
        }
        if (end != null) {
            builder.lessOrEqual(BRIncomeRecord_.INC_DATE, end);
        }
        Query<BRIncomeRecord> query = builder.orderDesc(BRIncomeRecord_.INC_DATE).build();
        List<BRIncomeRecord> records;
        try {
            records = query.find();
        } catch (Throwable e) {
            CloseableKt.closeFinally(query, e);
            throw e;
        }
        query.close();
        for (BRIncomeRecord record : records) {
            record.setRemarkImages(RemarkImageRepository.getInstance()
                    .findByRecordAndTypes(record.getBox_id(), new Integer[]{IMAGE_TYPE}));
        }
        return records;
    }
}
