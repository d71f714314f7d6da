/*
 * A static access point for the app's stores: each field aliases a shared Lazy, and the getters
 * resolve one and cast it to its repository type, several of them under more than one name.
 * saveCars replaces every stored car with the given list, gives new cars a UUID and an id, and
 * marks one car selected. It then links each car's fuel, expense, income, reminder and maintenance
 * records to it by CAR_UUID and saves them.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRMaintain;
import com.calvomex.lorlalia.model.BRRemind;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * The data layer's entry point: one shared repository per ObjectBox entity (each built once, by
 * BoxInitializer, on first use) under the names the screens call, and the current car held by
 * CurrentCarRepository.
 */
public class CarRepository {

    /**
     * Each of these is the very Lazy another repository class exposes, so both names resolve to
     * one value. The getters below cast that value, so a Lazy of another type fails there with
     * ClassCastException.
     */
    public static final Lazy carLazy = CarBoxRepository.sharedBoxLazy;
    public static final Lazy expenseDaoLazy = RecordDao.sharedInstance;
    public static final Lazy settingsDaoLazy = ExpenseTypeRepository.defaultSorter;
    public static final Lazy incomeDaoLazy = IncomeRecordDao.sharedInstance;
    public static final Lazy backupDaoLazy = IncomeTypeRepository.INSTANCE_LAZY;
    public static final Lazy maintainDaoLazy = MaintainRepository.BOX_LAZY;
    public static final Lazy reminderDaoLazy = RemindRepository.INSTANCE_LAZY;
    public static final Lazy fuelDaoLazy = FuelRecordDao.sharedBoxProvider;
    public static final Lazy stationDaoLazy = FuelStationRepository.sharedBox;
    public static final Lazy messageStore = MessageRepository.sharedBox;
    public static final Lazy remarkImageLazy = RemarkImageRepository.defaultBoxHolder;
    /** The XXEventBean store. */
    public static final Lazy recordLazy = LazyKt.lazy(BoxHolder::new);

    /** The same lazies under the names other callers use. */
    public static final Lazy lazyInstance = stationDaoLazy;

    /** The shared repositories as fields, for callers that read them as properties. */
    public static final FuelRecordDao fuelDao = getFuelDao();
    /**
     * These fields are filled when the class initialises, which resolves their lazies at that
     * point. Static fields initialise in text order, so these must stay below the Lazy fields they
     * read, or the getters would meet a null Lazy.
     */
    public static final RecordDao expenseDao = getExpenseDao();
    public static final ExpenseTypeRepository settingsDao = getSettingsDao();
    public static final IncomeTypeRepository backupDao = getBackupDao();
    public static final RemindRepository reminderDao = getReminderDao();
    public static final MessageRepository messageDao = getMessageDao();

    /** The current-car repository. */
    public static final CurrentCarRepository instance = CurrentCarRepository.instance;
    public static final CurrentCarRepository INSTANCE = CurrentCarRepository.instance;

    /**
     * A null or empty list leaves the store untouched. The car to select is the first one with
     * CAR_SELECTED 1, or the first in the list when none has it, and it is chosen before any flag
     * is rewritten below.
     */
    public static void saveCars(List carsList) {
        Object selectedCar;
        if (carsList == null || carsList.isEmpty()) {
            return;
        }
        Iterator iter = carsList.iterator();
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
            selectedCar = (BRCar) CollectionsKt.firstOrNull(carsList);
        }
        CarBoxRepository carDao = getCarDao();
        // Under the repository's lock the car box is emptied and refilled with the whole list, so
        // cars absent from carsList are gone afterwards. Each car is then passed to update below
        // once its UUID, id and flag are set.
        synchronized (carDao.lock) {
            carDao.getBox().removeAll();
            carDao.getBox().put((Collection) carsList);
        }
        Iterable<BRCar> cars = (Iterable<BRCar>) carsList;
        for (BRCar car : cars) {
            // new cars get a random 16-digit UUID
            if (car.getCAR_UUID() == 0L) {
                // The unsigned shift keeps the random value non-negative, so the remainder lies in
                // 0..7999999999999999 and the sum in 1000000000000000..8999999999999999. The
                // result is never 0, so a new UUID cannot look missing again.
                car.setCAR_UUID((new SecureRandom().nextLong() >>> 1) % 8000000000000000L + 1000000000000000L);
            }
            long currentId = car.get_ID();
            // An id of 0 or less becomes one more than the highest id in the list at that moment,
            // which counts ids given earlier in this loop: ids 4, 0, 0 become 4, 5, 6.
            if (currentId <= 0L) {
                // car with the highest id, the first one on ties
                BRCar maxCar = null;
                for (BRCar other : cars) {
                    if (maxCar == null || maxCar.get_ID() < other.get_ID()) {
                        maxCar = other;
                    }
                }
                currentId = ((maxCar != null) ? maxCar.get_ID() : 1L) + 1L;
                car.set_ID(currentId);
            }
            // 处理选中状态
            if (!car.equals(selectedCar)) {
                // Every car not equal to selectedCar is reset to 0, so only the car chosen at the
                // top keeps 1.
                car.setCAR_SELECTED(0);
            } else {
                car.setCAR_SELECTED(1);
            }
            getCarDao().update(car);
            List<BRFuelRecord> fuelRecords = car.getFuelRecords();
            if (fuelRecords != null) {
                // The counter i counts every record, with or without an id. A record lacking an id
                // gets System.currentTimeMillis() plus its position, so with the clock at T,
                // missing ids at positions 0 and 2 become T and T+2. The i < 0 check throws once
                // the counter overflows int.
                int i = 0;
                for (Object record : fuelRecords) {
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    BRFuelRecord fuelRecord = (BRFuelRecord) record;
                    fuelRecord.setCAR_ID(car.getCAR_UUID());
                    if (fuelRecord.get_ID() <= 0) {
                        fuelRecord.set_ID(System.currentTimeMillis() + i);
                    }
                    i++;
                }
                FuelRecordDao fuelRecordDao = getFuelDao();
                for (BRFuelRecord rec : fuelRecords) {
                    fuelRecordDao.saveRecord(rec);
                }
            }
            long carId = car.getCAR_UUID();
            BRFuelRecord fuelDraft = car.getFuelRecordDraft();
            // This runs for every car and passes null when the car carries no draft.
            CurrentCarRepository.saveCarDraft(car, fuelDraft);
            List<BRExpenseRecord> expenseRecords = car.getExpenseRecords();
            if (expenseRecords != null) {
                for (Object expense : expenseRecords) {
                    BRExpenseRecord expenseRecord = (BRExpenseRecord) expense;
                    expenseRecord.setEXP_CAR_ID(car.getCAR_UUID());
                }
                RecordDao recordDao = getExpenseDao();
                for (BRExpenseRecord expRecord : expenseRecords) {
                    recordDao.saveRecord(expRecord);
                }
            }
            List<BRIncomeRecord> incomeRecords = car.getIncomeRecords();
            if (incomeRecords != null) {
                for (Object income : incomeRecords) {
                    ((BRIncomeRecord) income).setINC_CAR_ID(car.getCAR_UUID());
                }
                IncomeRecordDao incomeRecordDao = getIncomeDao();
                for (BRIncomeRecord incomeRecord2 : incomeRecords) {
                    incomeRecordDao.saveRecord(incomeRecord2);
                }
            }
            List<BRRemind> reminderRecords = car.getReminderRecords();
            if (reminderRecords != null) {
                for (Object remind : reminderRecords) {
                    ((BRRemind) remind).setCAR_ID(car.getCAR_UUID());
                }
                // Reminders go into the box in one put, unlike the other record kinds, which are
                // saved one at a time through their repositories.
                getReminderDao().getBox().put((Collection) reminderRecords);
            }
            List<BRMaintain> maintainRecords = car.getMaintainRecords();
            if (maintainRecords != null) {
                for (Object maintain : maintainRecords) {
                    ((BRMaintain) maintain).setCAR_ID(car.getCAR_UUID());
                }
                MaintainRepository maintainRepo = getMaintainDao();
                for (BRMaintain maintainRecord : maintainRecords) {
                    maintainRepo.save(maintainRecord);
                }
            }
        }
    }

    public static CarBoxRepository getCarDao() {
        return (CarBoxRepository) carLazy.getValue();
    }

    public static FuelRecordDao getFuelDao() {
        return (FuelRecordDao) fuelDaoLazy.getValue();
    }

    /**
     * getFuelRecordDao, fuelRecordDao and getFuelRecordStore all return the same repository as
     * getFuelDao.
     */
    public static FuelRecordDao getFuelRecordDao() {
        return getFuelDao();
    }

    public static FuelRecordDao fuelRecordDao() {
        return getFuelDao();
    }

    public static FuelRecordDao getFuelRecordStore() {
        return getFuelDao();
    }

    /** Expense records. */
    public static RecordDao getExpenseDao() {
        return (RecordDao) expenseDaoLazy.getValue();
    }

    public static RecordDao getCostDao() {
        return getExpenseDao();
    }

    /** Income records. */
    public static IncomeRecordDao getIncomeDao() {
        return (IncomeRecordDao) incomeDaoLazy.getValue();
    }

    /** Expense types. */
    public static ExpenseTypeRepository getSettingsDao() {
        return (ExpenseTypeRepository) settingsDaoLazy.getValue();
    }

    public static ExpenseTypeRepository getExpenseTypeDao() {
        return getSettingsDao();
    }

    /** Income types. */
    public static IncomeTypeRepository getBackupDao() {
        return (IncomeTypeRepository) backupDaoLazy.getValue();
    }

    public static IncomeTypeRepository getIncomeTypeDao() {
        return getBackupDao();
    }

    public static MaintainRepository getMaintainDao() {
        return (MaintainRepository) maintainDaoLazy.getValue();
    }

    public static RemindRepository getReminderDao() {
        return (RemindRepository) reminderDaoLazy.getValue();
    }

    /** Fuel stations. */
    public static FuelStationRepository getRecordDao() {
        return (FuelStationRepository) stationDaoLazy.getValue();
    }

    /**
     * getStationDao and stationRepository return the FuelStationRepository that getRecordDao
     * resolves.
     */
    public static FuelStationRepository getStationDao() {
        return getRecordDao();
    }

    public static FuelStationRepository stationRepository() {
        return getRecordDao();
    }

    public static MessageRepository getMessageDao() {
        return (MessageRepository) messageStore.getValue();
    }

    public static RemarkImageRepository getRemarkImageDao() {
        return (RemarkImageRepository) remarkImageLazy.getValue();
    }

    public static BoxHolder getEventStore() {
        return (BoxHolder) recordLazy.getValue();
    }

    /** The selected car, read from the store. */
    public static BRCar getCurrentCar() {
        return CurrentCarRepository.instance.getCurrentCar();
    }

    /**
     * getSelectedCar, currentCar and getCur all read through getCurrentCar, so each call asks
     * CurrentCarRepository again.
     */
    public static BRCar getSelectedCar() {
        return getCurrentCar();
    }

    public static BRCar currentCar() {
        return getCurrentCar();
    }

    public static BRCar getCur() {
        return getCurrentCar();
    }

    public static BRCarFuelType getCurrentFuelType() {
        return CurrentCarRepository.instance.getCurrentFuelType();
    }

    public static List<BRCar> loadAllCars() {
        return CurrentCarRepository.instance.getCars();
    }

    /** Keeps the car's fuel-record draft, or clears it when record is null. */
    public static boolean saveDraft(BRCar car, BRFuelRecord record) {
        return CurrentCarRepository.saveCarDraft(car, record);
    }

    /** Opens the car editor for car (null adds a new one); callback runs whatever it returns. */
    public static void openAddCarEditor(androidx.fragment.app.FragmentActivity activity, BRCar car, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // The ok argument is ignored: callback runs each time openAddCar invokes this lambda, and
        // Unit is handed back to it.
        CurrentCarRepository.openAddCar(activity, car, ok -> {
            callback.invoke();
            return kotlin.Unit.INSTANCE;
        });
    }

    public static void deleteStation(Object station) {
        getRecordDao().delete(station);
    }

    /**
     * The class has only static members, and the protected constructor means instances come only
     * from subclasses or this package.
     */
    protected CarRepository() {
    }
}
