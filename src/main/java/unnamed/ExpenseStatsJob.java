/*
 * A coroutine body that sums the expense records whose day falls inside the state's start and end
 * window, and adds each record to state.calcGroup by time and type. invoke builds a fresh instance
 * bound to the scope through create and runs invokeSuspend on it once. Records whose type has
 * spend type 2 are split into equal daily shares over one year, and only the shares that land in
 * the window count. Cancellation is checked for each record and for each counted share.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCalGroup;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Each run rebuilds state.calcGroup, the summed amount in state.rate, and the earliest and latest
 * in-range record dates.
 */
public final class ExpenseStatsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope set by create; invokeSuspend casts it back to check cancellation.
     */
    public Object receiver;
    public final DateRangeCalculator state;
    public final List records;

    public ExpenseStatsJob(DateRangeCalculator state, List records, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.records = records;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        final ExpenseStatsJob task = new ExpenseStatsJob(this.state, this.records, continuation);
        task.receiver = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs on a new instance, so this instance's receiver is not touched.
        ExpenseStatsJob task = (ExpenseStatsJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.receiver;
        kotlin.ResultKt.throwOnFailure(result);
        final long endTime = this.state.endTime;
        final long startTime = this.state.startTime;
        // The totals and bounds are zeroed first, so a rerun does not add to the previous run's
        // figures.
        this.state.rate = 0.0F;
        this.state.firstStamp = 0L;
        this.state.lastStamp = 0L;
        final BRCalGroup calendarGroup = this.state.calcGroup;
        calendarGroup.reset();
        // The oil type is searched first, then the loaded types; the first type whose id equals
        // the record's type wins.
        final List expenseTypes = new ArrayList();
        expenseTypes.add(BRExpenseType.Companion.getOilType());
        ExpenseTypeListHolder.INSTANCE.getClass();
        expenseTypes.addAll(ExpenseTypeListHolder.loadExpenseTypes());
        Iterator recordIterator = this.records.iterator();

        while (recordIterator.hasNext()) {
            final BRExpenseRecord record = (BRExpenseRecord) recordIterator.next();
            kotlinx.coroutines.CoroutineScopeKt.ensureActive(scope);
            // Normalises the record date to 12:00:00 of its day, so every comparison and key uses
            // a day-level timestamp.
            final long time = ViewUtils.parseDate(ViewUtils.formatDate(record.getEXP_DATE(), "yyyy-MM-dd 12:00:00"), "yyyy-MM-dd HH:mm:ss");
            Object found = null;
            Iterator typeIterator = expenseTypes.iterator();

            while (typeIterator.hasNext()) {
                Object candidate = typeIterator.next();
                final BRExpenseType item = (BRExpenseType) candidate;
                if (item.get_ID() == record.getEXP_TYPE()) {
                    found = candidate;
                    break;
                }
            }

            BRExpenseType match = (BRExpenseType) found;
            // A record with no matching type is handled like a single-day expense.
            if (match != null && match.getSPEND_TYPE() == 2) {
                // the expense is spread evenly over the following year
                final long dayStart = ViewUtils.parseDate(ViewUtils.formatDate(time, "yyyy-MM-dd 12:00:00"), "yyyy-MM-dd HH:mm:ss");
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dayStart);
                // Field 1 is Calendar.YEAR and 6 is DAY_OF_YEAR, so the end is one year on minus
                // one day. In a 365-day year that is 364 whole days, and with the +1 below
                // dayCount becomes 365.
                calendar.add(1, 1);
                calendar.add(6, -1);
                final int dayCount = (int) ((calendar.getTimeInMillis() - dayStart) / 86400000L) + 1;
                // Each day gets an equal share; for example, 730.0 over 365 days is 2.0 a day.
                final float dayAmount = record.getEXP_EXPENSE() / dayCount;
                float totalApplied = 0.0F;

                // Steps by exactly 24 hours from the record's noon time. Days outside the window
                // are skipped but still advance dayTime.
                long dayTime = time;
                for (int day = 0; day < dayCount; day++) {
                    if (dayTime <= endTime && startTime <= dayTime) {
                        kotlinx.coroutines.JobKt.ensureActive(scope.getCoroutineContext());
                        calendarGroup.put(dayTime, record.getEXP_TYPE(), dayAmount);
                        totalApplied += dayAmount;
                    }

                    dayTime += 86400000L;
                }

                float total = this.state.rate;
                // Only the in-window shares are added to rate, and min keeps that sum from going
                // above the record's amount.
                this.state.rate = Math.min(totalApplied, record.getEXP_EXPENSE()) + total;
            } else if (time <= endTime && startTime <= time) {
                float total = this.state.rate;
                this.state.rate = record.getEXP_EXPENSE() + total;
                calendarGroup.put(time, record.getEXP_TYPE(), record.getEXP_EXPENSE());
            }

            // The first and last stamps use the record's own date, even for spread records whose
            // shares reach later days.
            if (time <= endTime && startTime <= time) {
                long earliest = this.state.firstStamp;
                // 0 means not yet set, so the first in-window time is taken as it is.
                this.state.firstStamp = earliest <= 0L ? time : Math.min(earliest, time);
                long latest = this.state.lastStamp;
                this.state.lastStamp = latest <= 0L ? time : Math.max(latest, time);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
