package com.calvomex.lorlalia.maintenance;

import android.content.Context;

import com.calvomex.lorlalia.database.model.InsuranceReminderModel;

/** The insurance reminder setting of each car, kept with its maintenance settings (MaintDao). */
public class InsuranceReminderStore {
    private final MaintDao dao;

    private InsuranceReminderStore(Context context) {
        dao = MaintDao.getInstance(context);
    }

    public static InsuranceReminderStore getInstance(Context context) {
        return new InsuranceReminderStore(context);
    }

    /** The car's setting, or null when none was saved. */
    public InsuranceReminderModel load(long carId) {
        return dao.loadInsurance(carId);
    }

    public boolean save(InsuranceReminderModel model, long carId) {
        return dao.saveInsurance(model, carId);
    }
}
