package unnamed;

import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRMaintain;
import com.calvomex.lorlalia.model.BRRemind;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CarRepository {

    public static final w82 carLazy;
    public static final w82 expenseDaoLazy;
    public static final w82 settingsDaoLazy;
    public static final w82 incomeDaoLazy;
    public static final w82 backupDaoLazy;
    public static final w82 maintainDaoLazy;
    public static final w82 kind10Lazy;
    public static final w82 reminderDaoLazy;
    public static final w82 fuelDaoLazy;
    public static final w82 kind1Lazy;
    public static final w82 kind2Lazy;
    public static final w82 recordStoreLazy;
    public static final w82 kind4Lazy;

    /**
     * Replaces every stored car with carsList, then gives each car a UUID and id if missing,
     * leaves exactly the chosen car selected, and saves its child records. A null or empty list
     * returns before storage is touched.
     */
    public static void saveCars(List carsList) {
        Object selectedCar;
        if (carsList == null || carsList.isEmpty()) {
            return;
        }
        Iterator iter = carsList.iterator();
        // The first car with CAR_SELECTED == 1 is chosen. If none is flagged, the first car in the
        // list is chosen instead.
        do {
            if (!iter.hasNext()) {
                selectedCar = null;
                break;
            }
            Object item = iter.next();
            if (((BRCar) item).getCAR_SELECTED() == 1) {
                selectedCar = item;
                break;
            }
        } while (true);
        selectedCar = (BRCar) selectedCar;
        if (selectedCar == null) {
            selectedCar = (BRCar) CollectionUtils2.firstOf(carsList);
        }
        CarDaoImpl carDao = (CarDaoImpl) getCarDao();
        // Clearing and refilling under the dao lock means no other holder of that lock can see the
        // box empty between the two steps. Cars are stored here before UUIDs and ids are filled
        // in, so each car is written again by update below.
        synchronized (carDao.lock) {
            carDao.box().removeAll();
            carDao.box().put((Collection) carsList);
        }
        Iterable<BRCar> cars = (Iterable<BRCar>) carsList;
        for (BRCar car : cars) {
            // new cars get a random 16-digit UUID
            if (car.getCAR_UUID() == 0L) {
                // The range is 1000000000000000 to 8999999999999999. The >>> 1 clears the sign
                // bit, so the remainder is never negative.
                car.setCAR_UUID((new SecureRandom().nextLong() >>> 1) % 8000000000000000L + 1000000000000000L);
            }
            long currentId = car.get_ID();
            if (currentId <= 0L) {
                // car with the highest id, the first one on ties
                BRCar maxCar = null;
                for (BRCar other : cars) {
                    if (maxCar == null || maxCar.get_ID() < other.get_ID()) {
                        maxCar = other;
                    }
                }
                // Cars are handled in list order and set_ID takes effect at once, so later cars
                // see earlier assignments. For example, ids 3, 7, 0, 0 become 3, 7, 8, 9.
                currentId = ((maxCar != null) ? maxCar.get_ID() : 1L) + 1L;
                car.set_ID(currentId);
            }
            // 处理选中状态
            if (!car.equals(selectedCar)) {
                car.setCAR_SELECTED(0);
            } else {
                car.setCAR_SELECTED(1);
            }
            ((CarDaoImpl) getCarDao()).update(car);
            List<BRFuelRecord> fuelRecords = car.getFuelRecords();
            if (fuelRecords != null) {
                int i = 0;
                for (Object record : fuelRecords) {
                    // This guards the int counter against wrapping negative on an overflowing
                    // list.
                    if (i < 0) {
                        ListUtils.failIndexOverflow();
                        throw null;
                    }
                    BRFuelRecord fuelRecord = (BRFuelRecord) record;
                    // Child records point at the car's UUID, not at its _ID.
                    fuelRecord.setCAR_ID(car.getCAR_UUID());
                    if (fuelRecord.get_ID() <= 0) {
                        // Adding the position keeps ids distinct within one pass even when the
                        // clock does not advance. For example, three new records in the same
                        // millisecond t get t, t+1 and t+2.
                        fuelRecord.set_ID(System.currentTimeMillis() + i);
                    }
                    i++;
                }
                FuelRecordDao fuelRecordDao = (FuelRecordDao) getFuelDao();
                for (BRFuelRecord rec : fuelRecords) {
                    fuelRecordDao.saveRecord(rec);
                }
            }
            long carId = car.getCAR_UUID();
            BRFuelRecord fuelDraft = car.getFuelRecordDraft();
            // The draft is kept per car under "CAR_DRAFT_" plus the UUID. With no draft, null is
            // written under that key.
            KeyValueStore.putString("CAR_DRAFT_" + carId, fuelDraft != null ? JsonUtils.toJson(fuelDraft) : null);
            List<BRExpenseRecord> expenseRecords = car.getExpenseRecords();
            if (expenseRecords != null) {
                for (Object expense : expenseRecords) {
                    BRExpenseRecord expenseRecord = (BRExpenseRecord) expense;
                    expenseRecord.setEXP_CAR_ID(car.getCAR_UUID());
                }
                RecordDao recordDao = (RecordDao) getExpenseDao();
                for (BRExpenseRecord expRecord : expenseRecords) {
                    recordDao.saveRecord(expRecord);
                }
            }
            List<BRIncomeRecord> incomeRecords = car.getIncomeRecords();
            if (incomeRecords != null) {
                for (Object income : incomeRecords) {
                    ((BRIncomeRecord) income).setINC_CAR_ID(car.getCAR_UUID());
                }
                IncomeRecordDao incomeRecordDao = (IncomeRecordDao) getIncomeDao();
                for (BRIncomeRecord incomeRecord2 : incomeRecords) {
                    incomeRecordDao.saveRecord(incomeRecord2);
                }
            }
            List<BRRemind> reminderRecords = car.getReminderRecords();
            if (reminderRecords != null) {
                for (Object remind : reminderRecords) {
                    ((BRRemind) remind).setCAR_ID(car.getCAR_UUID());
                }
                ((RemindRepository) getReminderDao()).box().put((Collection) reminderRecords);
            }
            List<BRMaintain> maintainRecords = car.getMaintainRecords();
            if (maintainRecords != null) {
                for (Object maintain : maintainRecords) {
                    ((BRMaintain) maintain).setCAR_ID(car.getCAR_UUID());
                }
                MaintainRepository maintainRepo = (MaintainRepository) getMaintainDao();
                for (BRMaintain maintainRecord : maintainRecords) {
                    maintainRepo.save(maintainRecord);
                }
            }
        }
    }

    static {
        // The byte picks what each initializer builds. It must match the cast in the matching
        // getter, or that getter throws ClassCastException.
        BoxInitializer carInit = new BoxInitializer((byte) 28);
        carLazy = new w82(carInit);
        CacheFunction expenseDaoInit = new CacheFunction((byte) 5);
        expenseDaoLazy = new w82(expenseDaoInit);
        CacheFunction settingsDaoInit = new CacheFunction((byte) 6);
        settingsDaoLazy = new w82(settingsDaoInit);
        CacheFunction incomeDaoInit = new CacheFunction((byte) 7);
        incomeDaoLazy = new w82(incomeDaoInit);
        CacheFunction backupDaoInit = new CacheFunction((byte) 8);
        backupDaoLazy = new w82(backupDaoInit);
        CacheFunction maintainDaoInit = new CacheFunction((byte) 9);
        maintainDaoLazy = new w82(maintainDaoInit);
        CacheFunction kind10Init = new CacheFunction((byte) 10);
        kind10Lazy = new w82(kind10Init);
        BoxInitializer reminderDaoInit = new BoxInitializer((byte) 29);
        reminderDaoLazy = new w82(reminderDaoInit);
        CacheFunction fuelDaoInit = new CacheFunction((byte) 0);
        fuelDaoLazy = new w82(fuelDaoInit);
        CacheFunction kind1Init = new CacheFunction((byte) 1);
        kind1Lazy = new w82(kind1Init);
        CacheFunction kind2Init = new CacheFunction((byte) 2);
        kind2Lazy = new w82(kind2Init);
        CacheFunction recordStoreInit = new CacheFunction((byte) 3);
        recordStoreLazy = new w82(recordStoreInit);
        CacheFunction kind4Init = new CacheFunction((byte) 4);
        kind4Lazy = new w82(kind4Init);
    }

    public static BackupDao getBackupDao() {
        return (BackupDao) backupDaoLazy.getValue();
    }

    public static CarDao getCarDao() {
        return (CarDao) carLazy.getValue();
    }

    public static RecordStore getRecordStore() {
        return (RecordStore) recordStoreLazy.getValue();
    }

    public static ReminderDao getReminderDao() {
        return (ReminderDao) reminderDaoLazy.getValue();
    }

    public static ExpenseDao getExpenseDao() {
        return (ExpenseDao) expenseDaoLazy.getValue();
    }

    public static IncomeDao getIncomeDao() {
        return (IncomeDao) incomeDaoLazy.getValue();
    }

    public static MaintainDao getMaintainDao() {
        return (MaintainDao) maintainDaoLazy.getValue();
    }

    public static SettingsDao getSettingsDao() {
        return (SettingsDao) settingsDaoLazy.getValue();
    }

    public static FuelDao getFuelDao() {
        return (FuelDao) fuelDaoLazy.getValue();
    }
}
