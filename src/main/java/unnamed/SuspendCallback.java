/*
 * Keeps the suspended state of BackupManager.restoreBackup between resumptions. The backup,
 * session, iterator and car fields hold values that must survive a suspension, and label records
 * where to resume. invokeSuspend stores the resumed result and sets the top bit of label, then
 * re-enters restoreBackup with this object so the call can be told apart from a first call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.calvomex.lorlalia.model.BRBackUp;
import com.calvomex.lorlalia.model.BRCar;

import java.util.Iterator;

// Continuation state for BackupManager.restoreBackup
public final class SuspendCallback extends ContinuationImpl {
    public BRBackUp backup;
    public FuelPriceMutex session;
    public Iterator iterator;
    public BRCar car;
    public Object result;
    public int label;
    public final BackupManager owner;

    public SuspendCallback(BackupManager backupManager, Continuation continuation) {
        super(continuation);
        this.owner = backupManager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        label |= 0x80000000;
        return owner.restoreBackup(null, this);
    }
}
