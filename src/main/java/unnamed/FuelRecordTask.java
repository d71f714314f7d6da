/*
 * A suspend lambda bound to one BRFuelRecord. invoke calls create to get a fresh task for the
 * given continuation, then runs invokeSuspend on it. Every mode reloads the record from the fuel
 * DAO's box by its box_id. When the record is found, its remark images of types 0 and 1 are
 * attached. Modes 0 and 3 return the reloaded record, or null when the box has nothing under that
 * id. Modes 1 and 2 discard that result and return Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * Suspend task on a single [BRFuelRecord]: reloads the record with its remark images. Modes 1
 * and 2 worked on a fuel-record key index that the app no longer keeps; they now reload as well
 * but return Unit.
 */
public final class FuelRecordTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Picks the variant; create maps any value other than 0, 1 or 2 to 3.
     */
    public final byte mode;
    public final BRFuelRecord record;

    /**
     * The arity of 2 matches invoke's two arguments, the scope and the continuation.
     */
    public FuelRecordTask(BRFuelRecord record, Continuation completion, byte mode) {
        super(2, completion);
        this.mode = mode;
        this.record = record;
    }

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
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation cont = (Continuation) obj2;
        switch (mode) {
            case 0: {
                // Each call works on its own task from create rather than on this instance.
                FuelRecordTask task = (FuelRecordTask) create(scope, cont);
                return task.invokeSuspend(unit);
            }
            case 1: {
                FuelRecordTask task = (FuelRecordTask) create(scope, cont);
                // The reloaded record is dropped here, so callers of this mode only ever get Unit.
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
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BRFuelRecord _record2;
        BRFuelRecord record = this.record;

        switch (mode) {
            case 0:
            case 1:
            case 2: {
                // Rethrows the failure if the value this resumes with is a failed Result, before
                // any read takes place.
                kotlin.ResultKt.throwOnFailure(obj);
                long box_id = record.getBox_id();
                FuelRecordDao dao = CarRepository.getFuelDao();
                // The record is read again by id instead of using this.record's fields, and the
                // result is null when no entry has that id.
                _record2 = dao.getBox().get(box_id);
                if (_record2 != null) {
                    // Only remark types 0 and 1 are fetched; the result is copied into a new
                    // ArrayList before it is set on the record.
                    ArrayList ret = RemarkImageRepository.getInstance().findByRecordAndTypes(_record2.getBox_id(), new Integer[]{0, 1});
                    _record2.setRemarkImages(new ArrayList(ret));
                }
                return _record2;
            }
            default: {
                // Performs exactly the same reload as modes 0 to 2.
                kotlin.ResultKt.throwOnFailure(obj);
                long box_id2 = record.getBox_id();
                FuelRecordDao dao2 = CarRepository.getFuelDao();
                _record2 = dao2.getBox().get(box_id2);
                if (_record2 != null) {
                    ArrayList ret2 = RemarkImageRepository.getInstance().findByRecordAndTypes(_record2.getBox_id(), new Integer[]{0, 1});
                    _record2.setRemarkImages(new ArrayList(ret2));
                }
                return _record2;
            }
        }
    }
}
