/*
 * Loads the selected car's date-based maintenance setting into MaintChecker's shared state. When
 * no next date is stored, it derives the due date from the last maintenance plus the month
 * interval. getNextMaintDate exposes that due date as a Calendar.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.DateMaintModel;

import java.util.Calendar;

/** The maintenance reminder by date (every monInterval months) of the selected car. */
public class DateMaintChecker extends MaintChecker {
    private DateMaintModel model;

    public DateMaintChecker(Context context) {
        super(context);
    }

    @Override
    protected void load() {
        model = MaintDao.getInstance(context).loadDateMaint(carId);
        on = model.isOn();
        reminderDays = model.getReminderDays();
        dueDate = model.getNextMaintDate();
        if (!on) {
            return;
        }
        // These checks run only when the reminder is on, and in order: a non-positive interval
        // wins over a missing date, and a stored next date skips the calculation. For example, a
        // last maintenance with interval 6 gives the same day six months later, and Calendar
        // clamps that day to the month's end.
        if (model.getMonInterval() <= 0) {
            errorMessage = context.getString(R.string.maintReminder_msg_invalid_maint_month);
        } else if (model.getLastMaintDate() <= 0 && dueDate <= 0) {
            errorMessage = context.getString(R.string.maintReminder_msg_invalid_last_maint_date);
        } else if (dueDate <= 0) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(model.getLastMaintDate());
            next.add(Calendar.MONTH, model.getMonInterval());
            dueDate = next.getTimeInMillis();
        }
    }

    /** The date of the next maintenance, or null when none is set. */
    public Calendar getNextMaintDate() {
        if (dueDate <= 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dueDate);
        return c;
    }
}
