/*
 * Item decoration bound to a MaterialCalendar, which it keeps for drawing; its onDraw acts only
 * when the RecyclerView shows a CalendarAdapter laid out by a GridLayoutManager.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarItemDecoration extends RecyclerView.ItemDecoration {
    public final MaterialCalendar calendar;

    public CalendarItemDecoration(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
        Guards.requireNonNull(this);
        Guards.requireNonNull(this);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView rv, RecyclerView.State state) {
        // Both type checks must pass before the casts below; with any other adapter or layout
        // manager onDraw returns without drawing anything.
        if (rv.getAdapter() instanceof CalendarAdapter) {
            if (rv.getLayoutManager() instanceof GridLayoutManager) {
                CalendarAdapter calendarAdapter = (CalendarAdapter) rv.getAdapter();
                GridLayoutManager gridLayoutManager = (GridLayoutManager) rv.getLayoutManager();
                MaterialCalendar.access$200(this.calendar);
                throw null;
            }
        }
    }
}
