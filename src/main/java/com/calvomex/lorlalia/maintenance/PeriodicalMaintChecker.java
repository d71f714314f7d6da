package com.calvomex.lorlalia.maintenance;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.PeriodicalMaintModel;

/**
 * The periodical maintenance reminder (every maintDistance km after the last maintenance) of the
 * selected car.
 */
public class PeriodicalMaintChecker extends MaintChecker {
    private PeriodicalMaintModel model;

    public PeriodicalMaintChecker(Context context) {
        super(context);
    }

    @Override
    protected void load() {
        model = MaintDao.getInstance(context).getPeriodicalMaintModel(carId);
        setUp(model.isOn(), model.getReminderDays(), model.getNextMaintDate());
        if (!on) {
            return;
        }
        if (model.getMaintDistance() <= 0) {
            errorMessage = context.getString(R.string.maintReminder_msg_invalid_maint_distance);
        } else if (model.getLastMaintOdometer() < 0) {
            errorMessage = context.getString(R.string.maintReminder_msg_invalid_last_maint_odometer);
        } else {
            expectDueDate(getMaintOdometer());
        }
    }

    /** The odometer reading of the next maintenance: maintDistance after the last one. */
    public int getMaintOdometer() {
        if (model == null) {
            return -1;
        }
        return model.getMaintDistance() > 0 ? model.getLastMaintOdometer() + model.getMaintDistance()
                : model.getNextMaintOdometer();
    }

    /** Maintenance was done at this reading: the next one is maintDistance further on. */
    public void setMaintained(int odometer) {
        if (model == null || carId < 0) {
            return;
        }
        model.setLastMaintOdometer(odometer);
        model.setNextMaintOdometer(odometer + model.getMaintDistance());
        model.setNextMaintDate(-1);
        MaintDao.getInstance(context).savePeriodicalMaintModel(model, carId);
        refresh();
    }
}
