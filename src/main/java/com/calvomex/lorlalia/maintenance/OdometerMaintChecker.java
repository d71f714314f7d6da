package com.calvomex.lorlalia.maintenance;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.OdometerMaintModel;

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
        setUp(model.isOn(), model.getReminderDays(), model.getNextMaintDate());
        if (!on) {
            return;
        }
        if (model.getNextMaintOdometer() <= model.getLastOdometer()) {
            errorMessage = context.getString(R.string.maintReminder_msg_invalid_maint_distance);
        } else {
            expectDueDate(model.getNextMaintOdometer());
        }
    }

    public int getMaintOdometer() {
        return model == null ? -1 : model.getNextMaintOdometer();
    }
}
