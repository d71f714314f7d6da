/*
 * Holds a nullable initialTime. When the class loads, it builds UTC calendars from CalendarMonth
 * values for month 0 of 1900 and month 11 of 2100 and normalizes each one through UtcCalendars.
 */
package unnamed;

import java.util.Calendar;

public final class DateBounds {
    public Long initialTime;

    static {
        long j = CalendarMonth.of(1900, 0).timeInMillis;
        Calendar calendarC = UtcCalendars.newCalendar(null);
        calendarC.setTimeInMillis(j);
        UtcCalendars.normalize(calendarC).getTimeInMillis();
        long j2 = CalendarMonth.of(2100, 11).timeInMillis;
        Calendar calendarC2 = UtcCalendars.newCalendar(null);
        calendarC2.setTimeInMillis(j2);
        Calendar calendarA = UtcCalendars.normalize(calendarC2);
        calendarA.getTimeInMillis();
    }
}
