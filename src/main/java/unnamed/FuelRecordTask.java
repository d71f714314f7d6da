package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * Suspend task on a single [BRFuelRecord]. Modes 0 and 3 reload the record
 * with its remark images, mode 1 moves its key to the end of the record index
 * and mode 2 removes its key from the index.
 */
public final class FuelRecordTask extends SuspendLambda implements Function2 {

    public final byte mode;
    public final BRFuelRecord record;

    public FuelRecordTask(BRFuelRecord record, Continuation completion, byte mode) {
        super(2, completion);
        this.mode = mode;
        this.record = record;
    }

    /**
     * Copies mode and record into a new task bound to the new continuation. Any mode other than 0,
     * 1 and 2 becomes 3.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        byte mode = this.mode;
        BRFuelRecord _record = this.record;
        switch (mode) {
            case 0:
                return new FuelRecordTask(_record, completion, (byte) 0);
            case 1:
                return new FuelRecordTask(_record, completion, (byte) 1);
            case 2:
                return new FuelRecordTask(_record, completion, (byte) 2);
            default:
                return new FuelRecordTask(_record, completion, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation cont = (Continuation) obj2;
        switch (mode) {
            case 0: {
                FuelRecordTask task = (FuelRecordTask) create(scope, cont);
                return task.invokeSuspend(unit);
            }
            case 1: {
                FuelRecordTask task = (FuelRecordTask) create(scope, cont);
                // Modes 1 and 2 discard the result and return Unit. Modes 0 and 3 return the
                // loaded record or null.
                task.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                FuelRecordTask task = (FuelRecordTask) create(scope, cont);
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                FuelRecordTask task = (FuelRecordTask) create(scope, cont);
                return task.invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        BRFuelRecord _record2;
        BRFuelRecord record = this.record;

        switch (mode) {
            case 0: {
                // Rethrows a failure passed in on resume before doing any work.
                FuelRecordIndex.throwOnFailure(obj);
                long box_id = record.getBox_id();
                w82 daoHolder = DaoRegistry.lazyInstance;
                FuelRecordDao dao = (FuelRecordDao) DaoRegistry.fuelDao();
                // Reloaded by box id. A record no longer stored returns null, with no image
                // lookup.
                _record2 = (BRFuelRecord) dao.getBox().get(box_id);
                if (_record2 != null) {
                    w82 repo3 = RemarkImageRepository.lazyInstance;
                    ArrayList ret = CoroutineBitmapUtils.getInstance().findByRecordAndTypes(_record2.getBox_id(), new Integer[]{0, 1});
                    // The record gets its own ArrayList, not the one returned by the lookup.
                    _record2.setRemarkImages(new ArrayList(ret));
                }
                return _record2;
            }
            case 1: {
                FuelRecordIndex.throwOnFailure(obj);
                String key = FuelRecordIndex.buildFuelKey(record.getCAR_ID(), record.get_ID(), record.getDATE(), record.getODOMETER());
                ArrayList index = FuelRecordIndex.loadFuelIndex();
                // Remove then add moves an existing key to the end. A missing key is simply
                // appended, and the index is always saved.
                index.remove(key);
                index.add(key);
                FuelRecordIndex.saveFuelIndex(index);
                return unit;
            }
            case 2: {
                FuelRecordIndex.throwOnFailure(obj);
                long carId2 = record.getCAR_ID();
                ArrayList index2 = FuelRecordIndex.loadFuelIndex();
                String key2 = FuelRecordIndex.buildFuelKey(carId2, record.get_ID(), record.getDATE(), record.getODOMETER());
                // The index is saved only when the key was actually present.
                if (index2.remove(key2)) {
                    FuelRecordIndex.saveFuelIndex(index2);
                }
                return unit;
            }
            default: {
                // Same reload as mode 0.
                FuelRecordIndex.throwOnFailure(obj);
                long box_id2 = record.getBox_id();
                w82 daoHolder2 = DaoRegistry.lazyInstance;
                FuelRecordDao dao2 = (FuelRecordDao) DaoRegistry.fuelDao();
                _record2 = (BRFuelRecord) dao2.getBox().get(box_id2);
                if (_record2 != null) {
                    w82 repo32 = RemarkImageRepository.lazyInstance;
                    ArrayList ret2 = CoroutineBitmapUtils.getInstance().findByRecordAndTypes(_record2.getBox_id(), new Integer[]{0, 1});
                    _record2.setRemarkImages(new ArrayList(ret2));
                }
                return _record2;
            }
        }
    }
}
