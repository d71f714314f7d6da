/*
 * Suspending delete and update for income records: each runs IncomeRecordTask on
 * BackgroundDispatcher, with mode 1 for delete and mode 2 for update.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRIncomeRecord;

public final class IncomeRecordRepository {
    public static final IncomeRecordRepository INSTANCE = new IncomeRecordRepository();

    /**
     * 删除收入记录
     */
    public final Object delete(BRIncomeRecord brInc, ContinuationHandle continuation) {
        Object result = CoroutineBuilders.withContext(BackgroundDispatcher.INSTANCE, new IncomeRecordTask(brInc, null, (byte) 1), continuation);
        // Passes back the suspended marker so the caller suspends; any other result completes the
        // call with UnitValue.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    /**
     * 修改收入
     */
    public final Object update(BRIncomeRecord brIncomeRecord, ContinuationHandle continuation) {
        Object result = CoroutineBuilders.withContext(BackgroundDispatcher.INSTANCE, new IncomeRecordTask(brIncomeRecord, null, (byte) 2), continuation);
        return result == SuspendState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

}
