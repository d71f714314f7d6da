/*
 * Maps an integer kind to a newly built data-layer object: either a repository or DAO, or an
 * ObjectBox box opened from BoxStoreProvider's store. Each invoke builds a new object, so callers
 * wrap the initializer in a lazy. CarBoxRepository does this with kind 3 for its own box and kind
 * 2 for its shared repository.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeType;
import com.calvomex.lorlalia.model.BRMaintain;
import com.calvomex.lorlalia.model.BRMessage;
import com.calvomex.lorlalia.model.BRRemarkImage;
import com.calvomex.lorlalia.model.BRRemind;

import kotlin.jvm.functions.Function0;

/**
 * Builds the data-layer singletons chosen by kind, two kinds per entity in entity order: the even
 * kind makes the entity's repository, the odd kind takes that entity's box from the process-wide
 * store. Each result is meant to be held in a lazy, so each is built once.
 */
public final class BoxInitializer implements Function0<Object> {
    /**
     * Only kinds 2 to 23 are handled. The value is checked when invoke runs, not when the object
     * is built.
     */
    public final int kind;

    public BoxInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Odd kinds call BoxStoreProvider.getStore(), so the first such call opens the
        // process-wide store if nothing has opened it yet.
        switch (this.kind) {
            // Building a CarBoxRepository creates a kind 3 lazy, so its BRCar box is taken only
            // when that repository first uses it.
            case 2:
                return new CarBoxRepository();
            case 3:
                return BoxStoreProvider.getStore().boxFor(BRCar.class);
            case 4:
                return new RecordDao();
            case 5:
                return BoxStoreProvider.getStore().boxFor(BRExpenseRecord.class);
            case 6:
                return new ExpenseTypeRepository();
            case 7:
                return BoxStoreProvider.getStore().boxFor(BRExpenseType.class);
            case 8:
                return new FuelRecordDao();
            case 9:
                return BoxStoreProvider.getStore().boxFor(BRFuelRecord.class);
            case 10:
                return new FuelStationRepository();
            case 11:
                return BoxStoreProvider.getStore().boxFor(BRFuelStation.class);
            // For example, kind 12 builds an IncomeRecordDao and kind 13 opens the BRIncomeRecord
            // box.
            case 12:
                return new IncomeRecordDao();
            case 13:
                return BoxStoreProvider.getStore().boxFor(BRIncomeRecord.class);
            case 14:
                return new IncomeTypeRepository();
            case 15:
                return BoxStoreProvider.getStore().boxFor(BRIncomeType.class);
            case 16:
                return new MaintainRepository();
            case 17:
                return BoxStoreProvider.getStore().boxFor(BRMaintain.class);
            case 18:
                return new MessageRepository();
            case 19:
                return BoxStoreProvider.getStore().boxFor(BRMessage.class);
            case 20:
                return new RemarkImageRepository();
            case 21:
                return BoxStoreProvider.getStore().boxFor(BRRemarkImage.class);
            case 22:
                return new RemindRepository();
            case 23:
                return BoxStoreProvider.getStore().boxFor(BRRemind.class);
            // Kinds 0 and 1, and anything above 23, end here. A Kotlin lazy does not cache a
            // thrown exception, so a bad kind throws again on every access.
            default:
                throw new IllegalArgumentException("no data-layer object for kind " + this.kind);
        }
    }
}
