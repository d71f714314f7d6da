/*
 * Loads the selected car's insurance reminder setting into MaintChecker's shared state, using the
 * stored next purchase date as the due date.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.InsuranceReminderModel;

/** The reminder to buy the next insurance of the selected car. */
public class InsuranceReminderChecker extends MaintChecker {
    public InsuranceReminderChecker(Context context) {
        super(context);
    }

    @Override
    protected void load() {
        InsuranceReminderModel model = InsuranceReminderStore.getInstance(context).load(carId);
        // With no saved setting, the defaults set by refresh stay in place, so the reminder is
        // hidden.
        if (model == null) {
            return;
        }
        on = model.isOn();
        reminderDays = model.getReminderDays();
        dueDate = model.getNextBuyDate();
        if (on && dueDate <= 0) {
            errorMessage = context.getString(R.string.insuranceReminder_msg_invalid_last_buy_date);
        }
    }
}
