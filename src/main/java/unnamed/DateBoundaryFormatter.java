/*
 * Snaps an epoch-millisecond time to a boundary and passes the result to the callback: the time is
 * formatted with a pattern whose literal parts replace the real day or time, then parsed back to
 * millis.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DateBoundaryFormatter implements Function1 {
    public final byte mode;
    public final PickerTimeCallback callback;

    public DateBoundaryFormatter(PickerTimeCallback callback, byte mode) {
        this.mode = mode;
        this.callback = callback;
    }

    // Mode 0 snaps the time to the start of its day, any other mode to the start of its month
    @Override
    public final Object invoke(Object value) {
        long time = (Long) value;
        switch(this.mode) {
            case 0: {
                String formatted = ViewUtils.formatTime(time, "yyyy-MM-dd 00:00:01");
                this.callback.invoke(ViewUtils.parseTime(formatted, "yyyy-MM-dd HH:mm:ss"));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The literal 01 day and 00:00:01 time turn, for example, a time on the 17th at
                // 15:30 into the first of that month at one second past midnight.
                String formatted = ViewUtils.formatTime(time, "yyyy-MM-01 00:00:01");
                this.callback.invoke(ViewUtils.parseTime(formatted, "yyyy-MM-dd HH:mm:ss"));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
