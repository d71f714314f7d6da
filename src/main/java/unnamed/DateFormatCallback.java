/*
 * Takes a millisecond value as a boxed Long and hands the callback that instant moved to 00:00:01,
 * on the same day for type 0 or on the first of the month for any other type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DateFormatCallback implements Function1 {
    public final int type;
    public final Function1 callback;

    public DateFormatCallback(Function1 resultCallback, int i) {
        this.type = i;
        this.callback = resultCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.type;
        Function1 resultCallback = this.callback;
        long longValue = ((Long) obj).longValue();
        switch (i) {
            case 0:
                // The pattern writes the time as fixed digits, so any time on the 17th becomes
                // 00:00:01 on the 17th; the default branch also writes the day as 01.
                String formatDate = ViewUtils.formatDate(longValue, "yyyy-MM-dd 00:00:01");
                resultCallback.invoke(ViewUtils.parseDate(formatDate, "yyyy-MM-dd HH:mm:ss"));
                return unit;
            default:
                String formatDate2 = ViewUtils.formatDate(longValue, "yyyy-MM-01 00:00:01");
                resultCallback.invoke(ViewUtils.parseDate(formatDate2, "yyyy-MM-dd HH:mm:ss"));
                return unit;
        }
    }
}
