/*
 * Stores fuel records in an ObjectBox box and keeps their remark images in step, stored separately
 * with record type 1 and the record's box id. Saving and updating first remove a record's stored
 * images, then re-tag and re-put the record's current list. Deleting, clearing and bulk delete
 * remove the images along with the records. Each query is closed after use, and on failure
 * closeFinally closes it while the original error is rethrown. Reads by car fill each record's
 * image list from the image repository.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.io.CloseableKt;
import kotlin.collections.ArraysKt;

import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelRecord_;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.model.BRFuelStation_;
import com.calvomex.lorlalia.model.BRRemarkImage;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FuelRecordDao implements MutableItemStore {
    /**
     * Lazy box shared across instances, built on first getValue.
     */
    public static final Lazy sharedBoxProvider = LazyKt.lazy(new BoxInitializer(8));

    /**
     * Per-instance box, built on first getValue and reached through getBox.
     */
    public final Lazy boxProvider = LazyKt.lazy(new BoxInitializer(9));

    @Override
    public boolean delete(Object o) {
        // Casts to BRFuelRecord, so any other argument type throws ClassCastException.
        return delete((BRFuelRecord) o);
    }

    @Override
    public boolean update(Object o) {
        return update((BRFuelRecord) o);
    }

    @Override
    public final void cleanAll() {
        Query query = getBox().query().build();
        long[] ids;
        try {
            // Ids are collected before removeAll so each record's images can still be found and
            // deleted.
            ids = query.findIds();
        } catch (Throwable x) {
            try {
                throw x;
            } finally {
                CloseableKt.closeFinally(query, x);
            }
        }
        query.close();
        for (long boxId : ids) {
            RemarkImageRepository.getInstance().removeByRecord(1, boxId);
        }
        getBox().removeAll();
    }

    public final Box<BRFuelRecord> getBox() {
        return (Box<BRFuelRecord>) boxProvider.getValue();
    }

    /** The same calls under the names other callers use. */
    public final Box<BRFuelRecord> box() {
        return getBox();
    }

    public final List<BRFuelRecord> getRecords(int count, long carId) {
        return findByCarId(count, carId);
    }

    public final List<BRFuelRecord> loadRecords(int count, long carId) {
        return findByCarId(count, carId);
    }

    public final List<BRFuelRecord> queryRecords(int count, long carId) {
        return findByCarId(count, carId);
    }

    public final List<BRFuelRecord> getRecent(int count, long carId) {
        return findByCarId(count, carId);
    }

    public final BRFuelRecord getLastRecord(long carId) {
        return findLatestByCarId(carId);
    }

    public final BRFuelRecord latestRecord(long carId) {
        return findLatestByCarId(carId);
    }

    public final void insert(BRFuelRecord record) {
        saveRecord(record);
    }

    public final void add(BRFuelRecord record) {
        saveRecord(record);
    }

    /** The car's unsaved fuel-record draft, or null. */
    public final BRFuelRecord getDraft(long carId) {
        return CarRepository.getCarDao().getCarDraft(carId);
    }

    public final void saveRecord(BRFuelRecord record) {
        if (record.get_ID() <= 0L) {
            // A missing id (zero or negative) is filled from the current time in milliseconds.
            record.set_ID(System.currentTimeMillis());
        }
        Box<BRFuelRecord> box = getBox();
        // ObjectBox put assigns the box id to a new entity, so getBox_id below returns the stored
        // id.
        box.put(record);

        FuelStationRepository stationDao = CarRepository.getStationDao();
        String stationId = record.getSTATION_ID();
        long recordTime = record.getDATE();
        // Records without a station id skip the station timestamp update.
        if (stationId != null) {
            Query query = stationDao.getBox().query()
                    .equal(BRFuelStation_._ID, stationId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build();
            BRFuelStation station;
            try {
                station = (BRFuelStation) query.findFirst();
            } catch (Throwable x) {
                try {
                    throw x;
                } finally {
                    CloseableKt.closeFinally(query, x);
                }
            }
            query.close();
            BRFuelStation latestStation = station;
            if (latestStation != null) {
                long latestTime = latestStation.getTIME_STAMP();
                // The station's timestamp only moves forward: a record dated 500 raises a station
                // stamp of 400 to 500, while a stamp of 600 is left alone; equal values are still
                // written back.
                if (latestTime <= recordTime) {
                    latestStation.setTIME_STAMP(recordTime);
                    stationDao.getBox().put(latestStation);
                }
            }
        }
        int recordType = 1;
        long recordId = record.getBox_id();
        // Clearing the old images first means images dropped from the record's list do not stay
        // behind in storage.
        RemarkImageRepository.getInstance().removeByRecord(recordType, recordId);
        List<BRRemarkImage> images = record.getRemarkImages();
        if (images != null) {
            for (BRRemarkImage image : images) {
                // Links each image to this record with type 1, the same values removeByRecord uses
                // to find and delete them.
                image.setRecordId(record.getBox_id());
                image.setRecordType(1);
            }
        }
        List<BRRemarkImage> remarks = record.getRemarkImages();
        if (remarks != null) {
            RemarkImageRepository.getInstance().getBox().put(remarks);
        }
    }

    public final void deleteByCarId(long carId) {
        Query query = getBox().query().equal(BRFuelRecord_.CAR_ID, carId).build();
        long[] recordIds;
        try {
            recordIds = query.findIds();
        } catch (Throwable x) {
            try {
                throw x;
            } finally {
                CloseableKt.closeFinally(query, x);
            }
        }
        query.close();

        for (long boxId : recordIds) {
            RemarkImageRepository.getInstance().removeByRecord(1, boxId);
        }
        // Removes the records only after each one's images were removed by id above.
        getBox().removeByIds((Collection) ArraysKt.toList(recordIds));
    }

    public final int countByCarId(long carId) {
        Query query = getBox().query().equal(BRFuelRecord_.CAR_ID, carId).build();
        long countValue;
        try {
            countValue = query.count();
        } catch (Throwable x) {
            try {
                throw x;
            } finally {
                CloseableKt.closeFinally(query, x);
            }
        }
        query.close();

        // The long count is narrowed to int.
        return (int) countValue;
    }

    public final BRFuelRecord findLatestByCarId(long carId) {
        // Latest here means highest odometer, not latest date, so the result can differ from the
        // first item of findByCarId.
        Query query = getBox().query().equal(BRFuelRecord_.CAR_ID, carId).orderDesc(BRFuelRecord_.ODOMETER).build();
        BRFuelRecord latest;
        try {
            latest = (BRFuelRecord) query.findFirst();
        } catch (Throwable x) {
            try {
                throw x;
            } finally {
                CloseableKt.closeFinally(query, x);
            }
        }
        // With a null cause closeFinally just closes the query.
        CloseableKt.closeFinally(query, null);
        return latest;
    }

    /**
     * Unlike saveRecord, this neither assigns a missing id nor touches the station timestamp; it
     * always returns true.
     */
    public boolean update(BRFuelRecord record) {
        Box<BRFuelRecord> box = getBox();
        box.put(record);

        int recordType = 1;
        long recordId = record.getBox_id();
        RemarkImageRepository.getInstance().removeByRecord(recordType, recordId);
        List<BRRemarkImage> images = record.getRemarkImages();
        if (images != null) {
            for (BRRemarkImage image : images) {
                image.setRecordId(record.getBox_id());
                image.setRecordType(1);
            }
        }
        List<BRRemarkImage> remarks = record.getRemarkImages();
        if (remarks != null) {
            RemarkImageRepository.getInstance().getBox().put(remarks);
        }
        return true;
    }

    public final List<BRFuelRecord> findByCarId(int count, long carId) {
        // Newest date first, so with count 10 the result holds the car's 10 most recent records by
        // date.
        Query query = getBox().query().equal(BRFuelRecord_.CAR_ID, carId).orderDesc(BRFuelRecord_.DATE).build();
        long limit = count;
        List<BRFuelRecord> records;
        try {
            records = query.find(0L, limit);
        } catch (Throwable x) {
            try {
                throw x;
            } finally {
                CloseableKt.closeFinally(query, x);
            }
        }
        query.close();

        for (BRFuelRecord record : records) {
            long boxId = record.getBox_id();
            // Loads images of types 0 and 1, while saving and deleting here handle only type 1.
            Integer[] typesFilter = new Integer[]{0, 1};
            ArrayList matchedImages = RemarkImageRepository.getInstance().findByRecordAndTypes(boxId, typesFilter);
            // Copies the result into a new list, so the record does not share the list the
            // repository returned.
            record.setRemarkImages(new ArrayList<>(matchedImages));
        }
        return records;
    }

    public boolean delete(BRFuelRecord record) {
        Box<BRFuelRecord> box = getBox();
        // Removes the record and then its type-1 images; always returns true.
        box.remove(record);

        RemarkImageRepository.getInstance().removeByRecord(1, record.getBox_id());

        return true;
    }
}
