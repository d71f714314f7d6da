/*
 * Opens a lazily built second ObjectBox store whose model is assembled at runtime from the
 * generated entity info classes, and exposes one small DAO per entity that DataManager holds. Each
 * DAO resolves its box through boxOf on every call, so the store opens on the first DAO access.
 * Fill-ups carry their photos as RemarkImage rows keyed by record box id and IMAGE_OF_OIL_RECORD.
 * These photos are loaded with each list read and rewritten on each add. CarDao does not touch
 * this store at all.
 */
package com.calvomex.lorlalia.model;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.ModelBuilder;
import io.objectbox.Property;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;
import io.objectbox.query.QueryBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import unnamed.AppContext;
import unnamed.CarBoxRepository;
import unnamed.AppHolder;

/**
 * The older version's data layer behind DataManager. Its entities (OilRecord, ExpenseRecord,
 * IncomeRecord, ExpenseType, IncomeType, Station, NotifyBean, NotificationBean, MaintainBean,
 * CarInfo, RemarkImage) reuse the entity ids of the current BR* entities, so they live in a store
 * of their own: objectbox/older under the app's files directory, next to the current MyObjectBox
 * store, which stays untouched. Cars are the current BRCar entity (model.Car), read and written
 * through the current car box.
 */
public final class OlderBoxes {
    /** RemarkImage.recordType of the photos of a fill-up. */
    public static final int IMAGE_OF_OIL_RECORD = 1;

    /**
     * Both the model bytes and the builder's entity registration come from this array, so an
     * entity missing here has no box in the older store. Order does not matter for ids, since
     * getModel searches for the highest ones, but the first element seeds that search.
     */
    private static final EntityInfo<?>[] ENTITIES = {
            CarInfo_.__INSTANCE, ExpenseRecord_.__INSTANCE, ExpenseType_.__INSTANCE,
            IncomeRecord_.__INSTANCE, IncomeType_.__INSTANCE, MaintainBean_.__INSTANCE,
            NotificationBean_.__INSTANCE, NotifyBean_.__INSTANCE, OilRecord_.__INSTANCE,
            RemarkImage_.__INSTANCE, Station_.__INSTANCE};

    /**
     * Written only inside the synchronized getStore and never closed here, so one store serves the
     * whole process.
     */
    private static BoxStore store;

    private OlderBoxes() {
    }

    /** Opens the older store on first use and keeps it open for the life of the process. */
    public static synchronized BoxStore getStore() {
        if (store == null) {
            // The name "older" gives the store its own directory beside the default one.
            // AppContext.getContext() must already return a context before the first DAO call.
            store = builder().androidContext(AppContext.getContext()).name("older").build();
        }
        return store;
    }

    static <T> Box<T> boxOf(Class<T> type) {
        return getStore().boxFor(type);
    }

    public static BoxStoreBuilder builder() {
        // The model bytes and the entity infos must describe the same entities, which holds
        // because both come from ENTITIES.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        for (EntityInfo<?> info : ENTITIES) {
            builder.entity(info);
        }
        return builder;
    }

    /**
     * The model of the older entities, read from their generated info classes: entity and
     * property ids as declared there, uids derived from the names (stable across runs).
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The model must record the highest entity id and, per entity, the highest property id
        // together with their uids, so these loops track the maxima.
        EntityInfo<?> last = ENTITIES[0];
        for (EntityInfo<?> info : ENTITIES) {
            if (info.getEntityId() > last.getEntityId()) last = info;
            String entity = info.getDbName();
            Property<?> lastProp = info.getAllProperties()[0];
            for (Property<?> p : info.getAllProperties()) {
                if (p.id > lastProp.id) lastProp = p;
            }
            ModelBuilder.EntityBuilder eb = modelBuilder.entity(entity);
            // Uids come from names: for example, every property of OilRecord hashes
            // "OilRecord.<dbName>", so the same names give the same uids on every run, and a
            // renamed property gets a new uid.
            eb.id(info.getEntityId(), uid(entity)).lastPropertyId(lastProp.id, uid(entity + "." + dbName(lastProp)));
            eb.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
            for (Property<?> p : info.getAllProperties()) {
                int flags = p.isId ? PropertyFlags.ID : 0;
                // Boxed numbers, Date and byte[] get NON_PRIMITIVE_TYPE. Primitives and String do
                // not.
                if (!p.type.isPrimitive() && p.type != String.class) flags |= PropertyFlags.NON_PRIMITIVE_TYPE;
                eb.property(dbName(p), type(p.type)).id(p.id, uid(entity + "." + dbName(p))).flags(flags);
            }
            eb.entityDone();
        }
        modelBuilder.lastEntityId(last.getEntityId(), uid(last.getDbName()));
        // No indexes or relations are declared, so both last ids are zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        return modelBuilder.build();
    }

    private static String dbName(Property<?> p) {
        // Falls back to the Java field name when the property has no separate database name.
        return p.dbName != null ? p.dbName : p.name;
    }

    private static long uid(String name) {
        // nameUUIDFromBytes gives an MD5-based UUID; its upper 64 bits are masked to clear the
        // sign bit and then ORed with 1, so every uid is positive, odd and never zero. The
        // "older." prefix keeps these apart from uids derived from the bare names.
        return (UUID.nameUUIDFromBytes(("older." + name).getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE) | 1L;
    }

    /**
     * Primitive and boxed forms share one store type. Any other field type, such as an enum or a
     * list, throws during getModel, and the store then fails to open.
     */
    private static int type(Class<?> c) {
        if (c == boolean.class || c == Boolean.class) return PropertyType.Bool;
        if (c == byte.class || c == Byte.class) return PropertyType.Byte;
        if (c == short.class || c == Short.class) return PropertyType.Short;
        if (c == char.class || c == Character.class) return PropertyType.Char;
        if (c == int.class || c == Integer.class) return PropertyType.Int;
        if (c == long.class || c == Long.class) return PropertyType.Long;
        if (c == float.class || c == Float.class) return PropertyType.Float;
        if (c == double.class || c == Double.class) return PropertyType.Double;
        if (c == String.class) return PropertyType.String;
        if (c == java.util.Date.class) return PropertyType.Date;
        if (c == byte[].class) return PropertyType.ByteVector;
        throw new IllegalArgumentException("no store type for " + c);
    }

    static void initIfEmptyData(ExpenseTypeDao expenseTypes, IncomeTypeDao incomeTypes) {
        // Each list is seeded only while empty; append is true so nothing is removed, and
        // replaceAll zeroes the ids so the defaults go in as new rows.
        if (expenseTypes.getAll().isEmpty()) expenseTypes.replaceAll(ExpenseType.Companion.getDefList(), true);
        if (incomeTypes.getAll().isEmpty()) incomeTypes.replaceAll(IncomeType.Companion.getDefList(), true);
    }

    /** Cars: the current car box (model.Car is BRCar). */
    public static final class CarDao {
        private CarBoxRepository cars() {
            return AppHolder.getCarBox();
        }

        /** The selected car, or null when no car is stored. */
        public BRCar getSelect() {
            // When no car has CAR_SELECTED equal to 1, the first car in the box is returned, so
            // null comes back only when the car box is empty.
            BRCar car = cars().getBox().query().equal(BRCar_.CAR_SELECTED, 1L).build().findFirst();
            return car != null ? car : cars().getBox().query().build().findFirst();
        }

        public List<BRCar> getAll() {
            return cars().getBox().getAll();
        }

        public long getMaxCarId() {
            long max = 0;
            // Uses the entity's own get_ID value rather than the box id; with no cars, or only ids
            // below zero, the result is 0.
            for (BRCar car : getAll()) max = Math.max(max, car.get_ID());
            return max;
        }

        public void add(BRCar car) {
            // Puts straight into the box, while update and delete go through the repository's own
            // methods.
            cars().getBox().put(car);
        }

        public void update(BRCar car) {
            cars().update(car);
        }

        public void delete(BRCar car) {
            cars().delete(car);
        }
    }

    public static final class CarInfoDao {
        public CarInfo getByModelID(Long modelId) {
            if (modelId == null) return null;
            // Matches the CarInfo's _ID field, not its box id; null returns null without querying.
            return boxOf(CarInfo.class).query().equal(CarInfo_._ID, modelId).build().findFirst();
        }

        public void add(CarInfo info) {
            boxOf(CarInfo.class).put(info);
        }
    }

    public static final class OilRecordDao {
        private Box<OilRecord> box() {
            return boxOf(OilRecord.class);
        }

        /** A car's fill-ups, newest first (by date, then odometer), at most limit of them. */
        public List<OilRecord> getListByCar(long carId, int limit) {
            // find(0, limit) skips nothing and returns at most limit rows; DataManager passes
            // Int.MAX_VALUE to get them all. Each record then costs one more query for its images.
            List<OilRecord> list = box().query().equal(OilRecord_.CAR_ID, carId)
                    .orderDesc(OilRecord_.DATE).orderDesc(OilRecord_.ODOMETER).build().find(0, limit);
            for (OilRecord record : list) loadImages(record);
            return list;
        }

        public OilRecord getLastRecord(long carId) {
            // Limit 1 gives the newest by date, which is not always the highest odometer;
            // getMaxOdometer orders by odometer instead.
            List<OilRecord> list = getListByCar(carId, 1);
            return list.isEmpty() ? null : list.get(0);
        }

        public int getMaxOdometer(long carId) {
            OilRecord record = box().query().equal(OilRecord_.CAR_ID, carId)
                    .orderDesc(OilRecord_.ODOMETER).build().findFirst();
            return record != null ? record.ODOMETER : 0;
        }

        public void add(OilRecord record) {
            // The put must come first, since it assigns a new record's box id, which saveImages
            // then uses as the link.
            box().put(record);
            saveImages(record);
        }

        public void update(OilRecord record) {
            // Same path as add, so the record's images are replaced as well.
            add(record);
        }

        public void delete(OilRecord record) {
            box().remove(record);
            // Images are removed by the record's box id, read after the remove.
            removeImages(record.getBox_id());
        }

        void putAll(Collection<OilRecord> records) {
            // Writes the records only, leaving their images untouched; DataManager uses it to
            // store recomputed consumption.
            box().put(records);
        }

        private void loadImages(OilRecord record) {
            // Clearing first keeps repeated loads of the same object from piling up duplicate
            // images.
            record.remarkImages.clear();
            record.remarkImages.addAll(boxOf(RemarkImage.class).query()
                    .equal(RemarkImage_.recordId, record.getBox_id())
                    .equal(RemarkImage_.recordType, IMAGE_OF_OIL_RECORD).build().find());
        }

        private void saveImages(OilRecord record) {
            // Old image rows are removed, then each image's box id is reset to 0 so the put
            // inserts it afresh; image box ids therefore change on every save.
            removeImages(record.getBox_id());
            for (RemarkImage image : record.remarkImages) {
                image.setBox_id(0);
                image.setRecordId(record.getBox_id());
                image.setRecordType(IMAGE_OF_OIL_RECORD);
            }
            boxOf(RemarkImage.class).put(record.remarkImages);
        }

        private void removeImages(long recordId) {
            boxOf(RemarkImage.class).query().equal(RemarkImage_.recordId, recordId)
                    .equal(RemarkImage_.recordType, IMAGE_OF_OIL_RECORD).build().remove();
        }
    }

    public static final class StationDao {
        private Box<Station> box() {
            return boxOf(Station.class);
        }

        public List<Station> getAll() {
            return box().getAll();
        }

        public Station getByStationID(String id) {
            if (id == null) return null;
            // Exact, case-sensitive match on the station's string _ID.
            return box().query().equal(Station_._ID, id, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        }

        /** Adds a station, or replaces the stored one with the same station id. */
        public void add(Station station) {
            Station old = getByStationID(station._ID);
            // Copying the stored box id makes the put overwrite that row instead of adding a
            // second one with the same station id.
            if (old != null) station.setBox_id(old.getBox_id());
            box().put(station);
        }

        public void update(Station station) {
            box().put(station);
        }

        public void delete(Station station) {
            box().remove(station);
        }
    }

    public static final class ExpenseTypeDao {
        private Box<ExpenseType> box() {
            return boxOf(ExpenseType.class);
        }

        public List<ExpenseType> getAll() {
            return box().getAll();
        }

        public void add(ExpenseType type) {
            box().put(type);
        }

        public void update(ExpenseType type) {
            box().put(type);
        }

        public void delete(ExpenseType type) {
            box().remove(type);
        }

        void replaceAll(List<ExpenseType> types, boolean append) {
            // When append is false, every stored type is removed first. Ids are then zeroed, so
            // each given type, even one read from the store, is inserted as a new row.
            if (!append) box().removeAll();
            for (ExpenseType type : types) type.setBox_id(0);
            box().put(types);
        }
    }

    public static final class IncomeTypeDao {
        private Box<IncomeType> box() {
            return boxOf(IncomeType.class);
        }

        public List<IncomeType> getAll() {
            return box().getAll();
        }

        public void add(IncomeType type) {
            box().put(type);
        }

        public void update(IncomeType type) {
            box().put(type);
        }

        public void delete(IncomeType type) {
            box().remove(type);
        }

        void replaceAll(List<IncomeType> types, boolean append) {
            if (!append) box().removeAll();
            for (IncomeType type : types) type.setBox_id(0);
            box().put(types);
        }
    }

    public static final class ExpenseRecordDao {
        private Box<ExpenseRecord> box() {
            return boxOf(ExpenseRecord.class);
        }

        /** A car's expenses, newest first. */
        public List<ExpenseRecord> getListByCar(long carId) {
            return box().query().equal(ExpenseRecord_.EXP_CAR_ID, carId).orderDesc(ExpenseRecord_.EXP_DATE).build().find();
        }

        /** A car's newest expense, or null. */
        public ExpenseRecord findFirst(long carId) {
            return box().query().equal(ExpenseRecord_.EXP_CAR_ID, carId).orderDesc(ExpenseRecord_.EXP_DATE).build().findFirst();
        }

        /**
         * A car's expenses dated from start to end (inclusive), of the given type unless it is
         * null, whose description contains the keyword unless it is empty; newest first.
         */
        public List<ExpenseRecord> search(long carId, Long typeId, String keyword, long start, long end) {
            // The type and keyword conditions are added only when given and combine with the car
            // and date conditions, so a row must meet all of them. The keyword is a
            // case-insensitive substring match.
            QueryBuilder<ExpenseRecord> qb = box().query().equal(ExpenseRecord_.EXP_CAR_ID, carId)
                    .between(ExpenseRecord_.EXP_DATE, start, end);
            if (typeId != null) qb.equal(ExpenseRecord_.EXP_TYPE, typeId);
            if (keyword != null && !keyword.isEmpty()) qb.contains(ExpenseRecord_.EXP_DESC, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            return qb.orderDesc(ExpenseRecord_.EXP_DATE).build().find();
        }

        public void add(ExpenseRecord record) {
            box().put(record);
        }

        public void update(ExpenseRecord record) {
            box().put(record);
        }

        public void delete(ExpenseRecord record) {
            box().remove(record);
        }
    }

    public static final class IncomeRecordDao {
        private Box<IncomeRecord> box() {
            return boxOf(IncomeRecord.class);
        }

        public List<IncomeRecord> getListByCar(long carId) {
            return box().query().equal(IncomeRecord_.INC_CAR_ID, carId).orderDesc(IncomeRecord_.INC_DATE).build().find();
        }

        public IncomeRecord findFirst(long carId) {
            return box().query().equal(IncomeRecord_.INC_CAR_ID, carId).orderDesc(IncomeRecord_.INC_DATE).build().findFirst();
        }

        /** As ExpenseRecordDao.search, for incomes. */
        public List<IncomeRecord> search(long carId, Long typeId, String keyword, long start, long end) {
            QueryBuilder<IncomeRecord> qb = box().query().equal(IncomeRecord_.INC_CAR_ID, carId)
                    .between(IncomeRecord_.INC_DATE, start, end);
            if (typeId != null) qb.equal(IncomeRecord_.INC_TYPE, typeId);
            // Same filtering as the expense search: type only when non-null, keyword substring
            // case-insensitive only when non-empty.
            if (keyword != null && !keyword.isEmpty()) qb.contains(IncomeRecord_.INC_DESC, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            return qb.orderDesc(IncomeRecord_.INC_DATE).build().find();
        }

        public void add(IncomeRecord record) {
            box().put(record);
        }

        public void update(IncomeRecord record) {
            box().put(record);
        }

        public void delete(IncomeRecord record) {
            box().remove(record);
        }
    }

    public static final class NotifyBeanDao {
        private Box<NotifyBean> box() {
            return boxOf(NotifyBean.class);
        }

        public List<NotifyBean> getListByCar(long carId) {
            // No order is requested, so callers get the store's own order.
            return box().query().equal(NotifyBean_.CAR_ID, carId).build().find();
        }

        /** Stores a new reminder, or saves an existing one again. */
        public void add(NotifyBean bean) {
            box().put(bean);
        }

        public void update(NotifyBean bean) {
            box().put(bean);
        }

        public void delete(NotifyBean bean) {
            box().remove(bean);
        }
    }

    public static final class NotificationBeanDao {
        private Box<NotificationBean> box() {
            return boxOf(NotificationBean.class);
        }

        public List<NotificationBean> getAll() {
            return box().getAll();
        }

        public void add(NotificationBean bean) {
            box().put(bean);
        }

        public void addList(List<NotificationBean> beans) {
            // One put call stores the whole list.
            box().put(beans);
        }
    }

    public static final class MaintainBeanDao {
        private Box<MaintainBean> box() {
            return boxOf(MaintainBean.class);
        }

        public List<MaintainBean> getListByCar(long carId) {
            List<MaintainBean> list = new ArrayList<>();
            // Loads every MaintainBean and filters in memory, instead of querying by car.
            for (MaintainBean bean : box().getAll()) if (bean.CAR_ID == carId) list.add(bean);
            // Reversed comparison puts the largest DATE_TIME first; List.sort is stable, so equal
            // times keep their load order.
            list.sort(Comparator.comparingLong((MaintainBean b) -> b.DATE_TIME).reversed());
            return list;
        }

        public void add(MaintainBean bean) {
            box().put(bean);
        }

        public void update(MaintainBean bean) {
            box().put(bean);
        }

        public void delete(MaintainBean bean) {
            box().remove(bean);
        }
    }
}
