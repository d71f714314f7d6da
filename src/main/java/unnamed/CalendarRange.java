/*
 * Holds a day-aligned time window and groups records into a BRCalGroup on a background dispatcher
 * through a suspend-style call.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCalGroup;

import java.util.List;

public final class CalendarRange {
    public float sum;
    public long minTime;
    public long maxTime;
    public final long startTime;
    public final long endTime;
    public final BRCalGroup group;

    public CalendarRange(long startMillis, long endMillis) {
        // Start is moved to 00:00:01 and end, on the next line, to 23:59:59 of their days by
        // formatting with fixed times and parsing back, so a 14:30 start becomes 00:00:01 that
        // day.
        this.startTime = DateUtils.parseMillis(DateUtils.formatMillis(startMillis, "yyyy-MM-dd 00:00:01"), "yyyy-MM-dd HH:mm:ss");
        this.endTime = DateUtils.parseMillis(DateUtils.formatMillis(endMillis, "yyyy-MM-dd 23:59:59"), "yyyy-MM-dd HH:mm:ss");
        this.group = new BRCalGroup();
    }

    public final Object groupRecords(List records, SuspendContinuation continuation) {
        DispatcherProvider dispatcher = DispatcherRegistry.DEFAULT;
        Object result = CommonUtils.runWith(BackgroundDispatcher.INSTANCE, new CalendarGroupTask(this, records, null), continuation);
        // The suspended marker goes straight back to the coroutine machinery; otherwise the task
        // finished at once and Unit is returned.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
