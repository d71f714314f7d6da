/*
 * Holds a single MaterialCalendar reference, set once in the constructor and never reassigned.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarHolder {
	public final MaterialCalendar calendar;

	public CalendarHolder(MaterialCalendar calendar) {
		this.calendar = calendar;
	}
}
