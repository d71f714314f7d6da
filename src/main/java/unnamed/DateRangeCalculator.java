/*
 * Holds a time window widened to whole days and runs an expense statistics job over a list on the
 * IO dispatcher. The constructor snaps both bounds to day edges. calculate hands the list and this
 * instance to an ExpenseStatsJob inside withContext, and the stamp and rate fields stay open to
 * change.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCalGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class DateRangeCalculator {
    public final BRCalGroup calcGroup;
    public final long endTime;
    public long firstStamp;
    public long lastStamp;
    public float rate;
    public final long startTime;

    public DateRangeCalculator(long startMillis, long endMillis) {
        // Formatting with a fixed clock time and parsing back moves the start to 00:00:01 of its
        // local day and the end to 23:59:59. For example, any moment on one day gives one second
        // past that midnight.
        this.startTime = ViewUtils.parseDate(ViewUtils.formatDate(startMillis, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss");
        this.endTime = ViewUtils.parseDate(ViewUtils.formatDate(endMillis, "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss");
        this.calcGroup = new BRCalGroup();
    }

    public final Object calculate(List list, Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ExpenseStatsJob(this, list, null), continuation);
        // If the job suspended, the suspension marker must be passed back up so the caller's
        // coroutine waits. Otherwise the work has finished and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
