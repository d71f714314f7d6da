/*
 * An adapter for a row of weekday headers with one cell per weekday, starting from firstDayOfWeek
 * and wrapping past the last day. Each cell shows the weekday's short or narrow name and carries
 * its full name in the content description.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarWeekAdapter extends BaseAdapter {
    public final Calendar calendar = CalendarUtils.calendarOf(null);
    /**
     * The largest DAY_OF_WEEK value the calendar allows, which serves both as the cell count and
     * as the wrap point for day numbers.
     */
    public final int daysInWeek = calendar.getMaximum(7);
    public final int firstDayOfWeek;
    /**
     * This is passed as the getDisplayName style: 4 is Calendar.NARROW_FORMAT on API 26 and later,
     * and 1 is Calendar.SHORT before that.
     */
    public static final int dayNameStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;

    public CalendarWeekAdapter() {
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    public CalendarWeekAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public final int getCount() {
        return daysInWeek;
    }

    @Override
    public final Object getItem(int i) {
        if (i >= daysInWeek) {
            return null;
        }
        // Day numbers wrap: with firstDayOfWeek 2 and 7 days, position 6 gives 8, which becomes 1.
        // Positions at or past daysInWeek return null instead.
        int value = i + firstDayOfWeek;
        return value > daysInWeek ? value - daysInWeek : value;
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView dayTextView = (TextView) view;
        if (view == null) {
            dayTextView =
                    (TextView)
                            LayoutInflater.from(viewGroup.getContext())
                                    .inflate(
                                            R.layout.mtrl_calendar_day_of_week,
                                            viewGroup,
                                            false);
        }
        int dayOfWeek = i + firstDayOfWeek;
        if (dayOfWeek > this.daysInWeek) {
            dayOfWeek = dayOfWeek - this.daysInWeek;
        }
        // The shared calendar is reused for every cell, so this overwrites its weekday before both
        // names are read from it.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        Configuration config = dayTextView.getResources().getConfiguration();
        Locale locale = config.locale;
        String displayName = this.calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameStyle, locale);
        dayTextView.setText(displayName);
        String contentDescription = viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header);
        Locale defaultLocale = Locale.getDefault();
        // Style 2 is Calendar.LONG, and it is read in the default locale rather than in the view's
        // locale used for the visible text.
        String fullDayName =
                this.calendar.getDisplayName(Calendar.DAY_OF_WEEK, 2, defaultLocale);
        dayTextView.setContentDescription(
                String.format(
                        contentDescription,
                        new Object[] {fullDayName}));
        return dayTextView;
    }
}
