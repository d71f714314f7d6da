package com.calvomex.lorlalia.maintenance;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.OdometerMaintModel;

import java.util.Calendar;

/**
 * The maintenance reminder at an odometer reading of the selected car; the expected date comes from
 * the last reading and the average daily distance.
 */
public class OdometerMaintChecker extends MaintChecker {
    private OdometerMaintModel model;

    public OdometerMaintChecker(Context context) {
        super(context);
    }

    @Override
    protected void load() {
        model = MaintDao.getInstance(context).getOdometerMaintModel(carId);
        on = model.isOn();
        reminderDays = model.getReminderDays();
        dueDate = model.getNextMaintDate();
        if (!on) {
            return;
        }
        if (model.getNextMaintOdometer() <= model.getLastOdometer()) {
            errorMessage = context.getString(R.string.maintReminder_msg_invalid_maint_distance);
        } else if (dueDate <= 0 && model.getAvgDailyDistance() > 0) {
            long days = (long) Math.ceil((model.getNextMaintOdometer() - model.getLastOdometer())
                    / model.getAvgDailyDistance());
            dueDate = System.currentTimeMillis() + days * 24L * 60 * 60 * 1000;
        }
    }

    public int getMaintOdometer() {
        return model == null ? -1 : model.getNextMaintOdometer();
    }

    /** When the maintenance odometer is expected to be reached, or null when not known. */
    public Calendar getExpectedMaintDate() {
        if (dueDate <= 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dueDate);
        return c;
    }
}
